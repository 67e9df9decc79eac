/*
 * Shows a quiz's questions one at a time, collects the chosen answers, then submits them and shows
 * the result, prize and share options. The quiz arrives as JSON in the launching intent's "quiz"
 * extra, and the answers and referral URL survive activity recreation through the saved state
 * bundle. After the last answer, a retained headless LoaderFragment runs two background tasks: one
 * creates a referral link, the other submits the answers, spends lots and refetches the quiz.
 * Their results come back through onReferralUrl, onComplete and analytics, which fill the binding
 * and broadcast the refreshed quiz on "UPDATE_INTENT" for other screens.
 */
package dk.garbevo.reklamequizzen.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.PrizeList;
import com.appspot.reklamequiz.rq.model.Question;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizAnswers;
import com.appspot.reklamequiz.rq.model.QuizResult;
import com.appspot.reklamequiz.rq.model.ReferralLink;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import dk.garbevo.reklamequizzen.android.databinding.ActivityQuestionsBinding;
import dk.garbevo.reklamequizzen.android.databinding.AnswerListItemBinding;
import dk.garbevo.reklamequizzen.android.databinding.CorrectIndicatorBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuestionNumberBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionsActivity extends AppCompatActivity {
    private ActivityQuestionsBinding binding;
    /**
     * Chosen answer strings in question order; its size is also the index of the question
     * currently shown.
     */
    private ArrayList<String> answers;
    private int animDuration;
    /**
     * True while the fade-out between questions runs; onAnswer ignores taps then, so one question
     * cannot be answered twice.
     */
    private boolean transitioning;

    public class Handlers {
        public void onPrizeClick(View v) {
            Intent i = new Intent(QuestionsActivity.this, PrizeActivity.class);
            // The prize is passed on as JSON, and finish closes this result screen so back does
            // not return to it.
            i.putExtra("prize", Util.toJSON(binding.getPrize()));
            startActivity(i);
            finish();
        }

        public void onMailShare(View v) {
            // lpr both picks the plural form and is the first format argument, so with lpr = 1 the
            // singular text reads with the number 1 in it.
            int lpr = binding.getQuiz().getDesc().getLotsPerReferral();
            String body = getResources().getQuantityString(R.plurals.referral_mail, lpr, lpr, binding.getQuiz().getDesc().getTitle(), binding.getReferralUrl());
            String subject = getResources().getQuantityString(R.plurals.referral_mail_subject, lpr, lpr);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.setType("text/html");
            startActivity(intent);

            trackShare("Email");
        }

        public void onSMSShare(View v) {
            int lpr = binding.getQuiz().getDesc().getLotsPerReferral();
            String body = getResources().getQuantityString(R.plurals.referral_sms, lpr, lpr, binding.getQuiz().getDesc().getTitle(), binding.getReferralUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // An "sms:" URI with no number opens a messaging app with the body filled in and the
            // recipient left empty.
            intent.setData(Uri.parse("sms:"));
            intent.putExtra("sms_body", body);
            startActivity(intent);

            trackShare("SMS");
        }

        public void onFacebookShare(View v) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(binding.getReferralUrl()))
                    .build();
            ShareDialog.show(QuestionsActivity.this, content);

            trackShare("Facebook Post");
        }

        public void onSubscribeToggle(View v) {
            // The checkbox has already toggled when this runs, so its new state decides whether to
            // subscribe to or unsubscribe from the quiz's push channel.
            boolean subscribe = ((CheckBox)v).isChecked();
            if (subscribe) {
                ParsePush.subscribeInBackground(getQuizChannel());
            } else {
                ParsePush.unsubscribeInBackground(getQuizChannel());
            }
        }

        public void onClose(View v) {
            finish();
        }

        public void onAllQuizzes(View v) {
            Intent startIntent = new Intent(QuestionsActivity.this, AllQuizzesActivity.class);
            // The quiz list starts in a fresh task that replaces the current one, so back does not
            // return to the quiz screens.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
            finish();
        }

        public void onRetry(View v) {
            Intent startIntent = new Intent(QuestionsActivity.this, QuizVideoActivity.class);
            // This reads the intent's current "quiz" extra, which onComplete replaces with the
            // refreshed quiz, so a retry starts from the updated data.
            String quiz = getIntent().getExtras().getString("quiz");
            startIntent.putExtra("quiz", quiz);
            startActivity(startIntent);
            finish();
        }
    }

    /**
     * One instance per answer view, holding the answer string that view reports when tapped.
     */
    public class AnswerHandlers {
        private final String answer;

        AnswerHandlers(String answer) {
            this.answer = answer;
        }

        public void onClick(View v) {
            onAnswer(answer);
        }
    }

    /**
     * Headless fragment kept across configuration changes by setRetainInstance, so its tasks,
     * stored result and submitted flag outlive a recreated activity, which then picks up the
     * result in onActivityCreated.
     */
    public static class LoaderFragment extends Fragment {
        private ResultAndPrizes result;
        private boolean submitted;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /**
         * Starts two independent tasks whose completion order is not fixed; the result screen does
         * not wait for the referral link.
         */
        private void submit(final String qid, final List<String>answers) {
            new AsyncTask<Void, Void, AsyncResult<ReferralLink>>() {
                @Override
                protected AsyncResult<ReferralLink> doInBackground(Void... unused) {
                    AsyncResult result;
                    try {
                        // A failure here only shows a communication error; the quiz result task is
                        // unaffected.
                        ReferralLink link = App.getService().referrals().create(qid, null).execute();
                        result = new AsyncResult(link);
                    } catch (IOException e) {
                        result = new AsyncResult(e);
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(AsyncResult<ReferralLink> res) {
                    try {
                        ReferralLink link = res.get();
                        // getActivity is null when the task finishes while no activity is
                        // attached, and the link is then not handed on.
                        if (getActivity() != null) {
                            ((QuestionsActivity)getActivity()).onReferralUrl(link.getUrl());
                        }
                    } catch (IOException e) {
                        App.showCommError(e);
                    }
                }
            }.execute();

            new AsyncTask<Void, Void, AsyncResult<ResultAndPrizes>>() {
                @Override
                protected AsyncResult<ResultAndPrizes> doInBackground(Void... unused) {
                    AsyncResult result;
                    try {
                        QuizAnswers req = new QuizAnswers();
                        req.setAnswers(answers);
                        // The three calls run in sequence, with the quiz fetched last after the
                        // submission and lots spending; an IOException in any of them discards all
                        // three results.
                        QuizResult res = App.getService().answers().submit(qid, req).execute();
                        PrizeList prizes = App.getService().lots().spend(qid, null).execute();
                        Quiz quiz = App.getService().quizzes().get(qid).execute();
                        result = new AsyncResult(new ResultAndPrizes(res, quiz, prizes));
                    } catch (IOException e) {
                        result = new AsyncResult(e);
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(AsyncResult<ResultAndPrizes> res) {
                    try {
                        // Stored on the fragment before the activity check, so an activity
                        // attached later still gets it in onActivityCreated.
                        result = res.get();
                        if (getActivity() != null) {
                            ((QuestionsActivity)getActivity()).onComplete(result);
                            ((QuestionsActivity)getActivity()).analytics(result);
                        }
                    } catch (IOException e) {
                        App.showCommError(e);
                    }
                }
            }.execute();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Runs for every new activity instance. A stored result is redrawn; otherwise the
            // arguments set in onAnswer drive the submission, which is sent only once.
            if (result != null) {
                ((QuestionsActivity)getActivity()).onComplete(result);
            } else {
                // Arguments come from onAnswer, which adds this fragment once the last question is
                // answered.
                String qid = getArguments().getString("quizId");
                List<String> answers = getArguments().getStringArrayList("answers");
                ((QuestionsActivity) getActivity()).binding.setLoading(true);
                if (!submitted) {
                    submitted = true;
                    submit(qid, answers);
                }
            }
        }
    }

    /**
     * Holds the three server responses from one submission so they travel as one result.
     */
    public static class ResultAndPrizes {
        final QuizResult quizResult;
        final Quiz quiz;
        final PrizeList prizes;

        ResultAndPrizes(QuizResult quizResult, Quiz quiz, PrizeList prizes)
        {
            this.quizResult = quizResult;
            this.quiz = quiz;
            this.prizes = prizes;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        Util.setTransparentTop(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        String str = getIntent().getExtras().getString("quiz");
        Quiz q = Util.fromJSON(str, Quiz.class);
        binding.setQuiz(q);

        binding.setHandlers(new Handlers());

        // The installation's subscribed channels decide the initial checkbox state; a null list
        // leaves it unsubscribed.
        List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        if (channels != null) {
            String qChan = getQuizChannel();
            for (String channel: channels) {
                if (qChan.equals(channel)) {
                    binding.setSubscribed(true);
                    break;
                }
            }
        }

        if (savedInstanceState != null) {
            answers = savedInstanceState.getStringArrayList("answers");
            binding.setReferralUrl(savedInstanceState.getString("refUrl"));
        } else {
            answers = new ArrayList<>();
        }

        // One numbered counter per question, numbered from 1.
        int numQuestions = q.getDesc().getQuestions().size();
        for (int i = 0; i < numQuestions; i++) {
            View counter = getLayoutInflater().inflate(R.layout.question_number, binding.questionNumbers, false);
            QuestionNumberBinding counterBinding = QuestionNumberBinding.bind(counter);
            counterBinding.setNumber(i + 1);
            binding.questionNumbers.addView(counter);
        }

        // The question area starts invisible and setQuestion fades it in; when every question was
        // already answered before recreation, no question is set and the LoaderFragment drives the
        // screen instead.
        binding.questionsRoot.setAlpha(0.0f);
        if (numQuestions > answers.size()) {
            // With five questions and two restored answers, this shows index 2, the third
            // question.
            setQuestion(answers.size());
        }

        Map<String,Object> props = new HashMap<String, Object>();
        props.put("Campaign ID", q.getDesc().getId());
        props.put("Quiz ID", q.getActiveQuizId());
        props.put("Title", q.getDesc().getShortTitle());
        App.mixpanel().trackMap("Quiz Started", props);
        // Starts Mixpanel's timer for the "Quiz Completed" event sent later by analytics.
        App.mixpanel().timeEvent("Quiz Completed");
    }

    @Override
    public void onResume() {
        super.onResume();
        track();
    }

    /**
     * The screen name reported depends on whether a result has arrived, so onResume reports the
     * right one after recreation too.
     */
    private void track() {
        if (binding.getQuizResult() != null) {
            App.track("Quiz Result");
        } else {
            App.track("Quiz Questions");
        }
    }

    private String getQuizChannel() {
        // Built from the campaign id, so id "abc" gives channel "quiz-abc"; onCreate compares
        // against the same string.
        return "quiz-" + binding.getQuiz().getDesc().getId();
    }

    private static void trackShare(String type) {
        Map<String,Object> props = new HashMap<String, Object>();
        props.put("Type", type);
        App.mixpanel().trackMap("Shared", props);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("answers", answers);
        outState.putString("refUrl", binding.getReferralUrl());
    }

    /**
     * The URL is kept only when AppInviteDialog.canShow() is true; otherwise it is set to null.
     */
    private void onReferralUrl(String url) {
        if (AppInviteDialog.canShow()) {
            binding.setReferralUrl(url);
        } else {
            binding.setReferralUrl(null);
        }
    }

    private void onComplete(ResultAndPrizes res) {
        // Broadcast updated quiz data so that other activities can update.
        Intent update = new Intent("UPDATE_INTENT");
        String json = Util.toJSON(res.quiz);
        Log.i("RQ", "sending updated quiz: " + res.quiz.getActiveQuizId());
        update.putExtra("quiz", json);
        LocalBroadcastManager.getInstance(this).sendBroadcast(update);

        Prize prize = null;
        // Only the first prize is shown; with a null or empty list the prize stays null.
        if (res.prizes != null && res.prizes.getItems() != null && res.prizes.getItems().size() > 0) {
            prize = res.prizes.getItems().get(0);
        }

        Intent intn = getIntent();
        // Replacing the intent's quiz makes onRetry start from the refreshed quiz.
        intn.putExtra("quiz", Util.toJSON(res.quiz));
        setIntent(intn);

        // The refreshed quiz goes to newQuiz while quiz keeps the one this attempt started with,
        // which analytics relies on for its attempt count.
        binding.setNewQuiz(res.quiz);
        binding.setPrize(prize);
        binding.setQuizResult(res.quizResult);

        // Cleared first so indicators are never duplicated if this runs again on the same views.
        binding.answerIndicators.removeAllViews();
        for (int i = 0; i < res.quizResult.getAnswers().size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.correct_indicator, binding.answerIndicators, false);
            CorrectIndicatorBinding b = CorrectIndicatorBinding.bind(v);
            // Indicators are numbered from 0, unlike the question counters built in onCreate.
            b.setNumber(i);
            b.setCorrect(res.quizResult.getAnswers().get(i));
            binding.answerIndicators.addView(v);
        }

        track();
    }

    /**
     * Appends the answer, then either hands the full answer list to a LoaderFragment or fades out
     * and shows the next question.
     */
    private void onAnswer(String answer) {
        if (!transitioning) {
            answers.add(answer);

            Map<String,Object> props = new HashMap<String, Object>();
            props.put("Campaign ID", binding.getQuiz().getDesc().getId());
            props.put("Quiz ID", binding.getQuiz().getActiveQuizId());
            props.put("Title", binding.getQuiz().getDesc().getShortTitle());
            // Read after the add, so the index is one-based: the first answer reports 1.
            props.put("Question Index", answers.size());
            App.mixpanel().trackMap("Question Answered", props);

            // With three questions, the third answer makes the size 3 and starts the submission.
            if (binding.getQuiz().getDesc().getQuestions().size() == answers.size()) {
                // Removing the answer views stops further taps while the submission runs.
                binding.answersContainer.removeAllViews();
                LoaderFragment loader = new LoaderFragment();

                Bundle args = new Bundle();
                args.putString("quizId", binding.getQuiz().getDesc().getId());
                args.putStringArrayList("answers", answers);
                loader.setArguments(args);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(loader, "loader")
                        .commit();
            } else {
                // The next question is only set when the fade-out ends, at index answers.size();
                // with two answers given, index 2.
                transitioning = true;
                binding.questionsRoot.animate()
                        .alpha(0.0f)
                        .setDuration(animDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                transitioning = false;
                                setQuestion(answers.size());
                            }
                        });
            }
        }
    }

    /**
     * Fades the question area in; setListener(null) is needed because the animator keeps the
     * fade-out listener, whose end callback would otherwise show another question when this
     * fade-in ends.
     */
    private void setQuestion(int idx) {
        binding.questionsRoot.animate()
                .alpha(1.0f)
                .setDuration(animDuration)
                .setListener(null);

        // idx must be below the question count; onCreate and onAnswer only call this while
        // unanswered questions remain.
        Question question = binding.getQuiz().getDesc().getQuestions().get(idx);

        binding.setQuestionIdx(idx);

        binding.answersContainer.removeAllViews();
        for (String answer : question.getAnswers()) {
            View answerView = getLayoutInflater().inflate(R.layout.answer_list_item, binding.answersContainer, false);
            AnswerListItemBinding answerBinding = AnswerListItemBinding.bind(answerView);
            answerBinding.setAnswer(answer);
            answerBinding.setHandlers(new AnswerHandlers(answer));
            binding.answersContainer.addView(answerView);
        }
    }

    /**
     * Sends "Quiz Completed" with per-question outcomes, lots won and prize names.
     */
    private void analytics(ResultAndPrizes res) {
        Map<String,Object> props = new HashMap<String, Object>();
        props.put("Campaign ID", res.quiz.getDesc().getId());
        props.put("Quiz ID", res.quiz.getActiveQuizId());
        props.put("Title", res.quiz.getDesc().getShortTitle());
        List<String> formattedAnswers = new ArrayList<>();
        for (int i = 0; i < res.quizResult.getAnswers().size(); i++) {
            // Each entry reads like "Question1 Correct", numbered from 1.
            formattedAnswers.add("Question" + (i+1) + " " + (res.quizResult.getAnswers().get(i) ? "Correct" : "Wrong"));
        }
        props.put("Answers", formattedAnswers);
        // binding.getQuiz() is the quiz from before this attempt, so adding 1 counts the attempt
        // just made.
        props.put("Attempts Used", binding.getQuiz().getAttemptsUsed() + 1);
        props.put("Lots Won", res.quizResult.getLotsWon());

        // The prize names property is left out when no prize list came back.
        if (res.prizes != null && res.prizes.getItems() != null) {
            List<String> prizeNames = new ArrayList<>();
            for (Prize prize : res.prizes.getItems()) {
                prizeNames.add(prize.getDesc().getName());
            }
            props.put("Prizes Won", prizeNames);
        }

        App.mixpanel().trackMap("Quiz Completed", props);
    }
}
