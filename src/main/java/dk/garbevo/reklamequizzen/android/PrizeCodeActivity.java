/*
 * Lets the user claim a prize: the activate listener adds a retained LoaderFragment, which asks
 * the prizes service to deactivate the prize by id on a background thread. While the request runs,
 * the fragment sets the activity's loading flag. When it finishes, the fragment removes itself and
 * either returns RESULT_OK through onDeactivated or reports a communication error through
 * setError. The fragment reaches the binding field through getActivity(), so onCreate must have
 * created the binding before the fragment attaches.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.appspot.reklamequiz.rq.model.Prize;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeCodeBinding;

import java.io.IOException;

public class PrizeCodeActivity extends AppCompatActivity {
	private ActivityPrizeCodeBinding binding;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setTitle("");
		Util.setTransparentTop(this);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_prize_code);

		Prize prize = Util.fromJSON(getIntent().getStringExtra("prize"), Prize.class);

		binding.setHandlers(new Handlers());
		binding.setPrize(prize);
	}

	@Override
	public void onResume() {
		super.onResume();
		App.track("Claim Prize");
	}

	/**
	 * The OK result reaches PrizeActivity, which then finishes with RESULT_OK as well.
	 */
	private void onDeactivated() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * Clears the loading flag so the screen stops showing progress, then reports the failure.
	 */
	void setError(IOException e) {
		binding.setLoading(false);
		App.showCommError(e);
	}

	private void activate() {
		LoaderFragment loader = new LoaderFragment();
		Bundle args = new Bundle();
		// The fragment receives only the id, read from the prize on the binding, so onCreate must
		// already have set that prize.
		args.putString("prizeid", binding.getPrize().getId());
		loader.setArguments(args);
		getSupportFragmentManager().beginTransaction()
			.add(loader, "loader")
			.commit();
	}

	/**
	 * Retained across configuration changes so that a running request survives when the activity
	 * is recreated.
	 */
	public static class LoaderFragment extends Fragment {
		/**
		 * Guards against a second request: onActivityCreated runs again for each recreated
		 * activity, but the retained instance keeps this flag.
		 */
		private boolean started;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}

		private void deactivate(final String prizeid) {
			new AsyncTask<Void, Void, AsyncResult<Void>>() {
				@Override
				protected AsyncResult<Void> doInBackground(Void... unused) {
					AsyncResult<Void> result;
					try {
						App.getService().prizes().deactivate(prizeid, null).execute();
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
					// Uses commitAllowingStateLoss because the result may arrive after the
					// activity has saved its state, where a plain commit would throw.
					getFragmentManager().beginTransaction().remove(LoaderFragment.this).commitAllowingStateLoss();
					((PrizeCodeActivity) getActivity()).binding.setLoading(false);
					try {
						res.get();
						((PrizeCodeActivity) getActivity()).onDeactivated();
					} catch (IOException e) {
						((PrizeCodeActivity) getActivity()).setError(e);
					}
				}
			}.execute();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			((PrizeCodeActivity) getActivity()).binding.setLoading(true);
			if (!started) {
				started = true;
				String prizeid = getArguments().getString("prizeid");
				deactivate(prizeid);
			}
		}
	}

	public class Handlers {
		public void onClose(View v) {
			PrizeCodeActivity.this.finish();
		}

		public final View.OnClickListener activateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activate();
			}
		};

	}
}
