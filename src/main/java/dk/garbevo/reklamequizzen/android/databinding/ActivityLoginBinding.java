/*
 * Connects the login screen to a loading flag and a handlers object. It drives an included loading
 * button (label, loading state, login click) and fills the description and forgot-password link
 * texts. Setters set bit 0x1 for loading or 0x2 for handlers and request a rebind. invalidateAll
 * sets 0x4, meaning everything, and executeBindings applies only the covered parts. Clicks on the
 * forgot-password link go through a reused OnClickListenerImpl that forwards to the handlers'
 * onForgotClick.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Seven slots: slot 1 holds the included loading_button at slot 4, and the untagged email and
   * password fields are found by id at slots 5 and 6.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(7);
  private static final SparseIntArray viewsWithIds;
  static {
    includes.setIncludes(1,
        new String[] {"loading_button"},
        new int[] {4},
        new int[] {dk.garbevo.reklamequizzen.android.R.layout.loading_button});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.emailInput, 5);
    viewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.passwordInput, 6);
  }
  // views
  private final ScrollView scrollView;
  private final LinearLayout contentLayout;
  private final dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding loadingButton;
  private final dk.garbevo.reklamequizzen.android.FontTextView descriptionText;
  private final dk.garbevo.reklamequizzen.android.FontTextView forgotPasswordLink;
  public final dk.garbevo.reklamequizzen.android.FontEditText emailInput;
  public final dk.garbevo.reklamequizzen.android.FontEditText passwordInput;
  // variables
  private dk.garbevo.reklamequizzen.android.LoginActivity.Handlers mHandlers;
  private boolean mLoading;
  /**
   * Kept across passes so that one listener object is reused and only re-pointed at the current
   * handlers.
   */
  private OnClickListenerImpl mAndroidViewViewOnCl;
  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.emailInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[5];
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.loadingButton = (dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding) bindings[4];
    this.descriptionText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[2];
    this.descriptionText.setTag(null);
    this.forgotPasswordLink = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[3];
    this.forgotPasswordLink.setTag(null);
    this.passwordInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[6];
    setRootTag(root);
    // Ensures the first pass writes the button label, description and link text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The included button tracks its own flags, so it is invalidated separately.
    loadingButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending while this binding or the included button has dirty bits.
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

  /**
   * Marks only the loading bit, so the next pass updates the button state and leaves the listeners
   * alone.
   */
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  /**
   * Marks only the handlers bit, so the next pass rewrites both click listeners.
   */
  public void setHandlers(dk.garbevo.reklamequizzen.android.LoginActivity.Handlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  /**
   * Every id is rejected; values go through setLoading and setHandlers.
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
      // Takes and clears the flags in one locked step, so changes made during the pass are kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener OnLoginClickListener = null;
    android.view.View.OnClickListener OnForgotClickListener = null;
    boolean Loading = mLoading;
    dk.garbevo.reklamequizzen.android.LoginActivity.Handlers Handlers = mHandlers;
    // Listeners are resolved only when handlers or a full refresh is dirty and handlers are
    // present. With null handlers both stay null, and the write below then clears the listeners on
    // the button and the link.
    if ((dirtyFlags & 0x6L) != 0 && Handlers != null) {
      OnLoginClickListener = Handlers.onLoginClick;
      // reuse the forgot-password listener, pointing it at the current handlers
      if (mAndroidViewViewOnCl == null) {
        mAndroidViewViewOnCl = new OnClickListenerImpl();
      }
      // setValue returns the listener itself for non-null handlers.
      OnForgotClickListener = mAndroidViewViewOnCl.setValue(Handlers);
    }

    // Static texts are written only on a full refresh; the link text goes through setHtmlText.
    if ((dirtyFlags & 0x4L) != 0) {
      loadingButton.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.login_button));
      dk.garbevo.reklamequizzen.android.BindingUtil.setStyledText(descriptionText, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.login_description), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
      dk.garbevo.reklamequizzen.android.BindingUtil.setHtmlText(forgotPasswordLink, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.login_forgot_link));
    }
    // Mask 0x5 is the loading bit or a full refresh.
    if ((dirtyFlags & 0x5L) != 0) {
      loadingButton.setLoading(Loading);
    }
    // Mask 0x6 is the handlers bit or a full refresh. After setHandlers alone the flags are 0x2:
    // 0x2 & 0x6 is non-zero, so the listeners are rewritten, and 0x2 & 0x5 is zero, so the loading
    // state is untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      loadingButton.setOnClickListener(OnLoginClickListener);
      forgotPasswordLink.setOnClickListener(OnForgotClickListener);
    }
    // Applies the values just given to the included button in this same pass.
    loadingButton.executePendingBindings();
  }

  public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws a RuntimeException unless the view carries this layout's tag.
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoginBinding(bindingComponent, view);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    /**
     * The handlers whose onForgotClick receives each click; replaced on every handlers change.
     */
    private dk.garbevo.reklamequizzen.android.LoginActivity.Handlers value;

    /**
     * Returns null for null handlers, so a view is never given this listener while its value is
     * null.
     */
    public OnClickListenerImpl setValue(dk.garbevo.reklamequizzen.android.LoginActivity.Handlers value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.value.onForgotClick(view);
    }
  }
}
