/*
 * Drives the forgot-password screen under Robolectric. The first two tests sign up and then clear
 * the stored auth, so the screen runs signed out with an email the server knows. They check the
 * hand-off to the confirmation screen and that a rotation while the request is pending still leads
 * to exactly one confirmation start. The last test checks that field errors appear for an empty
 * address and for an address that was never registered.
 */
package dk.garbevo.reklamequizzen.android;

import static dk.garbevo.reklamequizzen.android.SigninActivityTest.err;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ForgotPasswordActivityTest extends AppTestBase {
    /**
     * Fills the email field and presses the screen's FontButton, which clickable finds by its
     * class.
     */
    private static void request(ForgotPasswordActivity a, String email) {
        ((TextView) a.findViewById(R.id.emailInput)).setText(email);
        clickable(a, FontButton.class).performClick();
    }

    @Test
    public void recoverRequestLeadsToConfirmationScreen() throws Exception {
        String email = signUp().getEmail();
        App.clearAuth();
        ForgotPasswordActivity a = Robolectric.setupActivity(ForgotPasswordActivity.class);
        request(a, email);
        // Waiting for isFinishing makes sure the reply has been handled before the started intent
        // is read.
        waitFor(a::isFinishing);
        Intent ready = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadyActivity.class.getName(), ready.getComponent().getClassName());
        ReadyActivity r = Robolectric.buildActivity(ReadyActivity.class, ready).setup().get();
        ViewGroup root = layoutRoot(r);
        // Child 1 of the confirmation layout holds the message and child 2 the button label, so a
        // layout change that reorders them breaks these indexes.
        assertEquals(a.getString(R.string.forgot_confirmation), ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals(a.getString(R.string.i_understand), ((TextView) root.getChildAt(2)).getText().toString());
        clickable(r, FontButton.class).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void rotationWhileTheRequestRunsSendsItOnce() throws Exception {
        String email = signUp().getEmail();
        App.clearAuth();
        ActivityController<ForgotPasswordActivity> c = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        List<Runnable> held = holdTasks();
        request(c.get(), email);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is rebuilt as a rotation would rebuild it after the click has gone out, and
        // the held tasks run only after that.
        ForgotPasswordActivity a = c.recreate().get();
        runHeld(held);
        assertTrue(a.isFinishing());
        assertEquals(ReadyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No further start is queued, so only one ReadyActivity start followed the rotation.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyAndUnknownEmailShowOnTheField() {
        ForgotPasswordActivity a = Robolectric.setupActivity(ForgotPasswordActivity.class);
        request(a, "");
        // The empty check fails at once with no wait, while an unknown address needs the server's
        // reply, hence the waitFor below.
        assertEquals(a.getString(R.string.error_required_email), err(a, R.id.emailInput));
        request(a, newEmail());
        waitFor(() -> a.getString(R.string.error_invalid_email).equals(err(a, R.id.emailInput)));
    }
}
