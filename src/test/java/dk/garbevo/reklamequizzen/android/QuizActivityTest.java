/*
 * Robolectric tests that drive QuizActivity against the quiz service reached through
 * App.getService(). The first test checks that the prize text and two counters are read again on
 * resume and again when a local "UPDATE_INTENT" broadcast arrives. It then checks that the start
 * button hands the latest quiz JSON to QuizVideoActivity. The second test checks that, when signed
 * out, the start button goes to SigninActivity, whose wrapped intent leads through ReadyActivity
 * to the video. quizIntent and texts are shared helpers, and quizIntent is also used by other test
 * classes.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizAnswers;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class QuizActivityTest extends AppTestBase {
    /**
     * Fetches the quiz with this id from the service synchronously and puts it as JSON under
     * "quiz", the extra the quiz activities read. The class parameter lets the same helper build
     * start intents for QuizVideoActivity and QuestionsActivity too.
     */
    static Intent quizIntent(Class<?> cls, String id) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("quiz", Util.toJSON(App.getService().quizzes().get(id).execute()));
    }

    /** Every text the view shows, each followed by "|". */
    static String texts(View v) {
        // A TextView, including any subclass such as a button, ends the recursion: it adds its
        // text only when visible. For example, a visible layout holding TextViews "0" and "Vundne
        // lodder" yields "0|Vundne lodder|".
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        // An invisible group skips its whole subtree, so hidden counters never leak into the
        // string the assertions search.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void showsPrizesAndCountersRefreshedOnResumeAndBroadcastThenStartsVideo() throws Exception {
        signUp();
        ActivityController<QuizActivity> c = Robolectric.buildActivity(QuizActivity.class, quizIntent(QuizActivity.class, "kaffe")).setup();
        View root = c.get().findViewById(android.R.id.content);
        // The counters fill in asynchronously, so the test polls until they read 0 and 5 before
        // checking the prize texts.
        waitFor(() -> texts(root).contains("0|Vundne lodder|5|"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Vind for 2 lodder:\nGRATIS KOP KAFFE|"));
        assertTrue(shown, shown.contains("Kaffe i et år|"));

        // Answers are submitted straight through the service, bypassing the UI, so only the
        // refresh on pause and resume can show the change from 0 and 5 to 2 and 3.
        App.getService().answers().submit("kaffe", new QuizAnswers().setAnswers(Arrays.asList("Et frø", "Colombia", "Presset"))).execute();
        c.pause().resume();
        waitFor(() -> texts(root).contains("2|Vundne lodder|3|"));

        // lots_won is changed only on the local copy, never on the server, so the 7 can reach the
        // screen only through the broadcast; the other counter stays at 3.
        Quiz q = App.getService().quizzes().get("kaffe").execute().set("lots_won", 7);
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("UPDATE_INTENT").putExtra("quiz", Util.toJSON(q)));
        waitFor(() -> texts(root).contains("7|Vundne lodder|3|"));

        withText(root, "START QUIZZEN\nVideoen afspilles med lyd").performClick();
        Intent video = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(QuizVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video intent must carry the quiz as last received by broadcast, with its lots_won of
        // 7.
        assertEquals(7, (int) Util.fromJSON(video.getStringExtra("quiz"), Quiz.class).getLotsWon());
    }

    @Test
    public void startWhenSignedOutGoesThroughSigninAndReadyToVideo() throws Exception {
        // No signUp here, so the activity runs signed out.
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class, quizIntent(QuizActivity.class, "cykel")).setup().get();
        withText(a.findViewById(android.R.id.content), "START QUIZZEN\nVideoen afspilles med lyd").performClick();
        Intent signin = shadowOf(a).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), signin.getComponent().getClassName());
        // The sign-in intent wraps the next intent under "intent"; starting ReadyActivity from it
        // directly skips filling in the sign-in form.
        Activity ready = Robolectric.buildActivity(ReadyActivity.class, (Intent) signin.getParcelableExtra("intent")).setup().get();
        withText(ready.findViewById(android.R.id.content), "KOM I GANG").performClick();
        Intent video = shadowOf(ready).getNextStartedActivity();
        assertEquals(QuizVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("cykel", Util.fromJSON(video.getStringExtra("quiz"), Quiz.class).getDesc().getId());
    }
}
