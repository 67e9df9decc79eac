/*
 * Signs a user in with email and password. The handler checks that both fields are non-empty and
 * passes the credentials as JSON to a retained headless fragment. On a background task the
 * fragment authenticates, stores the token with App.setAuthToken, then fetches the user and stores
 * its id with App.setUID, in that order. On success the activity returns RESULT_OK and finishes;
 * on failure setError marks the fields or shows the general communication error.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.appspot.reklamequiz.rq.model.AuthToken;
import com.appspot.reklamequiz.rq.model.Credentials;
import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import dk.garbevo.reklamequizzen.android.databinding.ActivityLoginBinding;

import java.io.IOException;

public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setHandlers(new Handlers());
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Login");
    }

    void setLoading() {
        binding.setLoading(true);
    }

    /**
     * The server code "ERROR_INVALID_USER_OR_PASSWORD" marks both fields with the same message and
     * focuses the email. Other codes, responses without details and plain IOExceptions go to
     * App.showCommError.
     */
    void setError(IOException e) {
        binding.setLoading(false);

        if (!(e instanceof GoogleJsonResponseException)) {
            App.showCommError(e);
        } else {
            GoogleJsonResponseException err = (GoogleJsonResponseException)e;
            if (err.getDetails() == null) {
                App.showCommError(e);
            } else {
                switch (err.getDetails().getMessage()) {
                    case "ERROR_INVALID_USER_OR_PASSWORD":
                        binding.emailInput.setError(getString(R.string.error_invalid_user_or_password));
                        binding.passwordInput.setError(getString(R.string.error_invalid_user_or_password));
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
     * The caller learns of the sign-in only through RESULT_OK; the token and uid were already
     * stored in App by the background task.
     */
    void onComplete() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The credentials, password included, travel as JSON in the fragment's arguments, so the
     * retained fragment can rebuild them after the activity is recreated.
     */
    private void login(Credentials cred) {
        LoaderFragment loader = new LoaderFragment();

        Bundle args = new Bundle();
        args.putString("cred", Util.toJSON(cred));
        loader.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(loader, "loader").commit();
    }

    public class Handlers {
        public final View.OnClickListener onLoginClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both fields are empty, both are marked and focus stays on the email, the
                // first one checked.
                boolean error = false;

                Credentials cred = new Credentials();

                cred.setEmail(binding.emailInput.getText().toString());
                if (TextUtils.isEmpty(cred.getEmail())) {
                    binding.emailInput.setError(getString(R.string.error_required_email));
                    if (!error)
                        binding.emailInput.requestFocus();
                    error = true;
                }

                cred.setPassword(binding.passwordInput.getText().toString());
                if (TextUtils.isEmpty(cred.getPassword())) {
                    binding.passwordInput.setError(getString(R.string.error_required_password));
                    if (!error)
                        binding.passwordInput.requestFocus();
                    error = true;
                }

                if (!error) {
                    login(cred);
                }
            }
        };

        /**
         * Opens the forgot-password screen without finishing this one, so going back returns to
         * the login form.
         */
        public void onForgotClick(View v) {
            startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
        }
    }

    /**
     * Headless fragment retained across configuration changes, so the login task and its started
     * flag survive activity recreation.
     */
    public static class LoaderFragment extends Fragment {
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        private void login(final Credentials cred) {
            new AsyncTask<Void, Void, AsyncResult<TokenAndUser>>() {
                @Override
                protected AsyncResult<TokenAndUser> doInBackground(Void... unused) {
                    AsyncResult<TokenAndUser> result;
                    try {
                        // The token is stored before the user fetch, so the second call runs after
                        // App.setAuthToken has been given the new token.
                        AuthToken tok = App.getService().users().authenticate(cred).execute();
                        App.setAuthToken(tok.getToken());
                        User user = App.getService().user().get().execute();
                        App.setUID(user.getId());
                        result = new AsyncResult<>(new TokenAndUser(tok.getToken(), user));
                    } catch (IOException e) {
                        result = new AsyncResult<>(e);
                    }
                    return result;
                }
                @Override
                protected void onPostExecute(AsyncResult<TokenAndUser> res) {
                    // Once done, the fragment goes, so a recreated activity neither shows it
                    // loading nor logs in again; no activity once the user has left.
                    if (getActivity() != null)
                        getFragmentManager().beginTransaction().remove(LoaderFragment.this).commitAllowingStateLoss();
                    try {
                        // Called only to rethrow a stored IOException; the token and user it
                        // returns are not used here.
                        res.get();
                        // The sign-in is tracked on success even when no activity is attached.
                        App.mixpanel().track("Account Signed In");
                        if (getActivity() != null)
                            ((LoginActivity)getActivity()).onComplete();
                    } catch (IOException e) {
                        Log.e("RQ", "error " + e.getMessage(), e);
                        if (getActivity() != null)
                            ((LoginActivity)getActivity()).setError(e);
                    }
                }
            }.execute();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Switches each host to its loading state while the login runs; the login starts only
            // for the first.
            super.onActivityCreated(savedInstanceState);

            ((LoginActivity)getActivity()).setLoading();

            // Guards against a second login when onActivityCreated runs again for a recreated
            // host.
            if (!started) {
                started = true;
                Credentials cred = Util.fromJSON(getArguments().getString("cred"), Credentials.class);
                login(cred);
            }
        }
    }
}
