/*
 * Fills one prize row from a PrizeDescription and a QuizActivity.PrizeHandlers. The name goes
 * through BindingUtil.setStrippedText, the amount is shown as the amount followed by "x", and
 * clicks on the inner prize layout are forwarded to the handlers. Setters set dirty bits (0x1
 * handlers, 0x2 prizeDesc, 0x4 all) and request a rebind; executeBindings consumes the bits and
 * updates only the affected views. One OnClickListenerImpl is created lazily and reused on every
 * later rebind.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.PrizeDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.QuizActivity;

public class PrizeListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;

    private final LinearLayout prizeLayout;

    private final FontTextView amountText;

    private final FontTextView nameText;

    // variables
    private QuizActivity.PrizeHandlers mHandlers;

    private PrizeDescription mPrizeDesc;
    /**
     * Holds the listener after the first bind with non-null handlers; later rebinds only swap the
     * handlers it forwards to.
     */
    private OnClickListenerImpl mClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public PrizeListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four views are collected in layout order: outer container, prize layout, amount text,
        // then name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.prizeLayout = (LinearLayout) bindings[1];
        this.prizeLayout.setTag(null);
        this.amountText = (FontTextView) bindings[2];
        this.amountText.setTag(null);
        this.nameText = (FontTextView) bindings[3];
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks (0x5 and 0x6), so a full invalidation rebinds the listener
            // and both texts.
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
     * Bit 0x1 only reaches mask 0x5, which covers the click listener.
     */
    public void setHandlers(QuizActivity.PrizeHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x2 only reaches mask 0x6, which covers the amount and name texts.
     */
    public void setPrizeDesc(PrizeDescription PrizeDesc) {
        this.mPrizeDesc = PrizeDesc;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always returns false, so only the typed setters change values.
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
        // Taking and clearing the flags under the lock keeps any setter call made during this pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String amountText = null;
        java.lang.String nameText = null;
        java.lang.Integer prizeDescAmount = null;
        android.view.View.OnClickListener handlersOnClickListener = null;
        QuizActivity.PrizeHandlers handlers = mHandlers;
        PrizeDescription prizeDesc = mPrizeDesc;

        if ((dirtyFlags & 0x5L) != 0) {
            // With null handlers, handlersOnClickListener stays null, and the prize layout's
            // listener is set to null below.
            if (handlers != null) {
                // read handlers::onClick, reusing one listener instance
                OnClickListenerImpl listener;
                if (mClickListener == null) {
                    listener = new OnClickListenerImpl();
                    mClickListener = listener;
                } else {
                    listener = mClickListener;
                }
                // setValue returns the same instance for non-null handlers, so the view keeps the
                // listener it already has.
                handlersOnClickListener = listener.setValue(handlers);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (prizeDesc != null) {
                // read prizeDesc::name
                // read prizeDesc::amount
                nameText = prizeDesc.getName();
                // getAmount returns an Integer that may be null, and it stays null when prizeDesc
                // is null.
                prizeDescAmount = prizeDesc.getAmount();
            }

            // read prizeDesc.amount + "x"
            amountText = (prizeDescAmount) + ("x");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.prizeLayout.setOnClickListener(handlersOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.amountText.setText(amountText);
            // nameText is null here when prizeDesc is null; setStrippedText receives it unchanged.
            BindingUtil.setStrippedText(this.nameText, nameText);
        }
    }
    /**
     * Uses the default binding component; the two-argument overload does the tag check.
     */
    public static PrizeListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PrizeListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/prize_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrizeListItemBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the stored handlers. It is installed on the view only when setValue
     * returned non-null, that is, when it holds non-null handlers.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QuizActivity.PrizeHandlers value;
        public OnClickListenerImpl setValue(QuizActivity.PrizeHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
