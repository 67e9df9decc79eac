/*
 * Home screen that pages through the featured quizzes and opens the one chosen. Each onResume
 * queries every quiz on a background task. updateQuizzes keeps the full list, gives only the
 * featured ones to the pager adapter, rebinds the logo to the current page and then retries any
 * pending deep link. A Branch link read in onStart stores a quiz id, and checkLink is called both
 * there and after each load, so the link opens whichever of the two finishes last. Handlers serve
 * the layout's buttons for dismissing the intro, listing all quizzes and opening the current
 * page's quiz.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizList;
import com.facebook.appevents.AppEventsLogger;
import com.parse.ParseAnalytics;
import com.viewpagerindicator.PageIndicator;

import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizzesBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuizBackgroundBinding;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pager of the featured quizzes only. all_quizzes keeps the full list for the all-quizzes screen.
 * A deep-linked quiz id waits in launchQuizID until a featured list containing it has loaded.
 */
public class QuizzesActivity extends AppCompatActivity {
    private PageIndicator indicator;
    private QuizzesAdapter adapter;
    private ViewPager pager;
    private ActivityQuizzesBinding binding;
    /**
     * Null when no link is pending; set by launchQuiz and cleared by checkLink once the quiz is
     * opened.
     */
    private String launchQuizID;
    /**
     * Holds featured and non-featured quizzes alike, and is handed to the all-quizzes screen as
     * JSON.
     */
    private List<Quiz> all_quizzes;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setTitle("");

        Util.setTransparentTop(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quizzes);
        binding.setSeenIntro(App.hasSeenIntro());
        binding.setHandlers(new Handlers());

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new QuizzesAdapter(this);
        pager.setAdapter(adapter);
        indicator = (PageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Each page change rebinds the logo to the quiz now shown.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateLogo();
            }
        });

        ParseAnalytics.trackAppOpenedInBackground(getIntent());

        String uid = App.getUID();
        // The open counter goes to the user profile only when a user id exists; the plain open
        // event is tracked either way.
        if (uid != null) {
            App.mixpanel().getPeople().increment("App Opens", 1.0);
        }
        App.mixpanel().track("App Opened");
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        // The link data comes from getIntent(), which onNewIntent keeps current, so a link that
        // brings this activity back is read as well.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                try {
                    if (error == null) {
                        // A missing "type" or "quiz_id" throws and is caught by the outer handler,
                        // so no quiz opens; a missing "ref_id" is caught on its own and the quiz
                        // still opens.
                        String type = referringParams.getString("type");
                        if ("quiz".equals(type)) {
                            String qId = referringParams.getString("quiz_id");
                            try {
                                String refId = referringParams.getString("ref_id");
                                // The referral is stored only when both ids are non-empty.
                                if (!TextUtils.isEmpty(refId) && !TextUtils.isEmpty(qId)) {
                                    App.setReferral(qId, refId);
                                }
                            } catch (JSONException e) {
                                Log.w("RQ", "failed to parse reference intent: " + e.getMessage());
                            }
                            QuizzesActivity.this.launchQuiz(qId);
                        }
                    }
                } catch (JSONException e) {
                    Log.w("RQ", "failed to parse deeplink intent: " + e.getMessage());
                }
            }
        }, getIntent().getData(), this);
    }

    /**
     * Tries at once; if the quizzes are not loaded yet, updateQuizzes tries again after the next
     * load.
     */
    private void launchQuiz(String qid) {
        launchQuizID = qid;
        checkLink();
    }

    private void checkLink() {
        if (launchQuizID != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Quiz q = adapter.getQuiz(i);
                // Matches the link id against the description id of each featured quiz and opens
                // the first match.
                if (launchQuizID.equals(q.getDesc().getId())) {
                    launchQuizID = null;    // clears it so we won't try again
                    Intent intn = new Intent(this, QuizActivity.class);
                    intn.putExtra("quiz", Util.toJSON(q));
                    intn.putExtra("origin", "Deep Link");
                    startActivity(intn);
                    return;
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // to keep it up to date we must call this
        setIntent(intent);
    }

    /**
     * A null list leaves the pager empty rather than keeping the old pages. For example, 5 quizzes
     * of which 2 are featured give 2 pages, while all_quizzes keeps all 5.
     */
    private void updateQuizzes(List<Quiz> quizzes) {
        all_quizzes = quizzes;
        List<Quiz> featured = new ArrayList<>();
        if (quizzes != null) {
            for (Quiz q : quizzes) {
                if (q.getDesc().getFeatured()) {
                    featured.add(q);
                }
            }
        }
        adapter.setQuizzes(featured);
        updateLogo();
        // force the indicator to lay out again
        ((View)indicator).requestLayout();
        checkLink();
    }

    /**
     * With no pages the binding gets a null quiz; otherwise it gets the quiz at the pager's
     * current index.
     */
    private void updateLogo() {
        if (adapter.getCount() == 0) {
            binding.setQuiz(null);
        } else {
            Quiz q = adapter.getQuiz(pager.getCurrentItem());
            binding.setQuiz(q);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task runs on every resume, because an AsyncTask instance can be executed only
        // once; the list is therefore reloaded whenever the user returns to this screen.
        new QueryQuizzesTask().execute();
        // activateApp here and deactivateApp in onPause bracket the app-event session with the
        // visible lifetime of the screen.
        AppEventsLogger.activateApp(this);
        App.track("Featured Menu");
        // The welcome event is tracked only while the intro has not been dismissed.
        if (!binding.getSeenIntro()) {
            App.track("Welcome");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quizzes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shared menu items are handled first; anything else goes to the default handling.
        return Util.handleOptionsItemSelected(this, item) ? true : super.onOptionsItemSelected(item);
    }

    /**
     * Click targets bound through the layout's handlers variable; as an inner class they reach the
     * activity's binding, adapter, pager and lists.
     */
    public class Handlers {
        public void onDismissIntro(View view) {
            // The flag is persisted and then bound, so the intro hides now and onCreate hides it
            // on later launches too.
            App.setSeenIntro();
            binding.setSeenIntro(true);
        }

        public void onAllQuizzes(View view) {
            Intent i = new Intent(QuizzesActivity.this, AllQuizzesActivity.class);
            if (adapter.quizzes != null) {
                QuizList quizItems = new QuizList();
                quizItems.setItems(all_quizzes);
                i.putExtra("quizzes", Util.toJSON(quizItems));
            }
            startActivity(i);
        }

        public void onClickQuiz(View view) {
            // Requires at least one loaded page, since getQuiz indexes the featured list directly.
            Quiz q = adapter.getQuiz(pager.getCurrentItem());
            Intent i = new Intent(QuizzesActivity.this, QuizActivity.class);
            i.putExtra("quiz", Util.toJSON(q));
            i.putExtra("origin", "Featured Menu");
            startActivity(i);
        }
    }

    /**
     * One page per featured quiz, each a freshly inflated background view. The view itself serves
     * as the page key, hence the identity check in isViewFromObject.
     */
    private static class QuizzesAdapter extends PagerAdapter {
        private final QuizzesActivity ctx;
        private final LayoutInflater inflater;
        private List<Quiz> quizzes;

        QuizzesAdapter(QuizzesActivity ctx) {
            this.ctx = ctx;
            inflater = ctx.getLayoutInflater();
            // Starts empty rather than null, so getCount is 0 before the first load.
            this.quizzes = Collections.emptyList();
        }

        public Quiz getQuiz(int position) {
            return quizzes.get(position);
        }

        public void setQuizzes(List<Quiz> quizzes) {
            this.quizzes = quizzes;
            // Tells the pager to ask getCount again and rebuild its pages.
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.quiz_background, container, false);
            QuizBackgroundBinding binding = QuizBackgroundBinding.bind(view);
            Quiz q = quizzes.get(position);
            binding.setQuiz(q.getDesc());
            binding.setMediaType("background_image");
            // The first background image to finish loading sets the activity's loaded flag;
            // nothing shown here clears it again.
            binding.setOnLoad(new Runnable() {
                @Override
                public void run() {
                    ctx.binding.setLoaded(true);
                }
            });
            // The pager requires the page view to be added to the container here and removed again
            // in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return quizzes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Runs the network call off the main thread. AsyncResult carries either the list or the
     * IOException to onPostExecute on the main thread, where get() throws the stored error again.
     */
    private class QueryQuizzesTask extends AsyncTask<Void, Void, AsyncResult<QuizList>> {
        @Override
        protected AsyncResult<QuizList> doInBackground(Void... unused) {
            AsyncResult<QuizList> result;
            try {
                result = new AsyncResult<>(App.getService().quizzes().list().execute());
            } catch (IOException e) {
                result = new AsyncResult<>(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(AsyncResult<QuizList> res) {
            try {
                updateQuizzes(res.get().getItems());
            } catch (IOException e) {
                // On failure the pager keeps its current pages, and a pending deep link waits for
                // a later load.
                App.showCommError(e);
            }
        }
    }
}
