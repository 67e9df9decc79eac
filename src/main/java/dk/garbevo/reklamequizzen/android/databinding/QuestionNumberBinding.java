/*
 * Shows one int, setNumber's value, as decimal text in a single text view. setNumber sets bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings clears the flags and, when
 * either bit was set, converts the number with Integer.toString and writes it. Because the
 * constructor calls invalidateAll, the view shows "0" on the first bind if setNumber has not been
 * called.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import dk.garbevo.reklamequizzen.android.FontTextView;

public class QuestionNumberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FontTextView numberText;

    // variables
    private int mNumber;

    // runtime
    private long mDirtyFlags = -1L;

    public QuestionNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Only one view is collected, and it is both the root and the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.numberText = (FontTextView) bindings[0];
        this.numberText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    public void setNumber(int Number) {
        this.mNumber = Number;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Always returns false; use setNumber.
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
        // The snapshot-and-clear under the lock keeps setNumber calls made during this pass
        // pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String numberText = null;
        int number = 0;

        number = mNumber;

        // Example: setNumber(12) sets bit 0x1, and 0x1 & 0x3 is nonzero, so the text becomes "12";
        // negatives keep their sign, such as "-3".
        if ((dirtyFlags & 0x3L) != 0) {
            numberText = java.lang.Integer.toString(number);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.numberText.setText(numberText);
        }
    }
    /**
     * Uses the default component; the overload below throws if the tag is not
     * "layout/question_number_0".
     */
    public static QuestionNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QuestionNumberBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/question_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionNumberBinding(bindingComponent, view);
    }
}
