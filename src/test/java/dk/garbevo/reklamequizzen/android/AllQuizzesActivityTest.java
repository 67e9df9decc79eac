/*
 * Checks the quiz list screen in two ways: reached from the home screen's all-quizzes entry, and
 * started on its own so that it fills from the server. Rows are read only after laidOut forces a
 * layout, because a RecyclerView adds child rows only while laying out.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllQuizzesActivityTest extends AppTestBase {
    @Test
    public void listsEveryQuizFlagsExpiredAndRowOpensQuiz() {
        QuizzesActivity home = Robolectric.setupActivity(QuizzesActivity.class);
        QuizzesActivityTest.loadedPager(home);
        containing(home, R.string.all_quizzes).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building the activity from the intent the home screen sent keeps whatever extras that
        // intent carries.
        AllQuizzesActivity a = Robolectric.buildActivity(AllQuizzesActivity.class, intent).setup().get();
        RecyclerView list = laidOut((RecyclerView) a.findViewById(R.id.quiz_recycler));
        assertEquals(3, list.getChildCount());
        String[] names = {"Kaffequizzen", "Cykelquizzen", "Sommerquizzen"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], containing(row, "quizzen").getText().toString());
            // only sommer's campaign has ended
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, ((View) containing(row, "Udløbet").getParent()).getVisibility());
        }
        // The third row is the expired quiz; clicking it must still open QuizActivity, with the
        // origin and the quiz as JSON in the extras.
        list.getChildAt(2).performClick();
        Intent quiz = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("List Menu", quiz.getStringExtra("origin"));
        assertEquals("sommer", Util.fromJSON(quiz.getStringExtra("quiz"), com.appspot.reklamequiz.rq.model.Quiz.class).getDesc().getId());
    }

    @Test
    public void withoutListExtraTheServerListFillsIt() {
        AllQuizzesActivity a = Robolectric.setupActivity(AllQuizzesActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.quiz_recycler);
        // No intent comes from the home screen here, so rows appear only once the request's result
        // has been posted to the main looper, which waitFor keeps idling.
        waitFor(() -> laidOut(list).getChildCount() == 3);
    }
}
