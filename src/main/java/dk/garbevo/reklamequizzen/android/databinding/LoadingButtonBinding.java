/*
 * Binds four values (disabled, loading, label and a click listener) onto a button and a progress
 * indicator inside a frame. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits, then
 * writes only the view properties whose inputs changed. The bits are 0x1 disabled, 0x2 listener,
 * 0x4 loading, 0x8 label and 0x10 "everything". Instances come from the constructor or from bind,
 * which first checks the root view's tag.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import dk.garbevo.reklamequizzen.android.FontButton;

public class LoadingButtonBinding extends ViewDataBinding {

    /**
     * Both statics are null, so mapBindings looks for no included layouts and no id-only views; it
     * collects just the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final FontButton button;

    private final ContentLoadingProgressBar loadingIndicator;

    // variables
    private boolean mDisabled;

    private View.OnClickListener mOnClickListener;

    private boolean mLoading;

    private String mLabel;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The third super argument is 0 because no observable fields are tracked; see onFieldChange,
     * which returns false.
     */
    public LoadingButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 3 sizes the bindings array, and the casts below depend on the views' order in
        // the layout: frame at 0, button at 1, indicator at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.container.setTag(null);
        this.button = (FontButton) bindings[1];
        this.button.setTag(null);
        this.loadingIndicator = (ContentLoadingProgressBar) bindings[2];
        this.loadingIndicator.setTag(null);

        setRootTag(root);
        // mDirtyFlags starts at -1 (all bits set), and this call replaces it with 0x10 so that the
        // first executeBindings writes every property.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 appears in every mask that executeBindings
            // tests (0x12, 0x14, 0x15, 0x18), so it already covers every pending bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter call or invalidateAll until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is only in mask 0x15, so this setter only recomputes the button's enabled state.
     */
    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x2 is only in mask 0x12 and re-sets just the button's listener.
     */
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in 0x15 and 0x14, so loading affects both the enabled state and the indicator's
     * visibility.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x8 is only in mask 0x18 and re-sets just the button text.
     */
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so values can be set only through the typed setters above.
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
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass
        // leaves its bit set for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notLoading = false;
        boolean disabled = false;
        android.view.View.OnClickListener onClickListener = null;
        int loadingViewVisible = 0;
        java.lang.String label = null;
        boolean loading = false;
        boolean notDisabled = false;
        boolean enabled = false;

        disabled = mDisabled;
        onClickListener = mOnClickListener;
        loading = mLoading;
        label = mLabel;

        // Mask 0x15 is disabled, loading or all; only these inputs affect the enabled state.
        if ((dirtyFlags & 0x15L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (loading) {
                    loadingViewVisible = View.VISIBLE;
                } else {
                    // The indicator shows only while loading.
                    loadingViewVisible = View.GONE;
                }
            }
            if (!loading) {
                notLoading = true;
            } else {
                notLoading = false;
            }
            // Bit 0x100 is set only when not loading and gates the notDisabled check below; while
            // loading, notDisabled stays false, but enabled is forced to false anyway.
            if ((dirtyFlags & 0x15L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (!disabled) {
                notDisabled = true;
            } else {
                notDisabled = false;
            }
        }
        // Example: disabled=false and loading=false give notLoading=true, then 0x100, then
        // notDisabled=true, so enabled=true. If loading is true, enabled is false whatever
        // disabled holds.
        if ((dirtyFlags & 0x15L) != 0) {
            if (notLoading) {
                enabled = notDisabled;
            } else {
                enabled = false;
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.button.setText(label);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // enabled only while not loading and not disabled
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.loadingIndicator.setVisibility(loadingViewVisible);
        }
    }
    /**
     * Throws RuntimeException unless the view's tag equals "layout/loading_button_0", so binding
     * the wrong layout fails here instead of failing on a bad cast.
     */
    public static LoadingButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/loading_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingButtonBinding(bindingComponent, view);
    }
}
