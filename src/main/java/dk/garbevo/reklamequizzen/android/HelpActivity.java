/*
 * Shows help as a scrolling list: a header row followed by one expandable row for each title and
 * description pair from string array resources. Adapter position 0 is the header and position n
 * shows items[n - 1]. Each row's expanded state is stored on its HelpItem, so a recycled row is
 * rebound with its own item's state. The header's title also counts taps and toggles testing mode
 * through App.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.garbevo.reklamequizzen.android.databinding.ActivityHelpBinding;
import dk.garbevo.reklamequizzen.android.databinding.HelpItemBinding;

public class HelpActivity extends AppCompatActivity {
    private ActivityHelpBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setTitle("");
        Util.setTransparentTop(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        // The toolbar from the layout becomes the action bar; the title was set to empty above, so
        // the bar shows no title text.
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        RecyclerView list = binding.recycler;
        list.setAdapter(new HelpItemsAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Help");
    }

    private static class HelpItem {
        HelpItem(String title, String description) {
            this.title = title;
            this.description = description;
        }

        final String title;
        final String description;
        /**
         * Kept on the model rather than the view, because RecyclerView reuses row views for other
         * positions.
         */
        boolean expanded;
    }

    /**
     * For the header row the binding is null; onBindViewHolder uses that to skip binding.
     */
    private static class BindHolder extends RecyclerView.ViewHolder {
        BindHolder(View itemView, HelpItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        final HelpItemBinding binding;
    }

    private static class HelpItemsAdapter extends RecyclerView.Adapter<BindHolder> {
        HelpItemsAdapter(Activity ctx) {
            this.ctx = ctx;
            this.inflater = ctx.getLayoutInflater();

            // The titles array sets the item count; the descriptions array must have at least as
            // many entries, or the loop throws ArrayIndexOutOfBoundsException.
            String[] titles = ctx.getResources().getStringArray(R.array.help_titles);
            String[] descriptions = ctx.getResources().getStringArray(R.array.help_descriptions);

            items = new HelpItem[titles.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = new HelpItem(titles[i], descriptions[i]);
            }
        }

        private final Activity ctx;
        private final LayoutInflater inflater;
        private final HelpItem[] items;
        /**
         * Tap counter and window start for the header title; both live in the adapter, so they
         * reset when the activity builds a new adapter.
         */
        private int clickCount;
        private long startClick;

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header and type 1 a help item; onCreateViewHolder accepts only these
            // two.
            return (position == 0) ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(BindHolder holder, int position) {
            if (holder.binding != null) {
                final HelpItemBinding binding = holder.binding;
                // Offset by one for the header: position 1 shows items[0].
                final HelpItem item = items[position - 1];
                binding.setLabel(item.title);
                binding.setDescription(item.description);
                binding.setExpanded(item.expanded);
                // A new listener on each bind captures this position's item, so a recycled view
                // toggles the item it currently shows.
                binding.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.expanded = !item.expanded;
                        binding.setExpanded(item.expanded);
                    }
                });
                // Applies the new values at once instead of on the next frame, so a reused row
                // never briefly shows the previous item.
                holder.binding.executePendingBindings();
            }
        }

        @Override
        public BindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BindHolder holder;
            switch (viewType) {
                case 0: {
                    View header = inflater.inflate(R.layout.help_item_header, parent, false);
                    // Seven taps on the title within five seconds toggle testing mode
                    header.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap starts a 5000 ms window. A tap that comes more than
                            // 5000 ms after the window start resets the count and opens a new
                            // window. With taps at 0 s and every 0.8 s after it, the seventh tap
                            // comes at 4.8 s and toggles the mode. startClick is then set to 0, so
                            // the next tap opens a fresh window.
                            long now = System.currentTimeMillis();
                            if (now - startClick > 5000) {
                                clickCount = 0;
                                startClick = now;
                            }
                            clickCount += 1;
                            if (clickCount == 7) {
                                startClick = 0;
                                App.toggleTestingMode();
                            }
                        }
                    });
                    holder = new BindHolder(header, null);
                    break;
                }
                case 1: {
                    View item = inflater.inflate(R.layout.help_item, parent, false);
                    holder = new BindHolder(item, HelpItemBinding.bind(item));
                    break;
                }
                default:
                    // Unreachable while getItemViewType returns only 0 or 1.
                    throw new RuntimeException();
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header.
            return items.length + 1;
        }
    }
}
