/*
 * Exercises the login screen against the service. A signed-up user logs in, and the screen returns
 * RESULT_OK with the stored UID matching the server's user. Empty fields and a wrong password put
 * errors on the fields. A rotation after a failed try, followed by leaving the screen in the
 * middle of a login, still ends authenticated.
 */
package dk.garbevo.reklamequizzen.android;

import static dk.garbevo.reklamequizzen.android.SigninActivityTest.err;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.User;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends AppTestBase {
    /**
     * Fills both fields and presses the screen's FontButton; empty strings are passed as they are
     * to reach the required-field checks.
     */
    private static void login(LoginActivity a, String email, String password) {
        ((TextView) a.findViewById(R.id.emailInput)).setText(email);
        ((TextView) a.findViewById(R.id.passwordInput)).setText(password);
        clickable(a, FontButton.class).performClick();
    }

    @Test
    public void loginStoresTokenAndUidAndReturnsOk() throws Exception {
        User me = signUp();
        App.clearAuth();
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // Clicking the FontTextView starts ForgotPasswordActivity, and that intent is read before
        // logging in so it is the next one in the queue.
        clickable(a, FontTextView.class).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // hemmelig1 is the password the signed-up account accepts, as this login shows; forkert is
        // used below as the wrong one.
        login(a, me.getEmail(), "hemmelig1");
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(me.getId(), App.getUID());
        // Fetching the current user through the service shows that the stored auth works for
        // calls, not just that a UID was saved.
        assertEquals(me.getId(), App.getService().user().get().execute().getId());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowOnTheFields() throws Exception {
        String email = signUp().getEmail();
        App.clearAuth();
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        login(a, "", "");
        assertEquals(a.getString(R.string.error_required_email), err(a, R.id.emailInput));
        assertEquals(a.getString(R.string.error_required_password), err(a, R.id.passwordInput));
        login(a, email, "forkert");
        String wrong = a.getString(R.string.error_invalid_user_or_password);
        // The wait covers the server round trip; the same invalid-credentials message is then
        // expected on the password field too.
        waitFor(() -> wrong.equals(err(a, R.id.emailInput)));
        assertEquals(wrong, err(a, R.id.passwordInput));
        assertFalse(App.authenticated());
    }

    @Test
    public void rotationAfterAFailureSendsNothingAndLeavingDuringALoginDoesNotCrash() throws Exception {
        String email = signUp().getEmail();
        App.clearAuth();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        login(c.get(), email, "forkert");
        waitFor(() -> err(c.get(), R.id.emailInput) != null);
        List<Runnable> held = holdTasks();
        LoginActivity a = c.recreate().get();
        // Pending bindings are flushed by hand so the button's enabled state matches the recreated
        // screen before it is checked.
        DataBindingUtil.getBinding(layoutRoot(a)).executePendingBindings();
        // An enabled button shows the recreated screen is not still waiting on the failed request.
        assertTrue(clickable(a, FontButton.class).isEnabled());

        login(a, email, "hemmelig1");
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is finished and destroyed before the held tasks run, so the login reply
        // arrives with no live screen and must still store the auth without crashing.
        a.finish();
        c.pause().stop().destroy();
        runHeld(held);
        assertTrue(App.authenticated());
    }
}
