/*
 * Binds a label and a nullable count to two FontTextViews inside a LinearLayout. setLabel sets
 * dirty bit 0x1, setCount sets 0x2, and invalidateAll sets 0x4, which both masks include.
 * executeBindings clears the bits under lock and rewrites the label and the count independently.
 * Updating the count therefore leaves the label text untouched.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import dk.garbevo.reklamequizzen.android.FontTextView;

/**
 * Shows a count above its label. A null count shows as 0.
 */
public class CounterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;

    private final FontTextView countText;

    private final FontTextView labelText;

    // variables
    private String mLabel;

    private Integer mCount;

    // runtime
    private long mDirtyFlags = -1L;

    public CounterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 3 is the number of tagged views in the layout; indices 0 to 2 are taken in turn as the
        // container, the count and the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.countText = (FontTextView) bindings[1];
        this.countText.setTag(null);
        this.labelText = (FontTextView) bindings[2];
        this.labelText.setTag(null);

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

    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Null is accepted here; the conversion to text happens only in executeBindings.
     */
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.Integer count = mCount;
        java.lang.String countText = null;

        // Example: a count of 12 becomes "12"; the text is plain Integer.toString, with no padding
        // or digit grouping.
        if ((dirtyFlags & 0x6L) != 0) {
            // read Integer.toString(count)
            countText = java.lang.Integer.toString(safeUnbox(count));
        }

        // The label and the count are written under different masks, so setting one never rewrites
        // the other's view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.labelText.setText(label);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.countText.setText(countText);
        }
    }
    /**
     * Only the two-argument form exists here, so callers must pass a DataBindingComponent; a view
     * without this layout's tag fails with a RuntimeException.
     */
    public static CounterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/counter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CounterBinding(bindingComponent, view);
    }
}
