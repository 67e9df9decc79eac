/*
 * Binds a toolbar layout with a title text view to one string. Each rebind writes the current
 * title into the FontTextView. setTitle marks bit 0x1 and invalidateAll marks bit 0x2, and both
 * request a rebind. executeBindings takes and clears the flags under the lock and sets the text if
 * either bit is set. bind accepts only a root view tagged for the actionbar_title layout.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class ActionbarTitleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    private final dk.garbevo.reklamequizzen.android.FontTextView titleText;
    // variables
    private String mTitle;

    /**
     * -1 keeps everything dirty until invalidateAll in the constructor sets exactly 0x2.
     */
    private long mDirtyFlags = -1;
    public ActionbarTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the toolbar and index 1 is the title text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.titleText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[1];
        this.titleText.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 clears a pending 0x1, which is harmless because the 0x3
                // mask still writes the current title.
                mDirtyFlags = 0x2L;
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
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The title is stored first, and the dirty bit then schedules the write; other
            // bindings call this to push their own title strings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // No generic variable ids are supported, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null title reaches setText as null, which a TextView shows as empty text.
            this.titleText.setText(title);
        }
    }
    public static ActionbarTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/actionbar_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionbarTitleBinding(bindingComponent, view);
    }
}
