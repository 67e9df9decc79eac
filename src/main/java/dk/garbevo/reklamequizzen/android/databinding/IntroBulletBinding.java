/*
 * Binds a number and a text to two FontTextViews inside a LinearLayout. setNumber sets dirty bit
 * 0x1, setText sets 0x2, and invalidateAll sets 0x4, which both masks include. executeBindings
 * snapshots and clears the bits under lock. It then rewrites only the view whose own bit, or the
 * full-refresh bit, was set since the last pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import dk.garbevo.reklamequizzen.android.FontTextView;

/**
 * One numbered line of the intro: the number in its box, then the text.
 */
public class IntroBulletBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;

    private final FontTextView numberText;

    private final FontTextView textView;

    // variables
    private int mNumber;

    private String mText;

    // runtime
    private long mDirtyFlags = -1L;

    public IntroBulletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 3 is the count of tagged views; indices 0 to 2 become the container, the number view and
        // the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.numberText = (FontTextView) bindings[1];
        this.numberText.setTag(null);
        this.textView = (FontTextView) bindings[2];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    /**
     * Sets only 0x1, so the next pass leaves the text view untouched.
     */
    public void setNumber(int Number) {
        this.mNumber = Number;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setText(String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always false: values can be set only through setNumber and setText.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int number = mNumber;
        java.lang.String text = mText;
        java.lang.String numberText = null;

        // The number is shown exactly as given: 3 shows "3" and 0 shows "0", with no offset added.
        if ((dirtyFlags & 0x5L) != 0) {
            numberText = java.lang.Integer.toString(number);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.numberText.setText(numberText);
        }
        // The text is written under 0x6, independent of the number, so a new number leaves the
        // text as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setText(text);
        }
    }
    /**
     * Only the two-argument form exists here; a view without this layout's tag fails with a
     * RuntimeException.
     */
    public static IntroBulletBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/intro_bullet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntroBulletBinding(bindingComponent, view);
    }
}
