/*
 * Shows one quiz's details and prizes and starts it, sending a user who is not signed in through a
 * sign-in screen first. The quiz JSON in the intent's "quiz" extra is the data every handler
 * reads; setNewQuiz rewrites that extra and updateQuiz rebuilds the views from it. Fresh data
 * comes from a server fetch on each onResume and from "UPDATE_INTENT" local broadcasts, such as
 * the one QuestionsActivity sends after a submission. The receiver is registered in onCreate and
 * unregistered in onDestroy, so updates are also applied while the screen is in the background.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.reklamequiz.rq.model.PrizeDescription;
import com.appspot.reklamequiz.rq.model.Quiz;

import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizBinding;
import dk.garbevo.reklamequizzen.android.databinding.PrizeListItemBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizActivity extends AppCompatActivity {
    private ActivityQuizBinding binding;

    /**
     * Applies quizzes broadcast by other screens through the same setNewQuiz path as a server
     * fetch.
     */
    private final BroadcastReceiver update_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getExtras().getString("quiz");
            Quiz q = Util.fromJSON(str, Quiz.class);
            setNewQuiz(q);
        }
    };

    public class Handlers {
        public void clickStart(View v) {
            Intent startIntent = new Intent(QuizActivity.this, QuizVideoActivity.class);
            // The intent extra always holds the latest quiz, because setNewQuiz writes each update
            // back into it.
            String quiz = getIntent().getExtras().getString("quiz");
            startIntent.putExtra("quiz", quiz);
            if (App.authenticated()) {
                startActivity(startIntent);
            } else {
                Intent readyIntent = new Intent(QuizActivity.this, ReadyActivity.class);
                // When not signed in, the video intent is nested in a ready-screen intent, which
                // is nested in the sign-in intent, each under the "intent" extra; only the outer
                // one is started here.
                readyIntent.putExtra("intent", startIntent);
                readyIntent.putExtra("title", getString(R.string.ready_welcome));
                readyIntent.putExtra("description", getString(R.string.quiz_status_not_logged_in));
                readyIntent.putExtra("buttonText", getString(R.string.get_started_uppercase));
                readyIntent.putExtra("screenName", "Ready After Login");

                Intent i = new Intent(QuizActivity.this, SigninActivity.class);
                i.putExtra("intent", readyIntent);
                startActivity(i);
            }
        }
    }

    /**
     * One instance per prize view, opening that prize's description together with the current
     * quiz.
     */
    public class PrizeHandlers {
        private final PrizeDescription prizeDesc;

        PrizeHandlers(PrizeDescription prizeDesc) {
            this.prizeDesc = prizeDesc;
        }

        public void onClick(View v) {
            Intent i = new Intent(QuizActivity.this, PrizeDescriptionActivity.class);
            String quiz = getIntent().getExtras().getString("quiz");
            i.putExtra("quiz", quiz);
            i.putExtra("prizeDesc", Util.toJSON(prizeDesc));
            startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        Util.setTransparentTop(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Registered before the views are first filled, so a broadcast arriving at any point after
        // creation reaches setNewQuiz.
        LocalBroadcastManager.getInstance(this).registerReceiver((update_receiver),
                new IntentFilter("UPDATE_INTENT")
        );

        binding.setHandlers(new Handlers());

        updateQuiz();

        Map<String,Object> props = new HashMap<String, Object>();
        props.put("Campaign ID", binding.getQuiz().getDesc().getId());
        props.put("Quiz ID", binding.getQuiz().getActiveQuizId());
        props.put("Title", binding.getQuiz().getDesc().getShortTitle());
        // Null when the launching intent sets no origin.
        props.put("Origin", getIntent().getStringExtra("origin"));
        App.mixpanel().trackMap("Quiz Opened", props);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(update_receiver);
        super.onDestroy();
    }

    private void updateQuiz() {
        String str = getIntent().getExtras().getString("quiz");
        Quiz q = Util.fromJSON(str, Quiz.class);
        binding.setQuiz(q);

        ViewGroup prizesContainer = binding.prizesContainer;
        // This runs on every update, so clearing first stops lottery prizes from being listed
        // again each time, and an instant prize the update no longer holds from staying shown.
        prizesContainer.removeAllViews();
        // Reset together with the list, so a quiz without an instant prize clears the earlier one.
        binding.setInstantPrizeHandlers(null);
        binding.setInstantPrize(null);
        List<PrizeDescription> prizes = q.getDesc().getPrizes();
        if (prizes != null) {
            for (PrizeDescription prizeDesc : prizes) {
                // Each "instant" entry overwrites the instant prize fields, so the last one in the
                // list is shown; each "lottery" entry gets its own row, and other types are
                // ignored.
                switch (prizeDesc.getType()) {
                    case "instant": {
                        binding.setInstantPrizeHandlers(new PrizeHandlers(prizeDesc));
                        binding.setInstantPrize(prizeDesc);
                        break;
                    }

                    case "lottery": {
                        View prizeItem = getLayoutInflater().inflate(R.layout.prize_list_item, prizesContainer, false);
                        PrizeListItemBinding prizeBinding = PrizeListItemBinding.bind(prizeItem);
                        prizeBinding.setPrizeDesc(prizeDesc);
                        prizeBinding.setHandlers(new PrizeHandlers(prizeDesc));
                        prizesContainer.addView(prizeItem);
                        break;
                    }

                    default: {
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Quiz Info");
        // Runs on every resume, including the first, so the screen refreshes after returning from
        // a quiz.
        fetchQuiz();
    }

    private void fetchQuiz() {
        new AsyncTask<Void, Void, AsyncResult<Quiz>>() {
            @Override
            protected AsyncResult<Quiz> doInBackground(Void... unused) {
                AsyncResult result;
                try {
                    // Uses the campaign id of the quiz currently bound, which updateQuiz always
                    // sets first.
                    Quiz q = App.getService().quizzes().get(binding.getQuiz().getDesc().getId()).execute();
                    result = new AsyncResult(q);
                } catch (IOException e) {
                    result = new AsyncResult(e);
                }
                return result;
            }

            @Override
            protected void onPostExecute(AsyncResult<Quiz> res) {
                try {
                    Quiz q = res.get();
                    setNewQuiz(q);
                } catch (IOException e) {
                    // On failure the shown quiz stays as it was and only an error is shown.
                    App.showCommError(e);
                }
            }
        }.execute();
    }

    /**
     * Stores the quiz in the intent before rebuilding, because updateQuiz and all handlers read it
     * from there.
     */
    private void setNewQuiz(Quiz q) {
        Intent i = getIntent();
        String json = Util.toJSON(q);
        Log.i("RQ", "updating quiz: " + q.getActiveQuizId());
        i.putExtra("quiz", json);
        setIntent(i);
        updateQuiz();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (Util.handleOptionsItemSelected(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
