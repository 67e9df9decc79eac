/*
 * Opens prize rows on the kaffe quiz screen and checks the description screen each row leads to,
 * through the joined text of its views. The lottery prize "Kaffe i et år" shows a count, its name
 * and a draw line starting with Lodtrækning. The instant prize won for 2 lots has no draw line.
 */
package dk.garbevo.reklamequizzen.android;

import static dk.garbevo.reklamequizzen.android.QuizActivityTest.quizIntent;
import static dk.garbevo.reklamequizzen.android.QuizActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrizeDescriptionActivityTest extends AppTestBase {
    /**
     * Taps the row containing prizeText, checks that the started intent carries the kaffe quiz,
     * and returns the description screen's texts joined with "|" as the assertions read them.
     */
    private String open(QuizActivity quiz, String prizeText) {
        ((View) withText(quiz.findViewById(android.R.id.content), prizeText).getParent()).performClick();
        Intent i = shadowOf(quiz).getNextStartedActivity();
        assertEquals("kaffe", Util.fromJSON(i.getStringExtra("quiz"), com.appspot.reklamequiz.rq.model.Quiz.class).getDesc().getId());
        return texts(Robolectric.buildActivity(PrizeDescriptionActivity.class, i).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void quizPrizeRowsOpenTheirDescriptionsWithDrawOnlyForLottery() throws Exception {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent(QuizActivity.class, "kaffe")).setup().get();
        String lottery = open(quiz, "Kaffe i et år");
        // The full text is passed as the assertion message, so a failure shows the whole screen.
        assertTrue(lottery, lottery.startsWith("3x|Kaffe i et år|Lodtrækning "));
        assertTrue(lottery, lottery.contains("|Et års forbrug af kaffe.|Kaffe i et år|"));
        String instant = open(quiz, "Vind for 2 lodder:\nGRATIS KOP KAFFE");
        assertTrue(instant, instant.startsWith("Gratis kop kaffe|En kop kaffe efter eget valg.|Kop kaffe|"));
        assertFalse(instant, instant.contains("Lodtrækning"));
    }
}
