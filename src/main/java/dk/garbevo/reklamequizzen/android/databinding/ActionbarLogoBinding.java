/*
 * Binds a toolbar layout with a logo image to a QuizDescription. On rebind, the quiz and the key
 * "logo_image" go to BindingUtil.loadImage for the image view. setQuiz marks bit 0x1 and
 * invalidateAll marks bit 0x2, and each requests a rebind. executeBindings clears the flags under
 * the lock and reloads the logo when either bit is set. bind rejects any root view not tagged for
 * the actionbar_logo layout.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class ActionbarLogoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.ImageView logoImage;
    // variables
    private com.appspot.reklamequiz.rq.model.QuizDescription mQuiz;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1;
    public ActionbarLogoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two tracked views: the toolbar at index 0 and the logo image at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.logoImage = (android.widget.ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 erases a pending 0x1 as well, but the 0x3 mask reloads the logo
                // from the current quiz anyway.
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
    public void setQuiz(com.appspot.reklamequiz.rq.model.QuizDescription Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            // Bit 0x1 belongs to the quiz variable; setting it schedules a rebind rather than
            // loading the logo at once.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // This binding maps no variable ids, so this returns false for every id.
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
        // The quiz is read after the lock is released, so a quiz set after the snapshot is picked
        // up by the rebind that setter requests.
        com.appspot.reklamequiz.rq.model.QuizDescription quiz = mQuiz;
        if ((dirtyFlags & 0x3L) != 0) {

            dk.garbevo.reklamequizzen.android.BindingUtil.loadImage(this.logoImage, quiz, "logo_image");
        }
    }
    public static ActionbarLogoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check makes sure the view was inflated from the actionbar_logo layout before it
        // is wrapped.
        if (!"layout/actionbar_logo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionbarLogoBinding(bindingComponent, view);
    }
}
