/*
 * Drives one ImageView from four values: media type, an onLoad Runnable, a blur flag and a
 * QuizDescription. Each setter stores its value, sets its own bit (0x1, 0x2, 0x4 or 0x8) and
 * requests a rebind, and invalidateAll sets 0x10. executeBindings clears the flags and, if any bit
 * was set, makes a single BindingUtil.loadImage call with all four current values. Even changing
 * only onLoad or blur therefore repeats that whole call.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.appspot.reklamequiz.rq.model.QuizDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;

public class QuizBackgroundBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ImageView imageView;

    // variables
    private String mMediaType;

    private Runnable mOnLoad;

    private boolean mBlur;

    private QuizDescription mQuiz;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The root view is the image view itself, collected as the single binding.
     */
    public QuizBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is within mask 0x1f, so the first pass after construction calls loadImage even
            // though all four values may still be null or false.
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

    public void setMediaType(String MediaType) {
        this.mMediaType = MediaType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnLoad(Runnable OnLoad) {
        this.mOnLoad = OnLoad;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setBlur(boolean Blur) {
        this.mBlur = Blur;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setQuiz(QuizDescription Quiz) {
        this.mQuiz = Quiz;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Always returns false; values are set only through the typed setters.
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
        // Flags are taken and zeroed atomically, so a setter that runs during loadImage triggers
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaType = null;
        java.lang.Runnable onLoad = null;
        boolean blur = false;
        QuizDescription quiz = null;

        mediaType = mMediaType;
        onLoad = mOnLoad;
        blur = mBlur;
        quiz = mQuiz;

        // Mask 0x1f covers all five bits, so any setter or invalidateAll leads to exactly one
        // loadImage call here, with the values read above.
        if ((dirtyFlags & 0x1fL) != 0) {
            BindingUtil.loadImage(this.imageView, quiz, mediaType, blur, onLoad);
        }
    }
    /**
     * Uses the default component; the overload checks for the tag "layout/quiz_background_0".
     */
    public static QuizBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QuizBackgroundBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/quiz_background_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuizBackgroundBinding(bindingComponent, view);
    }
}
