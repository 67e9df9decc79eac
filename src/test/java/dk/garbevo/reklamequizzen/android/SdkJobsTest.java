/*
 * Covers sharing, notification subscription, push handling and deep links. After both cykel
 * questions are answered, the Mail, SMS and Facebook buttons each start their own action with the
 * quiz referral URL in the extras. The "Giv mig besked om denne quiz" checkbox state carries over
 * to a new QuestionsActivity. A Parse push broadcast yields exactly one notification with title
 * and text taken from its JSON. A referral link resolves to QuizzesActivity, which records the
 * quiz and ref ids and opens QuizActivity for that quiz.
 */
package dk.garbevo.reklamequizzen.android;

import static dk.garbevo.reklamequizzen.android.QuizActivityTest.quizIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 7, 8, 9 and 18: share, subscribe, push and deep link through the real SDKs. */
public class SdkJobsTest extends AppTestBase {
    private static View root(QuestionsActivity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void shareButtonsCarryTheReferralUrlAndOpenTheirIntents() throws Exception {
        signUp();
        // The Facebook button is expected to start the Facebook platform action, so the Facebook
        // app is installed before the activity is built.
        FacebookAppOnDevice.install();
        QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class, quizIntent(QuestionsActivity.class, "cykel")).setup().get();
        for (String answer : new String[] {"To", "Giro d'Italia"}) {
            // The main looper's clock moves on one second before each answer, so anything posted
            // for that question has run before its answer is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            withText(a.findViewById(R.id.answers_container), answer).performClick();
        }
        // The share buttons show up after the last answer; the visible Facebook button marks that
        // point.
        waitFor(() -> withText(root(a), "Facebook").isShown());
        // The expected actions line up by index with the buttons: Mail sends ACTION_SEND, SMS
        // sends ACTION_VIEW, Facebook sends the platform action.
        String[] expected = {Intent.ACTION_SEND, Intent.ACTION_VIEW, "com.facebook.platform.PLATFORM_ACTIVITY"};
        String[] buttons = {"Mail", "SMS", "Facebook"};
        for (int i = 0; i < 3; i++) {
            withText(root(a), buttons[i]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(expected[i], sent.getAction());
            String extras = sent.getExtras().toString();
            // Only the URL prefix up to ref_id is checked, since the ref id itself is created per
            // user.
            assertTrue(extras, extras.contains(App.getAbsoluteURL("/q?type=quiz&quiz_id=cykel&ref_id=")));
        }
    }

    @Test
    public void subscribeCheckboxRoundTripsThroughParseChannels() throws Exception {
        // The first pass expects an unchecked box and checks it; the second pass finds it already
        // checked from the first and unchecks it. Each time, a new activity must read back the
        // state just set, so the test relies on starting unsubscribed.
        for (boolean subscribe : new boolean[] {true, false}) {
            QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class, quizIntent(QuestionsActivity.class, "kaffe")).setup().get();
            CheckBox box = (CheckBox) withText(root(a), "Giv mig besked om denne quiz");
            assertEquals(!subscribe, box.isChecked());
            box.performClick();
            QuestionsActivity again = Robolectric.buildActivity(QuestionsActivity.class, quizIntent(QuestionsActivity.class, "kaffe")).setup().get();
            assertEquals(subscribe, ((CheckBox) withText(root(again), "Giv mig besked om denne quiz")).isChecked());
        }
    }

    @Test
    public void pushIntentShowsItsNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package is set so the broadcast reaches this app's receiver; com.parse.Data holds
        // the push payload as JSON.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\":\"Ny quiz i dag\",\"title\":\"Reklamequizzen\"}");
        app.sendBroadcast(push);
        // Running the main looper lets the receiver's work finish before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Reklamequizzen", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ny quiz i dag", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void quizLinkStoresItsReferralAndOpensThatQuiz() throws Exception {
        signUp();
        // The link is made while signed in, then auth is cleared so it is opened as a signed-out
        // user.
        String link = App.getService().referrals().create("kaffe", null).execute().getUrl();
        App.clearAuth();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // The app's intent filter must route the link to QuizzesActivity.
        assertEquals(QuizzesActivity.class.getName(), handler.activityInfo.name);
        QuizzesActivity a = Robolectric.buildActivity(QuizzesActivity.class, view).setup().get();
        // QuizActivity is started asynchronously, so the test polls for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("quiz").contains("\"kaffe\""));
        assertEquals("kaffe", App.getQuizID());
        // The stored ref id must equal the ref_id query parameter of the link that was opened.
        assertEquals(Uri.parse(link).getQueryParameter("ref_id"), App.getRefID());
    }
}
