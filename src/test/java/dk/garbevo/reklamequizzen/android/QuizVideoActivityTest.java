/*
 * Checks that QuizVideoActivity plays the quiz video from the server's media path and ignores the
 * back button while playing. It also checks that the activity hands the unchanged quiz JSON to
 * QuestionsActivity and finishes, whether playback completes or fails. The loop runs twice from
 * the same start intent with a fresh activity each time: the first pass fires the completion
 * listener, the second the error listener.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

public class QuizVideoActivityTest extends AppTestBase {
    @Test
    public void playsTheVideoAndGoesToQuestionsOnCompletionOrError() throws Exception {
        Intent start = QuizActivityTest.quizIntent(QuizVideoActivity.class, "cykel");
        for (int i = 0; i < 2; i++) {
            QuizVideoActivity a = Robolectric.buildActivity(QuizVideoActivity.class, start).setup().get();
            ShadowVideoView video = shadowOf((VideoView) layoutRoot(a).getChildAt(0));
            // The expected URL is built from the rq.root_url system property plus
            // "media/video.mp4".
            assertEquals(System.getProperty("rq.root_url") + "media/video.mp4", video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            // Back must not finish the activity during playback; only the completion or error
            // listener moves on.
            a.onBackPressed();
            assertFalse(a.isFinishing());
            if (i == 0) {
                video.getOnCompletionListener().onCompletion(null);
            } else {
                video.getOnErrorListener().onError(null, 1, 0);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
            // The quiz extra must reach QuestionsActivity exactly as it came in.
            assertEquals(start.getStringExtra("quiz"), next.getStringExtra("quiz"));
            assertTrue(a.isFinishing());
        }
    }
}
