/*
 * Asks the server to send a new password to an email address. The handler checks that the email is
 * non-empty, builds a LostPasswordRequest and passes it as JSON to a retained headless fragment.
 * The fragment puts each host into its loading state and sends the request once on a background
 * task. On success the activity opens ReadyActivity with confirmation texts and finishes. On
 * failure setError clears the loading state and either marks the email field or shows the general
 * communication error.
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

import com.appspot.reklamequiz.rq.model.LostPasswordRequest;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import dk.garbevo.reklamequizzen.android.databinding.ActivityForgotPasswordBinding;

import java.io.IOException;

public class ForgotPasswordActivity extends AppCompatActivity {
    private ActivityForgotPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        binding.setHandlers(new Handlers());
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Forgotten Password");
    }

    void setLoading() {
        binding.setLoading(true);
    }

    /**
     * Only the server code "ERROR_INVALID_EMAIL" is mapped to the email field. Other codes,
     * responses without details and plain IOExceptions all go to App.showCommError.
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
                    case "ERROR_INVALID_EMAIL":
                        binding.emailInput.setError(getString(R.string.error_invalid_email));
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
     * ReadyActivity gets its title, description, button text and analytics screen name through
     * extras. finish() removes this form, so going back from the confirmation does not return to
     * it.
     */
    void onComplete() {
        Intent intent = new Intent(this, ReadyActivity.class);
        intent.putExtra("title", getString(R.string.forgot_new_password));
        intent.putExtra("description", getString(R.string.forgot_confirmation));
        intent.putExtra("buttonText", getString(R.string.i_understand));
        intent.putExtra("screenName", "Password Sent");
        startActivity(intent);
        finish();
    }

    public class Handlers {
        public final View.OnClickListener onNewPasswordClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one field the flag only decides focus; the same pattern as the multi-field
                // forms is kept.
                boolean error = false;

                LostPasswordRequest req = new LostPasswordRequest();

                req.setEmail(binding.emailInput.getText().toString());
                if (TextUtils.isEmpty(req.getEmail())) {
                    binding.emailInput.setError(getString(R.string.error_required_email));
                    if (!error)
                        binding.emailInput.requestFocus();
                    error = true;
                }

                if (!error) {
                    requestPassword(req);
                }
            }
        };
    }

    /**
     * The request travels as JSON in the fragment's arguments, so the retained fragment can
     * rebuild it without reading from the activity.
     */
    private void requestPassword(LostPasswordRequest req) {
        LoaderFragment loader = new LoaderFragment();

        Bundle args = new Bundle();
        args.putString("req", Util.toJSON(req));
        loader.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(loader, "loader").commit();
    }

    /**
     * Headless fragment kept alive across configuration changes, so the background request and its
     * started flag outlive a recreated activity.
     */
    public static class LoaderFragment extends Fragment {
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /**
         * The endpoint returns nothing useful, so success is recorded as an AsyncResult holding
         * null, and failure as the caught IOException.
         */
        private void requestPassword(final LostPasswordRequest req) {
            new AsyncTask<Void, Void, AsyncResult<Void>>() {
                @Override
                protected AsyncResult<Void> doInBackground(Void... unused) {
                    AsyncResult<Void> result;
                    try {
                        App.getService().recover().lostpassword(req).execute();
                        result = new AsyncResult<>((Void) null);
                    } catch (IOException e) {
                        result = new AsyncResult<>(e);
                    }
                    return result;
                }
                @Override
                protected void onPostExecute(AsyncResult<Void> res) {
                    // No activity once the user has left. Else the fragment goes, so a recreated
                    // activity neither shows it loading nor sends it again.
                    if (getActivity() == null)
                        return;
                    getFragmentManager().beginTransaction().remove(LoaderFragment.this).commitAllowingStateLoss();
                    try {
                        // The value is always null; get() is called so that a stored IOException
                        // is rethrown into the catch below.
                        Void ignored = res.get();
                        ((ForgotPasswordActivity)getActivity()).onComplete();
                    } catch (IOException e) {
                        Log.e("RQ", "error " + e.getMessage(), e);
                        ((ForgotPasswordActivity)getActivity()).setError(e);
                    }
                }
            }.execute();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Switches each host to its loading state while the request runs; the request starts
            // only for the first.
            super.onActivityCreated(savedInstanceState);

            ((ForgotPasswordActivity)getActivity()).setLoading();

            if (!started) {
                started = true;
                LostPasswordRequest req = Util.fromJSON(getArguments().getString("req"),
                        LostPasswordRequest.class);

                requestPassword(req);
            }
        }
    }
}
