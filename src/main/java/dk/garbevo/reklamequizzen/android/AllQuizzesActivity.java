/*
 * Shows a scrolling list of quizzes and opens a quiz when its row is tapped. onCreate fills the
 * adapter from a JSON quiz list in the "quizzes" intent extra, if there is one, so rows can appear
 * before the network answers. Each onResume then fetches the list again from the service on a
 * background task and replaces the adapter's contents on the UI thread. A failed fetch leaves the
 * current rows in place and reports the error through App.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizList;

import dk.garbevo.reklamequizzen.android.databinding.ActivityAllQuizzesBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuizListItemBinding;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AllQuizzesActivity extends AppCompatActivity {
    /**
     * Created in onCreate, which runs before onResume, so the fetch task always has an adapter to
     * update.
     */
    private QuizzesAdapter adapter;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setTitle("");

        ActivityAllQuizzesBinding binding = DataBindingUtil.setContentView(
                this, R.layout.activity_all_quizzes);

        Toolbar tb = (Toolbar) findViewById(R.id.backdrop_toolbar);
        setSupportActionBar(tb);

        adapter = new QuizzesAdapter(this);
        // Without this extra the list stays empty until the first fetch started in onResume
        // completes.
        String quizzesStr = getIntent().getStringExtra("quizzes");
        if (quizzesStr != null) {
            QuizList quizItems = Util.fromJSON(quizzesStr, QuizList.class);
            adapter.setQuizzes(quizItems.getItems());
        }

        RecyclerView list = binding.quizRecycler;
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void updateQuizzes(List<Quiz> quizzes) {
        adapter.setQuizzes(quizzes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a quiz reloads the list. The tracked screen
        // name is the same string sent as the "origin" extra when a row is tapped.
        new QueryQuizzesTask().execute();
        App.track("List Menu");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.all_quizzes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if(Util.handleOptionsItemSelected(this, item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    private class QueryQuizzesTask extends AsyncTask<Void,Void,AsyncResult<QuizList>> {
        @Override
        protected AsyncResult<QuizList> doInBackground(Void... unused) {
            AsyncResult<QuizList> result;

            try {
                // Runs off the UI thread. An IOException is stored in the result instead of being
                // thrown, so it can reach onPostExecute.
                result = new AsyncResult<>(App.getService().quizzes().list().execute());
            }
            catch (IOException e) {
                result = new AsyncResult<>(e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(AsyncResult<QuizList> res) {
            try {
                // get() rethrows any stored IOException here on the UI thread, where showCommError
                // can show its toast. A null item list becomes an empty list in setQuizzes.
                updateQuizzes(res.get().getItems());
            }
            catch (IOException e) {
                App.showCommError(e);
            }
        }
    }

    private static class BindHolder extends RecyclerView.ViewHolder {
        final QuizListItemBinding binding;

        BindHolder(View itemView, QuizListItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    private static class QuizzesAdapter extends RecyclerView.Adapter<BindHolder> {
        private final Activity ctx;
        private final LayoutInflater inflater;
        private List<Quiz> quizzes;

        QuizzesAdapter(Activity ctx) {
            this.ctx = ctx;
            this.inflater = ctx.getLayoutInflater();
            // Starts empty so that getItemCount returns 0 before any data is set.
            this.quizzes = Collections.emptyList();
        }

        public Quiz getQuiz(int position) {
            return quizzes.get(position);
        }

        public void setQuizzes(List<Quiz> quizzes) {
            // an empty list may arrive as null
            this.quizzes = quizzes != null ? quizzes : Collections.<Quiz>emptyList();
            // Refreshes the whole list and rebinds every visible row, since no per-item difference
            // is worked out.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BindHolder holder, int position) {
            final Quiz q = this.getQuiz(position);
            holder.binding.setQuiz(q);
            // The expired flag is worked out from the campaign end date each time a row is bound;
            // it is not stored on the quiz.
            holder.binding.setExpired(Util.isExpired(q.getDesc().getCampaignEndDate()));
            // A new listener is set on every bind because rows are recycled and must open the quiz
            // now at this position. The quiz is passed to QuizActivity as JSON.
            holder.binding.clickRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ctx, QuizActivity.class);
                    i.putExtra("quiz", Util.toJSON(q));
                    i.putExtra("origin", "List Menu");
                    ctx.startActivity(i);
                }
            });
            // Applies the bindings at once so a recycled row does not briefly show the previous
            // quiz.
            holder.binding.executePendingBindings();
        }

        @Override
        public BindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View item = inflater.inflate(R.layout.quiz_list_item, parent, false);
            QuizListItemBinding binding = QuizListItemBinding.bind(item);
            return new BindHolder(item, binding);
        }

        @Override
        public int getItemCount() {
            return quizzes.size();
        }
    }
}
