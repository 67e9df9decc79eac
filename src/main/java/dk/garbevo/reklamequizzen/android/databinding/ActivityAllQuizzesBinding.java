/*
 * Binds the all-quizzes screen: a root LinearLayout that includes the title toolbar layout, plus a
 * RecyclerView found by id. There are no variables. The only dirty bit, 0x1, comes from
 * invalidateAll and makes executeBindings push the all_quizzes string into the included title
 * binding. Invalidation and pending-binding checks are passed on to the included title binding,
 * and each rebind flushes it, so the title updates in the same pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class ActivityAllQuizzesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three tracked views: the root layout at 0, the included title binding at 1, and the
        // recycler at 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root layout (index 0) holds one include of actionbar_title, which becomes index 1 as
        // a child binding instead of a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_title"},
            new int[] {1},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.actionbar_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler has no binding expressions and is found by its id, so its tag is left as it
        // is.
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.quiz_recycler, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView quizRecycler;
    private final android.widget.LinearLayout containerLayout;
    private final dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding titleBinding;

    private long mDirtyFlags = -1;
    public ActivityAllQuizzesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBinding = (dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding) bindings[1];
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.quizRecycler = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included title has its own dirty flags, so it must be invalidated separately for a
        // full rebind.
        titleBinding.invalidateAll();
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included title still has unapplied changes, even
        // if its own flags are clear.
        if (titleBinding.hasPendingBindings()) {
            return true;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The title comes from a fixed string resource and is therefore set only on full
            // invalidation.
            titleBinding.setTitle(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.all_quizzes));
        }
        // Runs on every pass so that the title set just above is applied at once instead of
        // waiting for the child's own scheduled rebind.
        titleBinding.executePendingBindings();
    }
    public static ActivityAllQuizzesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_all_quizzes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Wraps the view only after the tag check confirms it came from the activity_all_quizzes
        // layout.
        return new ActivityAllQuizzesBinding(bindingComponent, view);
    }
}
