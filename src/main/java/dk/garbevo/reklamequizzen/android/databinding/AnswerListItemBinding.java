/*
 * Binds an answer string and an AnswerHandlers object to one FontButton. Each setter stores its
 * value, sets a dirty bit and requests a rebind: 0x1 is the answer, 0x2 the handlers, and 0x4
 * marks everything stale. executeBindings later takes a snapshot of the bits, clears them under
 * the object's lock and updates only the button properties whose bits were set. Clicks pass
 * through one reused OnClickListenerImpl, which forwards them to whichever handlers were bound
 * last.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.QuestionsActivity;

/**
 * One answer button: shows the answer text and routes its click to the answer's handlers.
 */
public class AnswerListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FontButton answerButton;

    // variables
    private String mAnswer;

    private QuestionsActivity.AnswerHandlers mHandlers;

    /**
     * Created on the first bind that has non-null handlers and reused afterwards; each later bind
     * only repoints it at the current handlers.
     */
    private OnClickListenerImpl mClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public AnswerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.answerButton = (FontButton) bindings[0];
        this.answerButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4, which both masks in executeBindings include, so the next
     * pass rewrites the text and the listener together.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings has cleared the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setAnswer(String Answer) {
        this.mAnswer = Answer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setHandlers(QuestionsActivity.AnswerHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always false: no variable can be set by id, only through setAnswer and setHandlers.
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
        // The snapshot and reset happen under the lock the setters use, so a setter that runs
        // during a pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String answer = mAnswer;
        QuestionsActivity.AnswerHandlers handlers = mHandlers;
        android.view.View.OnClickListener handlersOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // With null handlers the listener stays null, and setOnClickListener(null) removes
            // click handling instead of leaving the old handlers attached.
            if (handlers != null) {
                // read handlers::onClick
                handlersOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(handlers));
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.answerButton.setText(answer);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.answerButton.setOnClickListener(handlersOnClickListener);
        }
    }
    public static AnswerListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fails with a RuntimeException that names the tag it found when the view does not carry this
     * layout's marker tag.
     */
    public static AnswerListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/answer_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnswerListItemBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QuestionsActivity.AnswerHandlers value;
        /**
         * Returns null for null handlers, so the caller installs no listener at all rather than
         * one whose onClick would call through null.
         */
        public OnClickListenerImpl setValue(QuestionsActivity.AnswerHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
