/*
 * Lets a signed-in user change their password, email, or name and birth year, and sends the edited
 * user to the server through a retained headless fragment. The activity parses the user from the
 * intent's "user" extra and binds it to the layout. Each handler validates its own fields, writes
 * them into the shared user object and calls saveUser with a loading-state tag. The fragment runs
 * the update once on a background task and reports to whichever activity hosts it at that moment:
 * onUpdate on success, setError on failure.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.util.DateTime;

import dk.garbevo.reklamequizzen.android.databinding.ActivityEditUserBinding;

import java.io.IOException;
import java.util.Date;

public class EditUserActivity extends AppCompatActivity {
    private ActivityEditUserBinding binding;
    /**
     * Working copy that the handlers change and saveUser serializes; setError replaces it with a
     * fresh parse of the intent extra.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user);

        // The caller supplies the user as JSON in the "user" extra; onUpdate later overwrites that
        // extra, so a recreated activity starts from the last accepted user.
        user = Util.fromJSON(getIntent().getStringExtra("user"), User.class);

        binding.setUser(user);
        binding.setHandlers(new Handlers());
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Edit Account");
    }

    /**
     * Called by the fragment after a successful update. It clears the loading state and empties
     * the four email and password fields, so typed credentials do not stay on screen. It then
     * rebinds the screen to the server's copy of the user.
     */
    void onUpdate(User updated) {
        binding.setLoadingState(null);

        binding.emailInput.setText("");
        binding.repeatEmailInput.setText("");
        binding.passwordInput.setText("");
        binding.repeatPasswordInput.setText("");

        binding.setUser(updated);
        // The last user the server accepted, which setError goes back to.
        getIntent().putExtra("user", Util.toJSON(updated));

        // Each success replaces the result, so the caller gets RESULT_OK together with the most
        // recent accepted user as JSON.
        Intent intent = new Intent();
        intent.putExtra("user", Util.toJSON(updated));
        setResult(RESULT_OK, intent);
    }

    /**
     * Clears the loading state and restores the user. It then shows the error on the field the
     * server's message code points to; any other failure goes to App.showCommError.
     */
    void setError(IOException e) {
        binding.setLoadingState(null);
        // The rejected value must not go out again with the next save.
        user = Util.fromJSON(getIntent().getStringExtra("user"), User.class);

        // Only a GoogleJsonResponseException that has details carries a server message code; plain
        // IOExceptions and responses without details get the general communication error.
        if (!(e instanceof GoogleJsonResponseException)) {
            App.showCommError(e);
        } else {
            GoogleJsonResponseException err = (GoogleJsonResponseException)e;
            if (err.getDetails() == null) {
                App.showCommError(e);
            } else {
                switch (err.getDetails().getMessage()) {
                    case "ERROR_EMAIL_EXISTS":
                        binding.emailInput.setError(getString(R.string.error_email_exists));
                        binding.emailInput.requestFocus();
                        break;
                    case "ERROR_INVALID_EMAIL":
                        binding.emailInput.setError(getString(R.string.error_required_email));
                        binding.emailInput.requestFocus();
                        break;
                    default:
                        App.showCommError(e);
                        break;
                }
            }
        }
    }

    /**
     * Snapshots the user as JSON into the fragment's arguments, so the request sends the state
     * from the moment of the click even if the activity is recreated. The tag ("password", "email"
     * or "info") becomes the binding's loading state.
     */
    void saveUser(String loadingState) {
        LoaderFragment loader = new LoaderFragment();

        Bundle args = new Bundle();
        args.putString("user", Util.toJSON(user));
        args.putString("loadingState", loadingState);
        loader.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(loader, "loader").commit();
    }

    /**
     * Exposed to the layout through binding.setHandlers. Each listener marks every invalid field
     * but moves focus only to the first one.
     */
    public class Handlers {
        public final View.OnClickListener savePasswordListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error flag decides focus. If the password is empty and the repeat
                        // field holds "abc", both fields are marked and focus goes to the
                        // password. If both are empty they are equal, so only the password is
                        // marked.
                        boolean error = false;

                        String password = binding.passwordInput.getText().toString();
                        if (TextUtils.isEmpty(password)) {
                            binding.passwordInput.setError(getString(R.string.error_required_password));
                            if (!error)
                                binding.passwordInput.requestFocus();
                            error = true;
                        }

                        String repeat = binding.repeatPasswordInput.getText().toString();
                        // Compares the exact text, so a trailing space in one field counts as a
                        // mismatch.
                        if (!password.equals(repeat)) {
                            binding.repeatPasswordInput.setError(getString(R.string.error_repeat_password));
                            if (!error)
                                binding.repeatPasswordInput.requestFocus();
                            error = true;
                        }

                        // The user is changed only when every check passes, so a failed attempt
                        // leaves the working copy untouched.
                        if (!error) {
                            user.setPassword(password);
                            saveUser("password");
                        }
                    }
                };

        public final View.OnClickListener saveEmailListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean error = false;

                        String email = binding.emailInput.getText().toString();
                        if (TextUtils.isEmpty(email)) {
                            binding.emailInput.setError(getString(R.string.error_required_email));
                            if (!error)
                                binding.emailInput.requestFocus();
                            error = true;
                        }

                        String repeat = binding.repeatEmailInput.getText().toString();
                        if (!email.equals(repeat)) {
                            binding.repeatEmailInput.setError(getString(R.string.error_repeat_email));
                            if (!error)
                                binding.repeatEmailInput.requestFocus();
                            error = true;
                        }

                        if (!error) {
                            user.setEmail(email);
                            saveUser("email");
                        }
                    }
                };

        /**
         * The name must be non-empty. The birth year must parse through Util.yearToDate and pass
         * Util.invalidBirthDate; a parse failure and a rejected date both show the same birth-year
         * error.
         */
        public final View.OnClickListener saveInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.nameInput.getText().toString();
                boolean error = false;
                if (TextUtils.isEmpty(name)) {
                    binding.nameInput.setError(getString(R.string.error_required_name));
                    if (!error)
                        binding.nameInput.requestFocus();
                    error = true;
                }

                // birthDate is used below only when no error was set, which means yearToDate
                // returned and its date passed the check.
                Date birthDate = null;
                try {
                    birthDate = Util.yearToDate(binding.birthyearInput.getText().toString());
                    if (Util.invalidBirthDate(birthDate)) {
                        binding.birthyearInput.setError(getString(R.string.error_required_birthyear));
                        if (!error)
                            binding.birthyearInput.requestFocus();
                        error = true;
                    }
                } catch (NumberFormatException e) {
                    binding.birthyearInput.setError(getString(R.string.error_required_birthyear));
                    if (!error)
                        binding.birthyearInput.requestFocus();
                    error = true;
                }

                if (!error) {
                    user.setName(name);
                    user.setBirthdate(new DateTime(birthDate));
                    saveUser("info");
                }
            }
        };
    }

    /**
     * Headless fragment retained across configuration changes by setRetainInstance. Its started
     * flag and running AsyncTask therefore survive activity recreation, and the result reaches the
     * new activity.
     */
    public static class LoaderFragment extends Fragment {
        /**
         * Set on the first onActivityCreated, so later hosts only show the loading state and do
         * not send a second update.
         */
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /**
         * Calls the update endpoint off the main thread and wraps either the returned user or the
         * IOException in an AsyncResult for onPostExecute.
         */
        private void edit(final User user) {
            new AsyncTask<Void, Void, AsyncResult<User>>() {
                @Override
                protected AsyncResult<User> doInBackground(Void... unused) {
                    AsyncResult<User> result;
                    try {
                        result = new AsyncResult<>(App.getService().user().update(user).execute());
                    } catch (IOException e) {
                        result = new AsyncResult<>(e);
                    }
                    return result;
                }
                @Override
                protected void onPostExecute(AsyncResult<User> res) {
                    // get() either returns the updated user or throws the request's IOException,
                    // which goes to setError. Once done, the fragment goes, so a recreated activity
                    // neither shows it loading nor sends it again. No activity once the user has
                    // left.
                    if (getActivity() != null)
                        getFragmentManager().beginTransaction().remove(LoaderFragment.this).commitAllowingStateLoss();
                    try {
                        User updated = res.get();
                        // The analytics update runs on success even when no activity is attached;
                        // only the UI callback needs a host.
                        Util.mixpanelUpdateUser(updated, null);
                        if (getActivity() != null)
                            ((EditUserActivity)getActivity()).onUpdate(updated);
                    } catch (IOException e) {
                        if (getActivity() != null)
                            ((EditUserActivity)getActivity()).setError(e);
                    }
                }
            }.execute();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Shows the loading state on each host while the request runs; the request starts only
            // for the first. The user is rebuilt from the arguments, not read from the activity.
            super.onActivityCreated(savedInstanceState);

            ((EditUserActivity)getActivity()).binding.setLoadingState(getArguments().getString(
                    "loadingState"));

            if (!started) {
                started = true;
                User user = Util.fromJSON(getArguments().getString("user"), User.class);
                edit(user);
            }
        }
    }
}
