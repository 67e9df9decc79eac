/*
 * Lists the user's prizes in a RecyclerView whose first row is a header and whose other rows are
 * prizes. A retained LoaderFragment tagged "loader" fetches the list in the background and hands
 * it to setPrizes, which clears the loading flag and fills the adapter. Tapping a prize opens
 * PrizeActivity for a result. A RESULT_OK marks the list dirty, and the next onResume replaces the
 * loader so the list is fetched again.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.PrizeList;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizesBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizesHeaderBinding;
import dk.garbevo.reklamequizzen.android.databinding.UserOptionItemBinding;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PrizesActivity extends AppCompatActivity {

	/**
	 * Adapter positions are offset by one: position 0 is the header, and position n shows
	 * prizes[n-1].
	 */
	private static class PrizesAdapter extends RecyclerView.Adapter<BindHolder> {
		private final Activity ctx;
		private final LayoutInflater inflater;
		private List<Prize> prizes;

		PrizesAdapter(Activity ctx) {
			this.ctx = ctx;
			this.inflater = ctx.getLayoutInflater();
			// Starts empty, so getItemCount is 1 and only the header shows until the first load.
			this.prizes = Collections.emptyList();
		}

		public Prize getPrize(int position) {
			// Subtracts one for the header row; for example, position 3 returns the prize at index
			// 2. onBindViewHolder only calls this for prize rows, so position 0 never reaches it.
			return prizes.get(position - 1);
		}

		public void setPrizes(List<Prize> prizes) {
			this.prizes = prizes;
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is the header and 1 is a prize row; onCreateViewHolder handles exactly these
			// two values.
			return position == 0 ? 0 : 1;
		}

		@Override
		public void onBindViewHolder(BindHolder holder, int position) {
			// Header rows have nothing to bind, so only prize rows read a prize.
			if (holder.binding instanceof UserOptionItemBinding) {
				UserOptionItemBinding binding = (UserOptionItemBinding) holder.binding;
				final Prize p = getPrize(position);
				// toString() keeps only the characters of the styled result, so any spans it
				// carries are dropped from the label.
				binding.setLabel(BindingUtil.getStyledText(p.getDesc().getName(), 0, true).toString());
				binding.setAction(p.getDesc().getCompany());
				// Any non-empty state disables the row, while a null or "" state leaves it
				// enabled; the click listener is set in both cases.
				binding.setDisabled(!TextUtils.isEmpty(p.getState()));
				binding.setClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(ctx, PrizeActivity.class);
						i.putExtra("prize", Util.toJSON(p));
						// Started from the activity with request code 1, the code that
						// onActivityResult checks for.
						ctx.startActivityForResult(i, 1);
					}
				});
			}

			// Applies the bindings immediately instead of waiting for the next frame, so the row
			// is laid out with its data.
			holder.binding.executePendingBindings();
		}

		@Override
		public BindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			BindHolder holder;
			switch (viewType) {
				case 0: {
					View header = inflater.inflate(R.layout.activity_prizes_header, parent, false);
					ActivityPrizesHeaderBinding hb = ActivityPrizesHeaderBinding.bind(header);
					holder = new BindHolder(header, hb);
					break;
				}

				case 1: {
					View item = inflater.inflate(R.layout.user_option_item, parent, false);
					UserOptionItemBinding binding = UserOptionItemBinding.bind(item);
					holder = new BindHolder(item, binding);
					break;
				}

				default:
					// Unreachable for the two types getItemViewType returns.
					throw new RuntimeException();
			}

			return holder;
		}

		@Override
		public int getItemCount() {
			// The extra one is the header, so an empty list still yields one row.
			return prizes.size() + 1;
		}
	}

	private static class BindHolder extends RecyclerView.ViewHolder {
		final ViewDataBinding binding;

		BindHolder(View itemView, ViewDataBinding binding) {
			super(itemView);
			this.binding = binding;
		}
	}

	/**
	 * Set by onActivityResult when a prize screen returns OK, and consumed in onResume.
	 */
	private boolean dirty;
	private ActivityPrizesBinding binding;
	private PrizesAdapter adapter;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setTitle("");
		Util.setTransparentTop(this);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_prizes);
		// Progress stays visible until setPrizes runs.
		binding.setLoading(true);

		//noinspection ConstantConditions
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		adapter = new PrizesAdapter(this);
		RecyclerView list = binding.recycler;
		list.setAdapter(adapter);
		list.setLayoutManager(new LinearLayoutManager(this));

		// After recreation, the retained loader is still registered under this tag, so no second
		// one is added.
		if (getSupportFragmentManager().findFragmentByTag("loader") == null) {
			getSupportFragmentManager().beginTransaction()
				.add(new LoaderFragment(), "loader")
				.commit();
		}
	}

	private void setPrizes(List<Prize> prizes) {
		binding.setLoading(false);
		// An empty list sets hasPrizes to false.
		binding.setHasPrizes(prizes.size() > 0);
		adapter.setPrizes(prizes);
	}

	public static class LoaderFragment extends Fragment {
		/**
		 * Stays null until the first successful fetch; it is retained with the fragment, so a
		 * recreated activity gets the cached list without fetching again.
		 */
		private List<Prize> prizes;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}

		private void getPrizes() {
			new AsyncTask<Void, Void, AsyncResult<List<Prize>>>() {
				@Override
				protected AsyncResult<List<Prize>> doInBackground(Void... unused) {
					AsyncResult<List<Prize>> result;
					try {
						PrizeList list = App.getService().prizes().list().execute();
						// A null response or a null item list becomes an empty list, so setPrizes
						// never receives null.
						List<Prize> prizes = (list == null) ? null : list.getItems();
						if (prizes == null)
							prizes = Collections.emptyList();
						result = new AsyncResult<>(prizes);
					} catch (IOException e) {
						result = new AsyncResult<>(e);
					}
					return result;
				}

				@Override
				protected void onPostExecute(AsyncResult<List<Prize>> res) {
					try {
						// Stored even when no activity is attached, so the next onActivityCreated
						// can deliver it.
						prizes = res.get();
						if (LoaderFragment.this.getActivity() != null) {
							((PrizesActivity) getActivity()).setPrizes(prizes);
						}
					} catch (IOException e) {
						// On failure, prizes stays null and the loading flag stays set, so a later
						// onActivityCreated fetches again.
						App.showCommError(e);
					}
				}
			}.execute();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// The first attach fetches the list; later attaches reuse the cached one.
			if (prizes == null) {
				getPrizes();
			} else {
				((PrizesActivity) getActivity()).setPrizes(prizes);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// One loader at a time: a prize that came back changed replaces it, so the list loads again.
		Fragment loader = getSupportFragmentManager().findFragmentByTag("loader");
		if (loader == null || dirty) {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			if (loader != null)
				t.remove(loader);
			// The new fragment starts with null prizes, so its onActivityCreated fetches a fresh
			// list.
			t.add(new LoaderFragment(), "loader").commit();
			dirty = false;
		}
		App.track("Prize List");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					// Only a success marks the list stale; the reload itself happens in onResume,
					// which runs after this callback when the user returns.
					dirty = true;
					break;
				}
				// other results fall through to the default handling
			default:
				super.onActivityResult(requestCode, resultCode, i);
		}
	}
}
