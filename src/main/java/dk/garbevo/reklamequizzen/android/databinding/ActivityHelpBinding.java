/*
 * Fills the help screen's included action bar with a title from a string resource and exposes the
 * recycler to the caller. There are no variables. The only dirty bit, 0x1, comes from
 * invalidateAll, so the title is rewritten only after an invalidation, and the nested action bar
 * binding is invalidated, checked and executed with this one.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityHelpBinding extends ViewDataBinding {
  /**
   * Four slots: slot 1, the content layout, holds the included actionbar_title layout at slot 2,
   * and the untagged recycler is found by id and placed in slot 3.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(4);
  private static final SparseIntArray viewsWithIds;
  static {
    includes.setIncludes(1,
        new String[] {"actionbar_title"},
        new int[] {2},
        new int[] {dk.garbevo.reklamequizzen.android.R.layout.actionbar_title});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.recycler, 3);
  }
  // views
  private final android.widget.FrameLayout rootFrame;
  private final android.widget.LinearLayout contentLayout;
  private final dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding actionbarTitle;
  public final android.support.v7.widget.RecyclerView recycler;
  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityHelpBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.actionbarTitle = (dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding) bindings[2];
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
    setRootTag(root);
    // Makes the first pass write the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The included title binding keeps its own flags and needs its own invalidation.
    actionbarTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (actionbarTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * There are no variables, so every id is rejected.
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
    synchronized(this) {
      // Reads and clears the flags together under the lock, so a concurrent invalidation lands in
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      // Written only when the full-refresh bit is present.
      actionbarTitle.setTitle(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.help_title));
    }
    // Executes the title binding right away, so the text just set appears in this pass.
    actionbarTitle.executePendingBindings();
  }

  public static ActivityHelpBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws a RuntimeException for a view that does not carry this layout's tag.
    if (!"layout/activity_help_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityHelpBinding(bindingComponent, view);
  }
}
