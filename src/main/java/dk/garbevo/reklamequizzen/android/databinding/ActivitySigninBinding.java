/*
 * Connects the sign-in screen layout to a loading flag and a SigninActivity.Handlers object. The
 * layout includes a loading button and a user-option row, which are separate bindings updated
 * alongside this one. Setters mark dirty bits and request a rebind; executeBindings wires click
 * listeners from the handlers, sets the fixed texts on a full refresh (bit 0x4) and passes the
 * loading flag to the included button. The name, email, birth-year, password and gender views are
 * only exposed as public fields, and no binding pass touches them.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontEditText;
import dk.garbevo.reklamequizzen.android.FontRadioButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.SigninActivity;

public class ActivitySigninBinding extends ViewDataBinding  {

    /**
     * View slot 1 includes loading_button in slot 7, and the root (slot 0) includes
     * user_option_item in slot 8; ids for the form inputs and nudge texts map to slots 9–15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"loading_button"},
            new int[] {7},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.loading_button});
        sIncludes.setIncludes(0, 
            new String[] {"user_option_item"},
            new int[] {8},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.user_option_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.nameInput, 9);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.emailInput, 10);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.emailNudge, 11);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.birthyearInput, 12);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.birthyearNudge, 13);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.passwordInput, 14);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.genderInput, 15);
    }
    // views
    public final FontEditText birthyearInput;
    public final FontTextView birthyearNudge;
    public final FontEditText emailInput;
    public final FontTextView emailNudge;
    public final FontRadioButton female;
    public final RadioGroup genderInput;
    public final FontRadioButton male;
    private final LinearLayout mboundView0;
    private final UserOptionItemBinding mboundView08;
    private final LinearLayout mboundView1;
    private final LoadingButtonBinding mboundView7;
    private final FontTextView mboundView2;
    private final FontTextView mboundView3;
    private final FontTextView mboundView6;
    public final FontEditText nameInput;
    public final FontEditText passwordInput;
    // variables
    private boolean mLoading;
    private SigninActivity.Handlers mHandlers;
    private OnClickListenerImpl mTermsListener;
    private OnClickListenerImpl1 mClearGenderListener;
    private long mDirtyFlags = -1L;

    public ActivitySigninBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0–6 are tagged views, 7–8 are included bindings and 9–15 are views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.birthyearInput = (FontEditText) bindings[12];
        this.birthyearNudge = (FontTextView) bindings[13];
        this.emailInput = (FontEditText) bindings[10];
        this.emailNudge = (FontTextView) bindings[11];
        // Only tagged views have their tag cleared; views found by id, such as genderInput, keep
        // theirs.
        this.female = (FontRadioButton) bindings[5];
        this.female.setTag(null);
        this.genderInput = (RadioGroup) bindings[15];
        this.male = (FontRadioButton) bindings[4];
        this.male.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView08 = (UserOptionItemBinding) bindings[8];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (LoadingButtonBinding) bindings[7];
        this.mboundView2 = (FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameInput = (FontEditText) bindings[9];
        this.passwordInput = (FontEditText) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x4 is set, yet it is in every mask, so all blocks run. The two included bindings are
     * invalidated too, because they keep their own flags.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView7.invalidateAll();
        mboundView08.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding still has dirty flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView08.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Loading uses bit 0x1 and handlers uses 0x2; several calls before a rebind are applied in one
     * pass.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setHandlers(SigninActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id; values come only through setLoading and setHandlers.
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
        // The flags are copied and cleared under the lock, so a setter racing with this pass
        // schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener terms = null;
        View.OnClickListener handlersSigninAndroidViewViewOnClickListenerNull = null;
        View.OnClickListener handlersOnCreateClickAndroidViewViewOnClickListenerNull = null;
        boolean loading = mLoading;
        View.OnClickListener clearGenderError = null;
        SigninActivity.Handlers handlers = mHandlers;

        // 0x6 is the handlers bit or full refresh. If handlers is null, all four listener locals
        // stay null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (handlers != null) {
                // read <clearGenderError>handlers::clearGenderError
                clearGenderError = (((mClearGenderListener == null) ? (mClearGenderListener = new OnClickListenerImpl1()) : mClearGenderListener).setValue(handlers));
                // read <terms>handlers::onTermsClick
                terms = (((mTermsListener == null) ? (mTermsListener = new OnClickListenerImpl()) : mTermsListener).setValue(handlers));
                // read handlers::signinListener
                handlersSigninAndroidViewViewOnClickListenerNull = handlers.signinListener;
                // read handlers::onCreateClick
                handlersOnCreateClickAndroidViewViewOnClickListenerNull = handlers.onCreateClick;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Both radio buttons share one listener that calls clearGenderError.
            this.female.setOnClickListener(clearGenderError);
            this.male.setOnClickListener(clearGenderError);
            // The have-account row sends clicks to signinListener, the included create button
            // sends them to onCreateClick, and the terms text (slot 6) sends them to onTermsClick.
            this.mboundView08.setClickListener(handlersSigninAndroidViewViewOnClickListenerNull);
            this.mboundView7.setOnClickListener(handlersOnCreateClickAndroidViewViewOnClickListenerNull);
            this.mboundView6.setOnClickListener(terms);
        }
        // Runs only on a full refresh, setting every text from string and color resources.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView08.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_have_account));
            this.mboundView08.setAction(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_login));
            this.mboundView7.setLabel(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_create));
            BindingUtil.setStyledText(this.mboundView2, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_title), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
            // The secondary text color is set on the view before setStyledText applies the text
            // with the primary color.
            this.mboundView3.setTextColor(getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.text_secondary));
            BindingUtil.setStyledText(this.mboundView3, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_text), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.text_primary));
            BindingUtil.setStyledText(this.mboundView6, getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.signin_terms), getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
        }
        // 0x5 is the loading bit or full refresh; the flag is passed to the included button, so a
        // change reaches it in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView7.setLoading(loading);
        }
        // The included bindings execute after their label, listener and loading values have been
        // set above, so those values take effect now.
        mboundView7.executePendingBindings();
        mboundView08.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the handlers target. setValue returns this, or null for a null target, so a
         * listener is attached only when it can forward clicks.
         */
        private SigninActivity.Handlers value;
        public OnClickListenerImpl setValue(SigninActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked terms text to onTermsClick.
            this.value.onTermsClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        /**
         * Same setValue contract as the terms listener, used by both gender radio buttons.
         */
        private SigninActivity.Handlers value;
        public OnClickListenerImpl1 setValue(SigninActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked radio button to clearGenderError.
            this.value.clearGenderError(arg0);
        }
    }

    /**
     * Rejects any view not tagged "layout/activity_signin_0" with a RuntimeException naming the
     * tag it found.
     */
    public static ActivitySigninBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_signin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySigninBinding(bindingComponent, view);
    }
}
