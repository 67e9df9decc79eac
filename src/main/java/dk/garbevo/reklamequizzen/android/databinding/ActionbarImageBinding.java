/*
 * Binds a toolbar layout that holds one image to a media URL, which is passed to
 * BindingUtil.loadImage on each rebind. setMediaURL marks bit 0x1 dirty and invalidateAll marks
 * bit 0x2, and each then requests a rebind. executeBindings takes and clears the flags under the
 * lock, then loads the image if either bit is set. bind accepts only a root view tagged for the
 * actionbar_image layout.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class ActionbarImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.ImageView imageView;
    // variables
    private String mMediaURL;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public ActionbarImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are tracked: index 0 is the toolbar and index 1 is the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        // The layout tag used to locate the view is cleared once the view has been mapped.
        this.imageView.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but nothing is lost, because the 0x3 mask
                // also fires on 0x2 and loads the current URL.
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
    public void setMediaURL(String MediaURL) {
        this.mMediaURL = MediaURL;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here, so the generic setter always returns false and
        // setMediaURL must be used instead.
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
            // The flags are copied and cleared under the lock; a setter called after this point
            // sets new bits and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mediaURL = mMediaURL;
        if ((dirtyFlags & 0x3L) != 0) {

            dk.garbevo.reklamequizzen.android.BindingUtil.loadImage(this.imageView, mediaURL);
        }
    }
    public static ActionbarImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/actionbar_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionbarImageBinding(bindingComponent, view);
    }
}
