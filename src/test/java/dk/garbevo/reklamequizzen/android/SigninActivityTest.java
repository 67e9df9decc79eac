/*
 * Tests SigninActivity, which is started with the next destination wrapped under "intent". A valid
 * sign-up applies any stored referral, shows its toast, opens the wrapped QuizActivity and
 * finishes, and a referral that fails does not stop it. The tests also cover rotating or leaving
 * while the request is in flight. Local checks mark each bad field without starting the "loader"
 * fragment, server errors land on their own fields, and a successful login result forwards to the
 * wrapped intent. build, open and fill are the shared setup helpers.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.QuizID;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SigninActivityTest extends AppTestBase {
    static String err(Activity a, int id) {
        // Returns the error text set on the view, or null when there is none; the gender radio
        // buttons are read the same way through the TextView cast.
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static ActivityController<SigninActivity> build() {
        // QuizActivity is the intent that sign-in must open when done.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class);
        return Robolectric.buildActivity(SigninActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SigninActivity.class).putExtra("intent", next))
                .setup();
    }

    private static SigninActivity open() {
        return build().get();
    }

    private static void fill(SigninActivity a, String name, String email, String year, String password) {
        ((TextView) a.findViewById(R.id.nameInput)).setText(name);
        ((TextView) a.findViewById(R.id.emailInput)).setText(email);
        ((TextView) a.findViewById(R.id.birthyearInput)).setText(year);
        ((TextView) a.findViewById(R.id.passwordInput)).setText(password);
        // Male is chosen and old errors are cleared, so what the next assertion sees comes only
        // from this submission.
        a.findViewById(R.id.male).performClick();
        for (int id : new int[] {R.id.nameInput, R.id.emailInput, R.id.birthyearInput, R.id.passwordInput}) {
            ((TextView) a.findViewById(id)).setError(null);
        }
        clickable(a, FontButton.class).performClick();
    }

    @Test
    public void signUpAppliesStoredReferralThenOpensIntent() throws Exception {
        signUp();
        String url = App.getService().referrals().create("kaffe", new QuizID()).execute().getUrl();
        App.clearAuth();
        // The referral is stored while signed out, so it is applied at sign-up.
        App.setReferral("kaffe", Uri.parse(url).getQueryParameter("ref_id"));
        SigninActivity a = open();
        fill(a, "Ny Bruger", newEmail(), "1985", "hemmelig");
        waitFor(a::isFinishing);
        assertEquals(QuizActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Expects the plural referral message for a quantity of 2.
        assertEquals(a.getResources().getQuantityString(R.plurals.referral_notification, 2, 2),
                ShadowToast.getTextOfLatestToast());
        assertEquals(App.getUID(), App.getService().user().get().execute().getId());
    }

    @Test
    public void failedReferralStillCompletesSignUp() throws Exception {
        // The referral names a quiz and ref that do not exist, yet sign-up must still finish with
        // a working account.
        App.setReferral("ingen-quiz", "ingen-ref");
        SigninActivity a = open();
        fill(a, "Ny Bruger", newEmail(), "1985", "hemmelig");
        waitFor(a::isFinishing);
        assertEquals(App.getUID(), App.getService().user().get().execute().getId());
    }

    @Test
    public void rotationWhileSigningUpSendsItOnceAndLeavingDoesNotCrash() throws Exception {
        ActivityController<SigninActivity> c = build();
        // With tasks held, the sign-up started by fill can only finish at runHeld, so the recreate
        // happens while it is in flight.
        List<Runnable> held = holdTasks();
        fill(c.get(), "Ny Bruger", newEmail(), "1985", "hemmelig");
        shadowOf(Looper.getMainLooper()).idle();
        SigninActivity a = c.recreate().get();
        runHeld(held);
        assertTrue(a.isFinishing());
        // No email error on the recreated activity means no second submission got the "email
        // exists" answer, so the sign-up was sent once.
        assertNull(err(a, R.id.emailInput));

        // Second round: the activity is finished and destroyed before the held request runs; the
        // account must still be created without a crash.
        App.clearAuth();
        c = build();
        held = holdTasks();
        fill(c.get(), "Ny Bruger", newEmail(), "1985", "hemmelig");
        shadowOf(Looper.getMainLooper()).idle();
        c.get().finish();
        c.pause().stop().destroy();
        runHeld(held);
        assertEquals(App.getUID(), App.getService().user().get().execute().getId());
    }

    @Test
    public void localValidationMarksEachFailingField() {
        SigninActivity a = open();
        // Submitting the empty form marks every field, and the gender error sits on both radio
        // buttons.
        clickable(a, FontButton.class).performClick();
        assertEquals(a.getString(R.string.missing_name), err(a, R.id.nameInput));
        assertEquals(a.getString(R.string.hint_email), err(a, R.id.emailInput));
        assertEquals(a.getString(R.string.hint_birthyear), err(a, R.id.birthyearInput));
        assertEquals(a.getString(R.string.invalid_password), err(a, R.id.passwordInput));
        assertEquals(a.getString(R.string.missing_gender), err(a, R.id.male));
        assertEquals(a.getString(R.string.missing_gender), err(a, R.id.female));
        a.findViewById(R.id.female).performClick();
        // Picking a gender clears its error from the other button.
        assertNull(err(a, R.id.male));
        // A three-digit year and 1700 are both refused locally.
        for (String year : new String[] {"199", "1700"}) {
            fill(a, "Ny Bruger", newEmail(), year, "hemmelig");
            assertEquals(a.getString(R.string.hint_birthyear), err(a, R.id.birthyearInput));
        }
        // No "loader" fragment after all these attempts shows that local failures never start a
        // request.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("loader"));
    }

    @Test
    public void serverErrorsShowOnTheirFields() throws Exception {
        String taken = signUp().getEmail();
        App.clearAuth();
        SigninActivity a = open();
        // Each case holds email, birth year, field id and expected message: a taken email, an
        // email without an @ sign, and the year 1850.
        Object[][] cases = {{taken, "1985", R.id.emailInput, R.string.error_email_exists},
            {"ingen-snabel-a", "1985", R.id.emailInput, R.string.hint_email},
            {newEmail(), "1850", R.id.birthyearInput, R.string.hint_birthyear}};
        for (Object[] c : cases) {
            fill(a, "Ny Bruger", (String) c[0], (String) c[1], "hemmelig");
            // The error arrives after the request answers, so each case polls for its field's
            // error.
            waitFor(() -> err(a, (int) c[2]) != null);
            assertEquals(a.getString((int) c[3]), err(a, (int) c[2]));
        }
        // None of the cases signed anyone in.
        assertNull(App.getUID());
    }

    @Test
    public void loginLinkOpensLoginAndItsResultCompletes() {
        SigninActivity a = open();
        // The login link is the clickable LinearLayout; a RESULT_OK from LoginActivity must
        // forward to the wrapped QuizActivity and finish.
        clickable(a, LinearLayout.class).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(QuizActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
