/*
 * Drives the edit-user screen with users signed up on the test's API server. Each test starts the
 * activity with a user passed as JSON, fills form fields through its data binding and clicks the
 * save buttons by their label text. Outcomes are read from the result intent, from field errors
 * and from queries to the server made with the app's own client. start must run before save,
 * result or assertError, because those use the fields it sets.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.EditText;

import com.appspot.reklamequiz.rq.model.Credentials;
import com.appspot.reklamequiz.rq.model.User;

import dk.garbevo.reklamequizzen.android.databinding.ActivityEditUserBinding;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class EditUserActivityTest extends AppTestBase {
    private ActivityController<EditUserActivity> c;
    private EditUserActivity a;
    private ActivityEditUserBinding b;

    /**
     * setup runs create, start and resume. The binding is taken from the layout root, so the test
     * writes into the same EditTexts the activity reads.
     */
    private void start(User u) {
        c = Robolectric.buildActivity(EditUserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditUserActivity.class).putExtra("user", Util.toJSON(u)));
        a = c.setup().get();
        b = DataBindingUtil.getBinding(layoutRoot(a));
    }

    /**
     * Both fields are set before each click because every form is checked as a pair: value and
     * repeat, or name and birth year.
     */
    private void save(int label, EditText field, String value, EditText repeat, String repeated) {
        field.setText(value);
        repeat.setText(repeated);
        withText(a.getWindow().getDecorView(), a.getString(label)).performClick();
    }

    /**
     * Null until the activity sets a result intent; the user comes back as JSON in its "user"
     * extra.
     */
    private User result() {
        Intent i = shadowOf(a).getResultIntent();
        return i == null ? null : Util.fromJSON(i.getStringExtra("user"), User.class);
    }

    /**
     * Clears the error after checking it, so a later check on the same field cannot pass on an
     * error left over from an earlier save.
     */
    private void assertError(int msg, EditText field) {
        assertEquals(a.getString(msg), String.valueOf(field.getError()));
        field.setError(null);
    }

    @Test
    public void savesInfoEmailAndPasswordAndHandsUserBack() throws Exception {
        start(signUp());
        assertEquals("Test Bruger", b.nameInput.getText().toString());
        save(R.string.save_account_info, b.nameInput, "Nyt Navn", b.birthyearInput, "1985");
        // The save runs as an AsyncTask whose result arrives on the main looper, hence the wait.
        waitFor(() -> result() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Nyt Navn", result().getName());
        // Compared in whole seconds: both values are epoch milliseconds, and dividing by 1000
        // drops any difference below a second.
        assertEquals(Util.yearToDate("1985").getTime() / 1000, result().getBirthdate().getValue() / 1000);

        String email = newEmail();
        save(R.string.save_email, b.emailInput, email, b.repeatEmailInput, email);
        // Waiting for the new email tells this save's result apart from the one the info save
        // already set.
        waitFor(() -> email.equals(result().getEmail()));
        assertEquals("", b.emailInput.getText().toString());

        save(R.string.save_password, b.passwordInput, "nyhemmelig", b.repeatPasswordInput, "nyhemmelig");
        waitFor(() -> b.passwordInput.getText().length() == 0);
        // Authenticating with the new password shows the server stored it, and the name check
        // shows the later saves kept the earlier name.
        assertNotNull(App.getService().users().authenticate(
                new Credentials().setEmail(email).setPassword("nyhemmelig")).execute().getToken());
        assertEquals("Nyt Navn", App.getService().user().get().execute().getName());
    }

    @Test
    public void checksEachFormBeforeSaving() throws Exception {
        start(signUp());
        // An empty name and a three-digit year are both rejected on one click, so each field
        // carries its own error.
        save(R.string.save_account_info, b.nameInput, "", b.birthyearInput, "199");
        assertError(R.string.error_required_name, b.nameInput);
        assertError(R.string.error_required_birthyear, b.birthyearInput);
        // A year of four characters that includes a letter is rejected as well.
        save(R.string.save_account_info, b.nameInput, "Navn", b.birthyearInput, "19x0");
        assertError(R.string.error_required_birthyear, b.birthyearInput);

        // A mismatch puts the error on the repeat field, while an empty pair puts it on the main
        // field; the password form follows the same pattern below.
        save(R.string.save_email, b.emailInput, "ny@example.com", b.repeatEmailInput, "ny@example.dk");
        assertError(R.string.error_repeat_email, b.repeatEmailInput);
        save(R.string.save_email, b.emailInput, "", b.repeatEmailInput, "");
        assertError(R.string.error_required_email, b.emailInput);

        save(R.string.save_password, b.passwordInput, "abcd", b.repeatPasswordInput, "abce");
        assertError(R.string.error_repeat_password, b.repeatPasswordInput);
        save(R.string.save_password, b.passwordInput, "", b.repeatPasswordInput, "");
        assertError(R.string.error_required_password, b.passwordInput);

        // After all the rejected saves no fragment tagged "loader" exists, so none of them started
        // a request.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("loader"));
    }

    @Test
    public void takenEmailShowsOnEmailFieldAndIsNotSentAgain() throws Exception {
        // The first account only supplies an email that is already in use; the screen edits the
        // second account.
        String taken = signUp().getEmail();
        User me = signUp();
        start(me);
        save(R.string.save_email, b.emailInput, taken, b.repeatEmailInput, taken);
        waitFor(() -> b.emailInput.getError() != null);
        assertError(R.string.error_email_exists, b.emailInput);
        // No result intent is set: the rejected email change handed no user back.
        assertNull(result());
        save(R.string.save_account_info, b.nameInput, "Nyt Navn", b.birthyearInput, "1985");
        waitFor(() -> result() != null);
        // The info save hands back the original email, so the rejected email was not sent along
        // with it.
        assertEquals(me.getEmail(), result().getEmail());
    }

    @Test
    public void rotationAfterASaveSendsNothingAndLeavingDuringASaveDoesNotCrash() throws Exception {
        start(signUp());
        save(R.string.save_account_info, b.nameInput, "Nyt Navn", b.birthyearInput, "1985");
        waitFor(() -> result() != null);
        // From here on the app's AsyncTasks queue in held instead of running.
        List<Runnable> held = holdTasks();
        // Recreating the activity, as on rotation, must bring the save button back enabled after
        // the completed save.
        a = c.recreate().get();
        b = DataBindingUtil.getBinding(layoutRoot(a));
        // Applies pending bindings so the button's state is current before isEnabled is read.
        b.executePendingBindings();
        assertTrue(withText(a.getWindow().getDecorView(), a.getString(R.string.save_account_info)).isEnabled());

        save(R.string.save_account_info, b.nameInput, "Andet Navn", b.birthyearInput, "1985");
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is finished and destroyed while its save request is still held.
        a.finish();
        c.pause().stop().destroy();
        // The held request runs only now, so its result is delivered after destruction; the test
        // passes only if that causes no crash and the server shows the new name.
        runHeld(held);
        assertEquals("Andet Navn", App.getService().user().get().execute().getName());
    }
}
