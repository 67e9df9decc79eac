/*
 * Sign-up form that checks name, email, a four-digit birth year, password and gender on the
 * device, then creates the account through a retained headless fragment so the request survives
 * rotation. The fragment posts the user, stores the returned token, fetches the new user and
 * applies any stored referral. It then reports to whichever SigninActivity is attached at that
 * point: onComplete on success, or setCreateError, which maps server error codes onto the matching
 * field. Success here, or a good result from the login screen started with request code 1001,
 * launches the optional "intent" extra and finishes.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.appspot.reklamequiz.rq.model.AuthToken;
import com.appspot.reklamequiz.rq.model.Referral;
import com.appspot.reklamequiz.rq.model.ReferralResult;
import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.util.DateTime;

import dk.garbevo.reklamequizzen.android.databinding.ActivitySigninBinding;

import java.io.IOException;
import java.util.Date;

public class SigninActivity extends AppCompatActivity {
    private ActivitySigninBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin);
        binding.setHandlers(new Handlers());
        // The email nudge shows only while the field is empty; the birth-year watcher below does
        // the same for its own nudge.
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.emailNudge.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });
        binding.birthyearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.birthyearNudge.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });
        App.mixpanel().track("Signup View Opened");
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Create Account");
    }

    /**
     * Called by the loader fragment each time it attaches, so a recreated screen also shows
     * progress.
     */
    void setLoading() {
        binding.setLoading(true);
    }

    /**
     * Clears loading, then chooses where the error goes. Known messages in the server's JSON error
     * details set an error on the email or birth-year field and focus it. Any other message,
     * missing details or a non-JSON IOException shows the general communication error. For
     * example, "ERROR_EMAIL_EXISTS" marks the email field with the already-exists text.
     */
    void setCreateError(IOException e) {
        binding.setLoading(false);
        if (e instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException err = (GoogleJsonResponseException) e;
            if (err.getDetails() != null) {
                switch (err.getDetails().getMessage()) {
                    case "ERROR_EMAIL_EXISTS":
                        binding.emailInput.setError(getString(R.string.error_email_exists));
                        binding.emailInput.requestFocus();
                        break;
                    case "ERROR_INVALID_EMAIL":
                        binding.emailInput.setError(getString(R.string.hint_email));
                        binding.emailInput.requestFocus();
                        break;
                    case "ERROR_INVALID_BIRTHDATE":
                        binding.birthyearInput.setError(getString(R.string.hint_birthyear));
                        binding.birthyearInput.requestFocus();
                        break;
                    default:
                        App.showCommError(e);
                        break;
                }
            } else {
                App.showCommError(e);
            }
        } else {
            App.showCommError(e);
        }
    }

    /**
     * Common end path for a newly created account and a successful login.
     */
    void onComplete() {
        Intent next = getIntent().getParcelableExtra("intent");
        if (next != null) {
            startActivity(next);
        }
        finish();
    }

    // create a non-anonymous user and switch App UID
    private void createUser(User user) {
        // The request belongs to the fragment, not to this activity, so it outlives recreation.
        // The user travels as JSON in the fragment's arguments and is read back in
        // onActivityCreated.
        SigninActivity.LoaderFragment loader = new SigninActivity.LoaderFragment();
        Bundle args = new Bundle();
        args.putString("user", Util.toJSON(user));
        loader.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(loader, "loader")
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        switch (requestCode) {
            // The result of the login screen; only RESULT_OK completes, and any other result drops
            // through to the default handling.
            case 1001:
                if (resultCode == RESULT_OK) {
                    onComplete();
                    break;
                }
                // falls through
            default:
                super.onActivityResult(requestCode, resultCode, i);
                break;
        }
    }

    public class Handlers {
        public void clearGenderError(View view) {
            // Gender errors are set on both radio buttons, so both are cleared together.
            binding.male.setError(null);
            binding.female.setError(null);
        }

        public void onTermsClick(View view) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://terms.example/generelle-betingelser/"));
            startActivity(i);
        }

        public final View.OnClickListener signinListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SigninActivity.this, LoginActivity.class);
                startActivityForResult(i, 1001);
            }
        };

        public final View.OnClickListener onCreateClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is checked even after one fails, so all errors show at once; the
                // error flag makes only the first invalid field take focus.
                User user = new User();
                boolean error = false;

                user.setName(binding.nameInput.getText().toString());
                if (TextUtils.isEmpty(user.getName())) {
                    binding.nameInput.setError(getString(R.string.missing_name));
                    if (!error) {
                        binding.nameInput.requestFocus();
                    }
                    error = true;
                }

                user.setEmail(binding.emailInput.getText().toString());
                if (TextUtils.isEmpty(user.getEmail())) {
                    binding.emailInput.setError(getString(R.string.hint_email));
                    if (!error) {
                        binding.emailInput.requestFocus();
                    }
                    error = true;
                }

                try {
                    String year = binding.birthyearInput.getText().toString();
                    // Rejects inputs such as "85" or "19850" before parsing. This
                    // NumberFormatException, or one thrown while parsing, lands in the catch
                    // below, which marks the field.
                    if (year.length() != 4) {
                        throw new NumberFormatException("must be 4 chars");
                    }
                    Date birthDate = Util.yearToDate(year);
                    // The date is set on the user even when it is then rejected; the error flag
                    // still blocks submission.
                    user.setBirthdate(new DateTime(birthDate));
                    if (Util.invalidBirthDate(birthDate)) {
                        binding.birthyearInput.setError(getString(R.string.hint_birthyear));
                        if (!error) {
                            binding.birthyearInput.requestFocus();
                        }
                        error = true;
                    }
                } catch (NumberFormatException e) {
                    binding.birthyearInput.setError(getString(R.string.hint_birthyear));
                    if (!error) {
                        binding.birthyearInput.requestFocus();
                    }
                    error = true;
                }

                user.setPassword(binding.passwordInput.getText().toString());
                if (TextUtils.isEmpty(user.getPassword())) {
                    binding.passwordInput.setError(getString(R.string.invalid_password));
                    if (!error) {
                        binding.passwordInput.requestFocus();
                    }
                    error = true;
                }

                // A missing gender marks both buttons and sets the error flag, but it does not
                // move the focus.
                switch (binding.genderInput.getCheckedRadioButtonId()) {
                    case R.id.male:
                        user.setGender("male");
                        break;
                    case R.id.female:
                        user.setGender("female");
                        break;
                    default:
                        binding.male.setError(getString(R.string.missing_gender));
                        binding.female.setError(getString(R.string.missing_gender));
                        error = true;
                        break;
                }

                // Creation starts only when all five checks pass.
                if (!error) {
                    createUser(user);
                }
            }
        };
    }

    /**
     * Headless retained fragment that owns the sign-up request. Because the instance is retained,
     * started survives rotation, and a reattached fragment does not send the request again.
     */
    public static class LoaderFragment extends Fragment {
        /**
         * Set on the first attach; it keeps later attaches to new hosts from creating the account
         * a second time.
         */
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // keep this fragment across configuration changes
            setRetainInstance(true);
        }

        private void createUser(User user) {
            // The stored referral ids are read on the calling thread and captured for the
            // background task.
            final String qId = App.getQuizID();
            final String refId = App.getRefID();
            new AsyncTask<Void, Void, AsyncResult<SignupResult>>() {
                @Override
                protected AsyncResult<SignupResult> doInBackground(Void... unused) {
                    AsyncResult<SignupResult> result;
                    try {
                        AuthToken tok = App.getService().users().add(user).execute();
                        // The token is stored at once, so it stays set even if a later step in
                        // this block throws.
                        App.setAuthToken(tok.getToken());
                        // If this fetch fails, the whole result becomes the error, even though the
                        // account already exists by then.
                        User newUser = App.getService().user().get().execute();
                        Referral ref = new Referral();
                        SignupResult res = new SignupResult();
                        res.token = tok.getToken();
                        res.user = newUser;
                        // A referral is applied only when a ref id was stored. The account and token
                        // exist by now, so a failed apply() leaves refLots at 0 and sign-up goes on.
                        if (refId != null) {
                            ref.setQuizId(qId);
                            ref.setRefId(refId);
                            try {
                                ReferralResult refRes = App.getService().referrals().apply(qId, ref).execute();
                                res.refLots = refRes.getLots();
                            } catch (IOException e) {
                                res.refLots = 0;
                            }
                        }
                        result = new AsyncResult<>(res);
                    } catch (IOException e) {
                        result = new AsyncResult<>(e);
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(AsyncResult<SignupResult> res) {
                    // Once done, the fragment goes, so a recreated activity neither shows it
                    // loading nor signs up again; no activity once the user has left.
                    if (getActivity() != null)
                        getFragmentManager().beginTransaction().remove(LoaderFragment.this).commitAllowingStateLoss();
                    try {
                        SignupResult sres = res.get();
                        // Links the existing analytics identity to the new user id before the app
                        // switches its user id.
                        App.mixpanel().alias(sres.user.getId(), App.mixpanel().getDistinctId());
                        App.setUID(sres.user.getId());
                        String refQID = null;
                        // Lots above 0 mean the referral was applied. The quiz id then goes into
                        // the profile update, and a toast shows the plural text with the count.
                        // For example, 3 lots picks the plural form for 3 and inserts 3.
                        if (sres.refLots > 0) {
                            refQID = qId;
                            if (getActivity() != null) {
                                String msg = getActivity().getResources().getQuantityString(R.plurals.referral_notification,
                                        sres.refLots, sres.refLots);
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        }
                        Util.mixpanelUpdateUser(sres.user, refQID);
                        App.mixpanel().track("Account Created");
                        // The activity is null once the user has left, and then no completion
                        // callback is made.
                        if (getActivity() != null)
                            ((SigninActivity)getActivity()).onComplete();
                    } catch (IOException e) {
                        Log.e("RQ", "error " + e.getMessage(), e);
                        if (getActivity() != null)
                            ((SigninActivity)getActivity()).setCreateError(e);
                    }
                }
            }.execute();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Each host shows loading while the request runs; the request starts only for the first.
            ((SigninActivity)getActivity()).setLoading();
            if (!started) {
                started = true;
                User user = Util.fromJSON(getArguments().getString("user"), User.class);
                createUser(user);
            }
        }
    }

    /**
     * Carries the background results to the main thread; refLots stays at its default 0 when no
     * referral was stored.
     */
    private static class SignupResult {
        private String token;
        private User user;
        private int refLots;
    }
}
