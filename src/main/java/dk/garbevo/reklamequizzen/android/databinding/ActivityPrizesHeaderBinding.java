/*
 * Binds a prizes header holding one title view and no inputs: on a full pass it sets the title to
 * a string resource styled with the accent color through BindingUtil.setStyledText. The single
 * dirty bit 0x1 is set by invalidateAll and cleared when bindings execute, so later passes change
 * nothing until invalidateAll runs again.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.View;

public class ActivityPrizesHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mContainer;
    private final dk.garbevo.reklamequizzen.android.FontTextView mTitle;

    public ActivityPrizesHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root container and 1 is the title view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mTitle = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[1];
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the only bit executeBindings checks, forcing the title
                // to be styled again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        // Copying and clearing under the lock keeps an invalidation made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            dk.garbevo.reklamequizzen.android.BindingUtil.setStyledText(this.mTitle, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.prizes_header_title), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
        }
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static ActivityPrizesHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any root whose tag is not the layout's tag string, including a null tag, with a
     * RuntimeException naming that tag.
     */
    public static ActivityPrizesHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_prizes_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrizesHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Values
    flag mapping end*/
}
