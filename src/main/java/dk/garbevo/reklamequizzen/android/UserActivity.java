/*
 * Shows the signed-in user's account screen. On creation it binds the layout, attaches click
 * handlers, and adds a retained loader fragment once; that fragment fetches the user from the
 * service off the main thread and pushes the result into the activity's binding. The edit handler
 * sends the current user as JSON to the edit screen under request code 1001. onActivityResult
 * reads the returned JSON back into the binding when that request ends with RESULT_OK. Signing out
 * clears the stored authentication and closes the screen.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.appspot.reklamequiz.rq.model.User;

import dk.garbevo.reklamequizzen.android.databinding.ActivityUserBinding;

import java.io.IOException;

public class UserActivity extends AppCompatActivity {

	public static class LoaderFragment extends Fragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Retaining the instance keeps this fragment, and any task it started, alive across
			// activity recreation instead of rebuilding it.
			setRetainInstance(true);
		}

		private void getUser() {
			// The service call runs in doInBackground, off the main thread. An IOException is
			// wrapped in the AsyncResult rather than thrown, so it reaches onPostExecute on the
			// main thread, where get() rethrows it.
			new AsyncTask<Void, Void, AsyncResult<User>>() {
				@Override
				protected AsyncResult<User> doInBackground(Void... unused) {
					AsyncResult<User> result;
					try {
						result = new AsyncResult<>(App.getService().user().get().execute());
					} catch (IOException e) {
						result = new AsyncResult<>(e);
					}
					return result;
				}

				@Override
				protected void onPostExecute(AsyncResult<User> res) {
					try {
						User user = res.get();
						// No activity once the user has left the screen.
						if (getActivity() != null)
							((UserActivity) getActivity()).binding.setUser(user);
					} catch (IOException e) {
						// On a communication failure the error is shown and the binding keeps
						// whatever user it had before.
						App.showCommError(e);
					}
				}
			}.execute();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// onActivityCreated runs again for each new host activity, so a retained fragment
			// fetches the user again after every recreation.
			getUser();
		}
	}

	public class Handlers {
		public View.OnClickListener signoutListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.clearAuth();
				App.mixpanel().track("Account Signed Out");
				UserActivity.this.finish();
			}
		};

		public final View.OnClickListener editListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(UserActivity.this, EditUserActivity.class);
				i.putExtra("user", Util.toJSON(binding.getUser()));
				// The request code 1001 must match the check in onActivityResult, or the edited
				// user is never applied.
				startActivityForResult(i, 1001);
			}
		};

		public final View.OnClickListener prizesListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(UserActivity.this, PrizesActivity.class);
				startActivity(i);
			}
		};
	}

	private ActivityUserBinding binding;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_user);
		binding.setHandlers(new Handlers());

		FragmentManager fm = getSupportFragmentManager();
		// After recreation the retained fragment is still registered under the "loader" tag, so
		// this lookup stops a second loader from being added.
		if (fm.findFragmentByTag("loader") == null) {
			fm.beginTransaction().add(new LoaderFragment(), "loader").commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		App.track("Account Menu");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		// Other request codes, and results that are not RESULT_OK such as a cancelled edit, go to
		// the default handling and leave the shown user unchanged.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			User user = Util.fromJSON(i.getStringExtra("user"), User.class);
			binding.setUser(user);
		} else {
			super.onActivityResult(requestCode, resultCode, i);
		}
	}
}
