/*
 * Keeps a user and a handlers object in fields; each setter ORs its bit into the dirty word and
 * requests a rebind. executeBindings takes and clears the word under the lock, then refreshes the
 * three texts when the user or full bit is set and the three button listeners when the handlers or
 * full bit is set. With no included layouts and no id-only views, mapBindings yields just the
 * seven bound views.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.User;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.UserActivity;

/**
 * Binds the account screen: the user's name, email and birth year, and the edit, prizes and sign-out
 * buttons. Dirty bits: 0x1 user, 0x2 handlers, 0x4 full rebind.
 */
public class ActivityUserBinding extends ViewDataBinding {

    /**
     * Null, as is sViewsWithIds, because the layout includes no other layouts and has no views
     * with only an id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;

    private final FontTextView nameText;

    private final FontTextView emailText;

    private final FontTextView birthyearText;

    private final FontButton editButton;

    private final FontButton prizesButton;

    private final FontButton signoutButton;

    // variables
    private User mUser;

    private UserActivity.Handlers mHandlers;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 is the root layout, slots 1 to 3 the name, email and birth-year texts, slots 4 to 6
     * the edit, prizes and sign-out buttons.
     */
    public ActivityUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (FontTextView) bindings[1];
        this.nameText.setTag(null);
        this.emailText = (FontTextView) bindings[2];
        this.emailText.setTag(null);
        this.birthyearText = (FontTextView) bindings[3];
        this.birthyearText.setTag(null);
        this.editButton = (FontButton) bindings[4];
        this.editButton.setTag(null);
        this.prizesButton = (FontButton) bindings[5];
        this.prizesButton.setTag(null);
        this.signoutButton = (FontButton) bindings[6];
        this.signoutButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty word with the full-rebind bit 0x4, which both masks in executeBindings
     * contain.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Without child bindings, only this binding's own flags decide the answer.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Edits made inside the User after this call are not tracked; call setUser again to refresh
     * the texts.
     */
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public User getUser() {
        return mUser;
    }
    public void setHandlers(UserActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id; variables are set only through setUser and setHandlers.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        UserActivity.Handlers handlers = mHandlers;
        java.lang.String userName = null;
        java.lang.String userEmail = null;
        com.google.api.client.util.DateTime userBirthdate = null;
        View.OnClickListener handlersEditListener = null;
        View.OnClickListener handlersPrizesListener = null;
        View.OnClickListener handlersSignoutListener = null;

        // Mask 0x5 is user or full rebind. A null user leaves all three locals null, so name and
        // email are emptied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                userName = user.getName();
                userEmail = user.getEmail();
                userBirthdate = user.getBirthdate();
            }
        }
        // The listeners are read straight from the Handlers fields, without wrapping, so a null
        // field removes that button's listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (handlers != null) {
                handlersEditListener = handlers.editListener;
                handlersPrizesListener = handlers.prizesListener;
                handlersSignoutListener = handlers.signoutListener;
            }
        }

        // Example: if a later user has no birthdate, the helper is skipped and the birth year
        // shown before stays in place.
        if ((dirtyFlags & 0x5L) != 0) {
            this.nameText.setText(userName);
            this.emailText.setText(userEmail);
            // The user arrives after the first pass, and setBirthyearText needs a date.
            if (userBirthdate != null) {
                BindingUtil.setBirthyearText(this.birthyearText, userBirthdate);
            }
        }
        // Null handlers clear all three listeners at once.
        if ((dirtyFlags & 0x6L) != 0) {
            this.editButton.setOnClickListener(handlersEditListener);
            this.prizesButton.setOnClickListener(handlersPrizesListener);
            this.signoutButton.setOnClickListener(handlersSignoutListener);
        }
    }

    /**
     * Throws a RuntimeException unless the view's tag equals the activity_user layout marker.
     */
    public static ActivityUserBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserBinding(bindingComponent, view);
    }
}
