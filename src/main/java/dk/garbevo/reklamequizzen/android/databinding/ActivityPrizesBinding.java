/*
 * Binds the prizes screen layout to two boolean inputs, whether prizes exist and whether loading
 * is in progress, and turns them into visibility of the image, the prize list, the loading bar and
 * a list container. Each setter stores its value, sets a dirty bit and asks for a rebind.
 * executeBindings later copies and clears the bits under the object lock, derives visibilities,
 * and touches only views whose inputs changed. The included title binding is invalidated, queried
 * and executed together with this one, and its title text is set on a full pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityPrizesBinding extends android.databinding.ViewDataBinding {

    /**
     * Seven binding slots, indices 0 to 6, matching the count passed to mapBindings; slot 3, the
     * header, includes the title layout whose binding lands in slot 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(3, 
            new String[] {"actionbar_title"},
            new int[] {6},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.actionbar_title});
    }
    // views
    private final android.widget.FrameLayout mFrame;
    private final android.widget.ImageView mImage;
    private final android.widget.LinearLayout mHeader;
    private final android.widget.LinearLayout mListContainer;
    /**
     * Binding of the included title layout rather than a View, so no tag is cleared on it like on
     * the other slots.
     */
    private final dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding mActionbarTitle;
    private final android.support.v4.widget.ContentLoadingProgressBar mLoadingBar;
    public final android.support.v7.widget.RecyclerView recycler;
    // variables
    private boolean mHasPrizes;
    private boolean mLoading;

    /**
     * Fetches every slot once through mapBindings, casts each to its known type, then schedules a
     * full first bind.
     */
    public ActivityPrizesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mFrame = (android.widget.FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[1];
        this.mImage.setTag(null);
        this.mHeader = (android.widget.LinearLayout) bindings[3];
        this.mHeader.setTag(null);
        this.mActionbarTitle = (dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding) bindings[6];
        this.mLoadingBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[4];
        this.mLoadingBar.setTag(null);
        this.mListContainer = (android.widget.LinearLayout) bindings[5];
        this.mListContainer.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recycler.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set; because the masks 0x5, 0x6 and 0x7 all contain 0x4, the first
        // pass applies the fixed title and both inputs' current values.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing, which every mask in executeBindings includes,
     * so everything is recomputed; the child title binding is invalidated too so it redraws in the
     * same pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mActionbarTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or the included title binding has its
     * own.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mActionbarTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1; from it the image, the recycler and the list container are re-evaluated.
     */
    public void setHasPrizes(boolean HasPrizes) {
        this.mHasPrizes = HasPrizes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    /**
     * Sets bit 0x2; the loading bar and the list container depend on it.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so values can be supplied only through the typed setters.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int prizesVisibility = 0;
        boolean hasPrizesBoolean = false;
        boolean loadingHasPrizesBoolean = false;
        boolean listVisible = false;
        int listVisibility = 0;
        int loadingVisibility = 0;
        boolean loadingBoolean = false;
        boolean loadingBoolean1 = false;
        // Copying and clearing under the lock means a setter that runs while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hasPrizesBoolean = mHasPrizes;
        loadingBoolean = mLoading;

        // Runs for bit 0x1 or 0x4: with prizes the image and list are VISIBLE, otherwise both are
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPrizesBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read hasPrizes ? View.VISIBLE : View.GONE
                prizesVisibility = ((hasPrizesBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A loading state gives a visible bar; loadingBoolean1 holds its negation for the list
        // container rule below.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(loadingBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {

                    // read loading ? View.VISIBLE : View.GONE
                    loadingVisibility = ((loadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x7L) != 0) {
                // read loading ? false : true
                loadingBoolean1 = !(loadingBoolean);
                if((dirtyFlags & 0x7L) != 0) {
                    if(loadingBoolean1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        // Bit 0x100 is set above only when not loading, so hasPrizes is negated only then; while
        // loading, loadingHasPrizesBoolean keeps its false default.
        if ((dirtyFlags & 0x100L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPrizesBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read hasPrizes ? false : true
                loadingHasPrizesBoolean = !(hasPrizesBoolean);
        }
        // The container is visible only when not loading and there are no prizes. Example: loading
        // false and hasPrizes false give listVisible true and VISIBLE; loading true gives GONE
        // whatever hasPrizes is; loading false with hasPrizes true gives GONE while the image and
        // recycler become VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read (loading ? false : true) ? (hasPrizes ? false : true) : false
                listVisible = (loadingBoolean1) ? (loadingHasPrizesBoolean) : (false);
            if((dirtyFlags & 0x7L) != 0) {
                if(listVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (loading ? false : true) ? (hasPrizes ? false : true) : false ? View.VISIBLE : View.GONE
                listVisibility = ((listVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mImage.setVisibility(prizesVisibility);
            this.recycler.setVisibility(prizesVisibility);
        }
        // Applied only on a full invalidation: the title comes from string resources, and the
        // recycler is told its size does not change with its content.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mActionbarTitle.setTitle(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.prizes_title));
            this.recycler.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mLoadingBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mListContainer.setVisibility(listVisibility);
        }
        // Runs the child binding after its title was set above, so the included header shows it in
        // this same pass.
        mActionbarTitle.executePendingBindings();
    }

    /**
     * Throws a RuntimeException naming the actual tag when the root tag differs from the layout's
     * tag string, which includes a null tag.
     */
    public static ActivityPrizesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_prizes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrizesBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasPrizes
        flag 1 (0x2L): loading
        flag 2 (0x4L): Values
        flag 3 (0x8L): (loading ? false : true) ? (hasPrizes ? false : true) : false ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (loading ? false : true) ? (hasPrizes ? false : true) : false ? View.VISIBLE : View.GONE
        flag 5 (0x20L): loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (loading ? false : true) ? (hasPrizes ? false : true) : false
        flag 8 (0x100L): (loading ? false : true) ? (hasPrizes ? false : true) : false
        flag 9 (0x200L): hasPrizes ? View.VISIBLE : View.GONE
        flag 10 (0x400L): hasPrizes ? View.VISIBLE : View.GONE
    flag mapping end*/
}
