/*
 * Binds the label, description, expanded flag and click listener of one help entry to a
 * LinearLayout and two FontTextViews. Each setter sets its own bit (0x1, 0x2, 0x4 and 0x8) and
 * requests a rebind. invalidateAll sets 0x10, which every mask in executeBindings includes.
 * executeBindings clears the bits under lock and touches only the view properties whose bits were
 * set. Toggling the expanded flag therefore changes just the description's visibility.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import dk.garbevo.reklamequizzen.android.FontTextView;

/**
 * One help entry: its label always, its description only while expanded. A click anywhere on the
 * entry goes to the click listener.
 */
public class HelpItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;

    private final FontTextView labelText;

    private final FontTextView descriptionText;

    // variables
    private String mLabel;

    private String mDescription;

    private boolean mExpanded;

    private View.OnClickListener mClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public HelpItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (FontTextView) bindings[1];
        this.labelText.setTag(null);
        this.descriptionText = (FontTextView) bindings[2];
        this.descriptionText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * The full-refresh bit here is 0x10, because the four variables already use 0x1 through 0x8.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Example: setExpanded(false) sets 0x4; on the next pass 0x4 & 0x14 is non-zero, so the
     * description becomes GONE and takes no layout space, while its text stays as it was.
     */
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = mLabel;
        java.lang.String description = mDescription;
        boolean expanded = mExpanded;
        android.view.View.OnClickListener clickListener = mClickListener;
        // Starts as 0, which is VISIBLE, but is applied only under the same 0x14 mask that
        // computes it.
        int descriptionVisibility = 0;

        if ((dirtyFlags & 0x14L) != 0) {
            // read expanded ? View.VISIBLE : View.GONE
            descriptionVisibility = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The listener sits on the whole container; a null listener clears the container's click
        // handling.
        if ((dirtyFlags & 0x18L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.labelText.setText(label);
        }
        // The description text is updated even while collapsed, so expanding later shows the
        // latest text without another setDescription.
        if ((dirtyFlags & 0x12L) != 0) {
            this.descriptionText.setText(description);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
    }
    public static HelpItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fails with a RuntimeException quoting the found tag when the view is not this layout's root.
     */
    public static HelpItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/help_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpItemBinding(bindingComponent, view);
    }
}
