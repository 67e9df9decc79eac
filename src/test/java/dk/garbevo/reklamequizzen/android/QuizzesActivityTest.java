/*
 * Tests QuizzesActivity, the quiz overview screen. It has an intro panel that, once dismissed,
 * stays hidden on later launches, and a pager of featured quizzes whose logo title follows the
 * current page. Tapping a page opens QuizActivity, and the all-quizzes button hands the full list
 * to AllQuizzesActivity. The menu's info item opens HelpActivity; the profile item goes through
 * SigninActivity when signed out and straight to UserActivity when signed in. loadedPager is also
 * used by SessionTest.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.QuizList;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class QuizzesActivityTest extends AppTestBase {
    /** Like waitFor, with the clock running (Picasso hands its results over in delayed batches). */
    static void waitTicking(BooleanSupplier c) {
        // Each poll moves the main looper's clock on by 250 ms and runs what falls due before
        // testing the condition, so work posted with a delay gets its turn.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return c.getAsBoolean();
        });
    }

    static ViewPager loadedPager(Activity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The wait is on the adapter's count, not on its presence, so this assumes the pager
        // already has an adapter when called.
        waitFor(() -> pager.getAdapter().getCount() > 0);
        return pager;
    }

    @Test
    public void pagesFeaturedQuizzesLogoFollowsIntroRememberedAndMenu() {
        QuizzesActivity a = Robolectric.setupActivity(QuizzesActivity.class);
        View intro = containing(a, R.string.i_understand);
        // On a first launch the intro is shown.
        assertTrue(intro.isShown());
        ViewPager pager = loadedPager(a);
        // kaffe and cykel are featured; sommer is not, jul is not published yet
        assertEquals(2, pager.getAdapter().getCount());
        intro.performClick();
        // Dismissing the intro is checked again at the end with a fresh activity, to prove the
        // choice is remembered.
        waitFor(() -> !intro.isShown());
        View progress = find(a.getWindow().getDecorView(), v -> v instanceof ContentLoadingProgressBar);
        // Polled with the clock running until the loading bar is gone.
        waitTicking(() -> progress.getVisibility() == View.GONE);
        // The same TextView is looked up once and then watched: it reads "gratis kaffe" on page 0
        // and must change to "ny cykel" once the pager moves to page 1.
        TextView logoTitle = containing(a.getWindow().getDecorView(), "gratis kaffe");
        pager.setCurrentItem(1);
        waitFor(() -> logoTitle.getText().toString().contains("ny cykel"));
        // A page the pager drops (further away than its offscreen limit) goes through destroyItem.
        int pages = pager.getChildCount();
        pager.getAdapter().destroyItem(pager, 0, pager.getChildAt(0));
        assertEquals(pages - 1, pager.getChildCount());

        // Clicking the logo title's parent opens the quiz on the current page, which is cykel
        // after the move to page 1.
        ShadowActivity sa = shadowOf(a);
        ((View) logoTitle.getParent()).performClick();
        Intent quiz = sa.getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertTrue(quiz.getStringExtra("quiz").contains("\"cykel\""));
        containing(a, R.string.all_quizzes).performClick();
        Intent all = sa.getNextStartedActivity();
        assertEquals(AllQuizzesActivity.class.getName(), all.getComponent().getClassName());
        // The full list has three items: the two featured quizzes plus the unfeatured sommer; jul
        // is left out, as in the pager count.
        assertEquals(3, Util.fromJSON(all.getStringExtra("quizzes"), QuizList.class).getItems().size());

        sa.clickMenuItem(R.id.info);
        assertEquals(HelpActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.profile);
        Intent signin = sa.getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), signin.getComponent().getClassName());
        // Signed out, the profile item goes to sign-in with UserActivity wrapped as the intent to
        // open afterwards.
        assertEquals(UserActivity.class.getName(),
                ((Intent) signin.getParcelableExtra("intent")).getComponent().getClassName());

        QuizzesActivity again = Robolectric.setupActivity(QuizzesActivity.class);
        // A second activity built from scratch keeps the intro hidden, so the dismissal outlives
        // the activity instance.
        assertFalse(containing(again, R.string.i_understand).isShown());
    }

    @Test
    public void profileOpensAccountWhenSignedIn() throws Exception {
        // Signing up first lets the profile item skip sign-in.
        signUp();
        QuizzesActivity a = Robolectric.setupActivity(QuizzesActivity.class);
        shadowOf(a).clickMenuItem(R.id.profile);
        assertEquals(UserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
