/*
 * Binds a list-row layout to five variables: a click listener on the inner layout, label text and
 * its color, action text, and a rotation on a plain view. Each setter stores its value, sets its
 * own bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. Bit 0x40 forces a full
 * refresh, so the first pass after construction writes every view.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.view.View;

public class UserOptionItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final dk.garbevo.reklamequizzen.android.FontTextView mboundView2;
    private final dk.garbevo.reklamequizzen.android.FontTextView mboundView3;
    private final android.view.View mboundView4;
    // variables
    private boolean mDisabled;
    private float mRotation;
    private android.view.View.OnClickListener mClickListener;
    private String mAction;
    private String mLabel;
    // dirty flag
    private long mDirtyFlags = -1;

    public UserOptionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 5 slots indexed by the layout's view tags, and each cast below
        // relies on the layout putting the matching view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x40, and every mask in executeBindings includes it, so this one
                // bit makes every view update on the next pass.
                mDirtyFlags = 0x40L;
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

    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setRotation(float Rotation) {
        this.mRotation = Rotation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public void setAction(String Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so variables can only be set through the typed setters.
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
            // Copying and zeroing under the lock means a setter called while views update sets a
            // fresh bit for another pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Disabled
        boolean Disabled = mDisabled;
        // Rotation
        float Rotation = mRotation;
        // ClickListener
        android.view.View.OnClickListener ClickListener = mClickListener;
        // color
        int labelTextColor = 0;
        // Action
        String Action = mAction;
        // Label
        String Label = mLabel;

        if ((dirtyFlags & 0x41L) != 0) {
            if((dirtyFlags & 0x41L) != 0) {
                if(Disabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // label text color depends on the disabled state
            if(Disabled) {
                labelTextColor = getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.text_disabled);
            } else {
                labelTextColor = getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.text_primary);
            }
        }

        // Each mask pairs one setter bit with 0x40: 0x44 listener, 0x60 label, 0x50 action, 0x42
        // rotation.
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView1.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView2.setText(Label);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView2.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView3.setText(Action);
        }
        // On builds below SDK 11 the rotation value is stored but never applied to the view.
        if ((dirtyFlags & 0x42L) != 0) {

                // View.setRotation needs API 11

                if(getBuildSdkInt() >= 11) {
            this.mboundView4.setRotation(Rotation);
        }
        }
    }
    public static UserOptionItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserOptionItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's tag, putting the actual tag in the
        // message.
        if (!"layout/user_option_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserOptionItemBinding(bindingComponent, view);
    }
}
