/*
 * Binds the edit-account screen. It has a title bar, name and birth-year inputs filled from a
 * User, email and password inputs, and three loading buttons that save info, email and password.
 * Each variable owns a dirty bit: loadingState 0x1, user 0x2, handlers 0x4. invalidateAll sets
 * 0x8, which also drives the labels that come from resources. executeBindings snapshots and clears
 * the flags, then works out values only for groups whose bit or 0x8 is set. It writes those values
 * into views and child bindings, then flushes all four children so the included layouts update in
 * the same pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class ActivityEditUserBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve tracked views: indexes 0 to 3 are direct views with expressions, 4 to 7 are
        // included layouts, and 8 to 11 are plain views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root layout (index 0) includes the title at index 4; the content layout (index 1)
        // includes three loading buttons at indexes 5, 6 and 7.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_title"},
            new int[] {4},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.actionbar_title});
        sIncludes.setIncludes(1, 
            new String[] {"loading_button", "loading_button", "loading_button"},
            new int[] {5, 6, 7},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.loading_button,
                dk.garbevo.reklamequizzen.android.R.layout.loading_button,
                dk.garbevo.reklamequizzen.android.R.layout.loading_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // These inputs have no binding expressions. They are only exposed as fields, so their tags
        // are not cleared in the constructor.
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.email_input, 8);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.repeat_email_input, 9);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.password_input, 10);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.repeat_password_input, 11);
    }
    // views
    public final dk.garbevo.reklamequizzen.android.FontEditText birthyearInput;
    private final dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding savePasswordButton;
    private final dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding titleBinding;
    public final dk.garbevo.reklamequizzen.android.FontEditText repeatEmailInput;
    private final android.widget.LinearLayout rootLayout;
    public final dk.garbevo.reklamequizzen.android.FontEditText passwordInput;
    private final dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding saveInfoButton;
    private final android.widget.LinearLayout contentLayout;
    public final dk.garbevo.reklamequizzen.android.FontEditText nameInput;
    private final dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding saveEmailButton;
    public final dk.garbevo.reklamequizzen.android.FontEditText emailInput;
    public final dk.garbevo.reklamequizzen.android.FontEditText repeatPasswordInput;
    // variables
    private dk.garbevo.reklamequizzen.android.EditUserActivity.Handlers mHandlers;
    private com.appspot.reklamequiz.rq.model.User mUser;
    private String mLoadingState;

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1;
    public ActivityEditUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.birthyearInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[3];
        this.birthyearInput.setTag(null);
        this.emailInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[8];
        this.titleBinding = (dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.saveInfoButton = (dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding) bindings[5];
        this.saveEmailButton = (dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding) bindings[6];
        this.savePasswordButton = (dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding) bindings[7];
        this.nameInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[2];
        this.nameInput.setTag(null);
        this.passwordInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[10];
        this.repeatEmailInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[9];
        this.repeatPasswordInput = (dk.garbevo.reklamequizzen.android.FontEditText) bindings[11];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every group mask (0x9, 0xa, 0xc) includes it, so a full
                // invalidation recomputes everything. Each child binding keeps separate flags and
                // is invalidated too.
                mDirtyFlags = 0x8L;
        }
        titleBinding.invalidateAll();
        saveInfoButton.invalidateAll();
        saveEmailButton.invalidateAll();
        savePasswordButton.invalidateAll();
        requestRebind();
    }
    /**
     * Pending means either this binding's flags or any of the four included bindings still has
     * unapplied changes.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (saveInfoButton.hasPendingBindings()) {
            return true;
        }
        if (saveEmailButton.hasPendingBindings()) {
            return true;
        }
        if (savePasswordButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void setHandlers(dk.garbevo.reklamequizzen.android.EditUserActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x4 groups the three save listeners taken from the handlers.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public void setUser(com.appspot.reklamequiz.rq.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 drives the name and birth-year fields.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setLoadingState(String LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x1 drives which button spins and whether the buttons are disabled.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        boolean loadingInfo = false;
        boolean loadingEmail = false;
        boolean loadingPassword = false;
        java.lang.String userName = null;
        dk.garbevo.reklamequizzen.android.EditUserActivity.Handlers handlers = mHandlers;
        com.google.api.client.util.DateTime userBirthdate = null;
        boolean anyLoading = false;
        com.appspot.reklamequiz.rq.model.User user = mUser;
        android.view.View.OnClickListener handlersSaveInfoListener = null;
        android.view.View.OnClickListener handlersSaveEmailListener = null;
        android.view.View.OnClickListener handlersSavePasswordListener = null;
        java.lang.String loadingState = mLoadingState;

        // For example, with loadingState "email" only the email button shows loading, but
        // anyLoading is true, so all three are disabled. With null, nothing loads and all are
        // enabled. With any other string, no button spins, yet all are disabled.
        if ((dirtyFlags & 0x9L) != 0) {
            if (loadingState != null) {
                loadingInfo = loadingState.equals("info");
                loadingEmail = loadingState.equals("email");
                loadingPassword = loadingState.equals("password");
            }
            // every button is disabled while any save is in progress
            anyLoading = loadingState != null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null user the name and birthdate stay null: the name field is cleared, and
                // setBirthyearText needs a non-null date.
                if (user != null) {
                    userName = user.getName();
                    userBirthdate = user.getBirthdate();
                }
        }
        // With null handlers the three listeners stay null and are passed on as null to the
        // buttons.
        if ((dirtyFlags & 0xcL) != 0) {
                if (handlers != null) {
                    handlersSavePasswordListener = handlers.savePasswordListener;
                    handlersSaveInfoListener = handlers.saveInfoListener;
                    handlersSaveEmailListener = handlers.saveEmailListener;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The birthdate is handed unconverted to BindingUtil.setBirthyearText, and the name is
            // written straight into its field.
            dk.garbevo.reklamequizzen.android.BindingUtil.setBirthyearText(this.birthyearInput, userBirthdate);
            this.nameInput.setText(userName);
        }
        // Title and button labels are fixed resource strings, so they are set only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            titleBinding.setTitle(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.edit_user));
            saveInfoButton.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.save_account_info));
            saveEmailButton.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.save_email));
            savePasswordButton.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.save_password));
        }
        // Loading and disabled states are pushed together so each button reflects one snapshot of
        // loadingState.
        if ((dirtyFlags & 0x9L) != 0) {

                saveInfoButton.setLoading(loadingInfo);
                saveInfoButton.setDisabled(anyLoading);
                saveEmailButton.setLoading(loadingEmail);
                saveEmailButton.setDisabled(anyLoading);
                savePasswordButton.setLoading(loadingPassword);
                savePasswordButton.setDisabled(anyLoading);
        }
        // Listener changes reach the buttons only through their own bindings, which the flush
        // below applies.
        if ((dirtyFlags & 0xcL) != 0) {

                saveInfoButton.setOnClickListener(handlersSaveInfoListener);
                saveEmailButton.setOnClickListener(handlersSaveEmailListener);
                savePasswordButton.setOnClickListener(handlersSavePasswordListener);
        }
        // The children are flushed on every pass, even with no bits set, so values pushed into
        // them above take effect before this method returns.
        titleBinding.executePendingBindings();
        saveInfoButton.executePendingBindings();
        saveEmailButton.executePendingBindings();
        savePasswordButton.executePendingBindings();
    }
    public static ActivityEditUserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the activity_edit_user layout tag, or no binding is created and a
        // RuntimeException is thrown.
        if (!"layout/activity_edit_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditUserBinding(bindingComponent, view);
    }
}
