/*
 * Connects the ready screen layout to three strings: a title, a description and button text. Each
 * setter stores its string, sets a dirty bit and requests a rebind, and executeBindings updates
 * only the views whose string changed. Bit 0x8 is the full-refresh bit that every mask includes.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;

public class ActivityReadyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no views looked up by id, so every view comes
        // from a tagged slot (0–3).
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final FontButton btnContinue;
    private final LinearLayout mboundView0;
    private final FontTextView mboundView1;
    private final FontTextView mboundView2;
    // variables
    private String mDescription;
    private String mButtonText;
    private String mTitle;
    private long mDirtyFlags = -1L;

    public ActivityReadyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnContinue = (FontButton) bindings[3];
        this.btnContinue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because every mask in executeBindings contains 0x8.
                mDirtyFlags = 0x8L;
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

    /**
     * Bits: description 0x1, buttonText 0x2, title 0x4.
     */
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setButtonText(String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // The flags are taken and cleared under the lock, so setter calls made during the pass
        // trigger a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String description = mDescription;
        String buttonText = mButtonText;
        String title = mTitle;
        // 0xa is buttonText or full refresh; for example, after only setButtonText the flags are
        // 0x2, so only this block runs.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnContinue.setText(buttonText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The title goes through BindingUtil.setStyledText with the accent color, read from
            // resources on each pass.
            BindingUtil.setStyledText(this.mboundView1, title, getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setText(description);
        }
    }

    /**
     * Rejects any view whose tag is not "layout/activity_ready_0" with a RuntimeException.
     */
    public static ActivityReadyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_ready_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReadyBinding(bindingComponent, view);
    }
}
