/*
 * Binds a question number and a correct flag to one FontTextView, using dirty bits 0x1 for the
 * number, 0x2 for the flag and 0x4 for a full refresh. The setters only mark bits and request a
 * rebind. executeBindings works from a cleared snapshot of those bits and derives the text and the
 * background color separately. A change to only the flag therefore recolors the view without
 * rewriting its text.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import dk.garbevo.reklamequizzen.android.FontTextView;

/**
 * One answer of the result: its question number (number + 1, as the number counts from 0) on green
 * when correct, on red when wrong.
 */
public class CorrectIndicatorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FontTextView numberText;

    // variables
    private int mNumber;

    private boolean mCorrect;

    // runtime
    private long mDirtyFlags = -1L;

    public CorrectIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.numberText = (FontTextView) bindings[0];
        this.numberText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is in both masks, so a full refresh both renumbers and recolors the view.
     */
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

    public void setNumber(int Number) {
        this.mNumber = Number;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCorrect(boolean Correct) {
        this.mCorrect = Correct;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always false; the number and flag are reachable only through their typed setters.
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
        boolean correct = mCorrect;
        java.lang.String numberText = null;
        int backgroundColor = 0;

        // Example: number 0 shows "1" and number 9 shows "10".
        if ((dirtyFlags & 0x5L) != 0) {
            // read Integer.toString(number + 1)
            numberText = java.lang.Integer.toString(number + 1);
        }
        // backgroundColor keeps its 0 unless this branch runs, and it is applied only under the
        // same 0x6 mask, so the 0 never reaches the view.
        if ((dirtyFlags & 0x6L) != 0) {
            // read correct ? green : red
            backgroundColor = correct ? 0xff2e7d32 : 0xffc62828;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.numberText.setText(numberText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the background changes; the text color set by the layout stays as it is for
            // both outcomes.
            this.numberText.setBackgroundColor(backgroundColor);
        }
    }
    public static CorrectIndicatorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that quotes the tag it found when the view is not this layout's
     * root.
     */
    public static CorrectIndicatorBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/correct_indicator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CorrectIndicatorBinding(bindingComponent, view);
    }
}
