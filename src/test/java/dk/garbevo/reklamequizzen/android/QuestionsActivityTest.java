/*
 * Plays quizzes through the questions screen and checks the result view that follows. answer signs
 * up, taps the given answers one per question with a second of main-looper time between them, and
 * waits for the answer indicators. indicators turns those into a string such as "1+2-". The screen
 * tests cover an all-right kaffe run that wins 3 lots and a qr prize, and a cykel run with one
 * wrong answer that wins 1 lot and offers a retry or the full quiz list. Another checks that a
 * rotation during submission counts a single attempt. The last test calls the result title and
 * subtitle binding adapters directly over several counts of attempts and lots.
 */
package dk.garbevo.reklamequizzen.android;

import static dk.garbevo.reklamequizzen.android.QuizActivityTest.quizIntent;
import static dk.garbevo.reklamequizzen.android.QuizActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizResult;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class QuestionsActivityTest extends AppTestBase {
    /** Clicks each answer's row (twice but the last: the second tap falls in the fade-out) and waits for the result. */
    private static QuestionsActivity answer(String quizId, String... answers) throws Exception {
        signUp();
        QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class, quizIntent(QuestionsActivity.class, quizId)).setup().get();
        View root = a.findViewById(android.R.id.content);
        // The question-number row has one child per question, so the answers passed must match the
        // quiz's question count.
        assertEquals(answers.length, ((ViewGroup) a.findViewById(R.id.question_numbers)).getChildCount());
        for (int i = 0; i < answers.length; i++) {
            // A second of main-looper time lets the next question come up before its number is
            // checked, e.g. "|2. " for the second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(texts(root), texts(root).contains("|" + (i + 1) + ". "));
            View row = withText(a.findViewById(R.id.answers_container), answers[i]);
            row.performClick();
            if (i < answers.length - 1) {
                row.performClick();
            }
        }
        // Indicators appear once the result is in, so a non-empty row marks the end of the run.
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.answer_indicators)).getChildCount() > 0);
        return a;
    }

    private static String indicators(QuestionsActivity a) {
        ViewGroup g = (ViewGroup) a.findViewById(R.id.answer_indicators);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView t = (TextView) g.getChildAt(i);
            // Appends each indicator's text plus "+" when its background is 0xff2e7d32, the colour
            // a right answer gets in these tests, and "-" otherwise, so "1+2-" means question 1
            // right and question 2 wrong.
            sb.append(t.getText()).append(((ColorDrawable) t.getBackground()).getColor() == 0xff2e7d32 ? "+" : "-");
        }
        return sb.toString();
    }

    @Test
    public void allRightWinsLotsAndPrizeThatOpens() throws Exception {
        QuestionsActivity a = answer("kaffe", "Et frø", "Brasilien", "Presset");
        String shown = texts(a.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Tillykke, du har vundet!|Du vandt 3 lodder og en præmie. Lodder i alt: 3|"));
        assertTrue(shown, shown.contains("Din præmie|Gratis kop kaffe|"));
        // All three answers right gives a "+" on every indicator.
        assertEquals("1+2+3+", indicators(a));
        withText(a.findViewById(android.R.id.content), "Luk").performClick();
        assertTrue(a.isFinishing());
        // Luk finishes the screen without starting anything, and the prize row below can still be
        // tapped because the activity is only finishing.
        assertNull(shadowOf(a).getNextStartedActivity());
        ((View) withText(a.findViewById(android.R.id.content), "Gratis kop kaffe").getParent()).performClick();
        // The prize row's parent opens PrizeActivity with the won prize, here kaffe's qr prize.
        Intent prize = shadowOf(a).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals("qr", Util.fromJSON(prize.getStringExtra("prize"), Prize.class).getCodeType());
    }

    @Test
    public void rotationWhileSubmittingSendsTheAnswersOnce() throws Exception {
        signUp();
        ActivityController<QuestionsActivity> c = Robolectric.buildActivity(QuestionsActivity.class, quizIntent(QuestionsActivity.class, "cykel")).setup();
        // Tasks are held before answering, so the submission the last tap queues is still pending
        // when the activity is recreated.
        List<Runnable> held = holdTasks();
        for (String answer : new String[] {"To", "Tour de France"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            withText(c.get().findViewById(R.id.answers_container), answer).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        runHeld(held);
        // One attempt used on the server shows the answers were submitted once across the
        // rotation.
        assertEquals(1, (int) App.getService().quizzes().get("cykel").execute().getAttemptsUsed());
    }

    @Test
    public void oneWrongWinsFewerLotsNoPrizeThenRetryOrAllQuizzes() throws Exception {
        QuestionsActivity a = answer("cykel", "To", "Giro d'Italia");
        View root = a.findViewById(android.R.id.content);
        String shown = texts(root);
        assertTrue(shown, shown.contains("Flot klaret!|Du har vundet 1 lod|"));
        assertFalse(shown, shown.contains("Din præmie"));
        assertEquals("1+2-", indicators(a));
        withText(root, "Prøv igen").performClick();
        Intent retry = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizVideoActivity.class.getName(), retry.getComponent().getClassName());
        Quiz q = Util.fromJSON(retry.getStringExtra("quiz"), Quiz.class);
        // The retry intent carries the quiz as it stands after this try: 1 attempt used, 1 lot
        // won, 3 lots available.
        assertEquals(Arrays.asList(1, 1, 3), Arrays.asList(q.getAttemptsUsed(), q.getLotsWon(), q.getLotsAvailable()));
        withText(root, "Alle quizzer").performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals(AllQuizzesActivity.class.getName(), all.getComponent().getClassName());
        // Flags are compared with equality, so the intent must carry exactly NEW_TASK and
        // CLEAR_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, all.getFlags());
    }

    @Test
    public void resultTitleAndSubtitleWithoutPrizeFollowLotsAndAttempts() {
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        TextView sub = new TextView(RuntimeEnvironment.getApplication());
        BindingUtil.setQuizResultTitle(title, null, new Quiz(), null);
        BindingUtil.setQuizResultSubTitle(sub, null, new Quiz(), new Quiz(), null);
        // With no result, both adapters leave their text empty.
        assertEquals("|", title.getText() + "|" + sub.getText());
        Object[][] cases = { // prize, and lots won on a first try: see the screen tests
            {0, 0, "Øv, ikke denne gang|Du har flere forsøg. Se videoen igen og prøv en gang til."},
            {2, 0, "Desværre|Du svarede ikke rigtigt på alle spørgsmål."},
            {1, 1, "Flot klaret!|Du har vundet 1 lod i dette forsøg"},
        };
        // Each case sets attempts_used on the quiz and lots_won on the result; e.g. {2, 0} gives
        // "Desværre" with no retry hint, while {0, 0} still offers another try.
        for (Object[] c : cases) {
            Quiz quiz = new Quiz().set("attempts_used", c[0]);
            QuizResult r = new QuizResult().set("lots_won", c[1]);
            BindingUtil.setQuizResultTitle(title, r, quiz, null);
            // For {1, 1} the subtitle names the 1 lot from this try, not the 5 on the other quiz
            // passed in.
            BindingUtil.setQuizResultSubTitle(sub, r, quiz, new Quiz().set("lots_won", 5), null);
            assertEquals(c[2], title.getText() + "|" + sub.getText());
        }
    }
}
