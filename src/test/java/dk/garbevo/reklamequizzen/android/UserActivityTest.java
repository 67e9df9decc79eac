/*
 * Tests UserActivity for a signed-up user. Once loaded, it shows email, name and birth year. Its
 * buttons open PrizesActivity and, for a result, EditUserActivity with the user as JSON; the user
 * sent back replaces the shown name. Logging out clears auth and finishes the activity. A second
 * test leaves the screen before the user arrives and passes as long as nothing throws.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.appspot.reklamequiz.rq.model.User;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class UserActivityTest extends AppTestBase {
    @Test
    public void showsUserOpensPrizesAndEditAndSignsOut() throws Exception {
        User me = signUp();
        UserActivity a = Robolectric.setupActivity(UserActivity.class);
        View root = a.getWindow().getDecorView();
        // The user loads asynchronously, so the test waits for the email to appear.
        waitFor(() -> withText(root, me.getEmail()) != null);
        assertNotNull(withText(root, "Test Bruger"));
        // The birth date value goes into a Date in milliseconds and through Util.dateToYear, so
        // the test expects the same year text the screen shows.
        assertNotNull(withText(root, Integer.toString(Util.dateToYear(new Date(me.getBirthdate().getValue())))));

        withText(root, "Mine præmier").performClick();
        assertEquals(PrizesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        withText(root, "Ret oplysninger").performClick();
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditUserActivity.class.getName(), edit.intent.getComponent().getClassName());
        User sent = Util.fromJSON(edit.intent.getStringExtra("user"), User.class);
        assertEquals(me.getId(), sent.getId());
        // The edited user comes back under the "user" extra with the name changed to "Nyt Navn".
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("user", Util.toJSON(sent.setName("Nyt Navn"))));
        waitFor(() -> withText(root, "Nyt Navn") != null);

        withText(root, "Log ud").performClick();
        assertFalse(App.authenticated());
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingBeforeTheUserArrivesDoesNotCrash() throws Exception {
        signUp();
        // Tasks are held until after destroy, so the user load finishes against a destroyed
        // activity.
        List<Runnable> held = holdTasks();
        ActivityController<UserActivity> c = Robolectric.buildActivity(UserActivity.class).setup();
        c.get().finish();
        c.pause().stop().destroy();
        runHeld(held);
    }
}
