/*
 * Connects the forgot-password screen's views to two values, a loading flag and a handlers object,
 * and passes them to an included loading button while filling a description text. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and applies only the parts those bits cover. Bit 0x1 marks loading and
 * 0x2 marks handlers. Bit 0x4, set by invalidateAll and by the constructor, means everything. The
 * included button binding is invalidated, checked and executed together with this one.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ActivityForgotPasswordBinding extends ViewDataBinding {
  /**
   * Sized to the five binding slots; slot 1, the content layout, holds the included loading_button
   * layout at slot 3.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(5);
  private static final SparseIntArray viewsWithIds;
  static {
    includes.setIncludes(1,
        new String[] {"loading_button"},
        new int[] {3},
        new int[] {dk.garbevo.reklamequizzen.android.R.layout.loading_button});
    viewsWithIds = new SparseIntArray();
    // The email field has no tag of its own, so it is found by id and placed in slot 4.
    viewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.emailInput, 4);
  }
  // views
  private final ScrollView scrollView;
  private final LinearLayout contentLayout;
  private final dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding loadingButton;
  private final dk.garbevo.reklamequizzen.android.FontTextView descriptionText;
  public final dk.garbevo.reklamequizzen.android.FontEditText emailInput;
  // variables
  private boolean mLoading;
  private dk.garbevo.reklamequizzen.android.ForgotPasswordActivity.Handlers mHandlers;
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with the single
   * full-refresh bit 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills slots 0 to 4 from the view tree; the tagged plain views then have their tags cleared
    // with setTag(null).
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.emailInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[4];
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.loadingButton = (dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding) bindings[3];
    this.descriptionText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[2];
    this.descriptionText.setTag(null);
    setRootTag(root);
    // Runs last so that the first pass sets the static label and description as well as both
    // variables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The nested button keeps its own dirty bits, so it must be invalidated too or its label and
    // state would not be rewritten.
    loadingButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  public void setHandlers(dk.garbevo.reklamequizzen.android.ForgotPasswordActivity.Handlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  /**
   * Returns false for every id, so values can only be set through the typed setters.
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
      // Copying and clearing under the same lock the setters use means a setter called during this
      // pass marks bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Loading = mLoading;
    // From Handlers
    dk.garbevo.reklamequizzen.android.ForgotPasswordActivity.Handlers Handlers = mHandlers;
    // Computed From Handlers
    android.view.View.OnClickListener OnNewPasswordClickListener = (Handlers != null) ? Handlers.onNewPasswordClick : null;

    // The static label and styled description are written only on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {
      loadingButton.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.forgot_button));
      dk.garbevo.reklamequizzen.android.BindingUtil.setStyledText(descriptionText, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.forgot_description), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
    }
    // The mask 0x5 covers the loading bit or a full refresh. After setLoading alone the flags are
    // 0x1: 0x1 & 0x5 is non-zero, so the button is updated, and 0x1 & 0x6 is zero, so the listener
    // is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {
      loadingButton.setLoading(Loading);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      loadingButton.setOnClickListener(OnNewPasswordClickListener);
    }
    // Runs the button's pending bindings now, so the values just set on it take effect in this
    // same pass.
    loadingButton.executePendingBindings();
  }

  public static ActivityForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
    // Accepts only a root tagged for this layout and throws a RuntimeException for any other view.
    if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityForgotPasswordBinding(bindingComponent, view);
  }
}
