/*
 * Binds a Quiz and an expired flag to a list row that has a background image, an overlay, an info
 * panel, a status panel, a logo, a title and a divider. Setters set bit 0x1 (expired) or 0x2
 * (quiz) and request a rebind; invalidateAll sets 0x4. executeBindings clears the flags and
 * updates only the view groups that depend on the changed inputs. The background image depends on
 * both inputs; visibilities depend only on expired; the logo and title depend only on the quiz.
 * clickRoot is the only public view, so callers attach row clicks to it.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontTextView;

public class QuizListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout clickRoot;

    private final ImageView image;

    private final View overlay;

    private final LinearLayout infoLayout;

    private final LinearLayout statusLayout;

    private final ImageView logo;

    private final FontTextView titleText;

    private final View divider;

    // variables
    private boolean mExpired;

    private Quiz mQuiz;

    // runtime
    private long mDirtyFlags = -1L;

    public QuizListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Eight views are collected in layout order, and each cast below depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds);
        this.clickRoot = (FrameLayout) bindings[0];
        this.clickRoot.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.overlay = (View) bindings[2];
        this.overlay.setTag(null);
        this.infoLayout = (LinearLayout) bindings[3];
        this.infoLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[4];
        this.statusLayout.setTag(null);
        this.logo = (ImageView) bindings[5];
        this.logo.setTag(null);
        this.titleText = (FontTextView) bindings[6];
        this.titleText.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every mask used below (0x5, 0x6, 0x7), so the first pass sets every
            // view.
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
     * Bit 0x1 affects masks 0x5 (visibilities and status) and 0x7 (background image).
     */
    public void setExpired(boolean Expired) {
        this.mExpired = Expired;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x2 affects masks 0x6 (logo and title) and 0x7 (background image).
     */
    public void setQuiz(Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always returns false; use setExpired or setQuiz.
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
        // Copying and zeroing under the lock keeps updates that arrive during this pass pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expired = mExpired;
        boolean notExpired = false;
        java.lang.String quizDescShortTitle = null;
        int expiredInvisible = 0;
        Quiz quiz = mQuiz;
        int expiredVisibleGone = 0;
        QuizDescription quizDesc = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (expired) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            // Expired gives overlay and info VISIBLE, divider INVISIBLE and status disabled; not
            // expired gives overlay and info GONE, divider VISIBLE and status enabled.
            if ((dirtyFlags & 0x5L) != 0) {
                notExpired = !expired;
                expiredInvisible = expired ? View.INVISIBLE : View.VISIBLE;
                expiredVisibleGone = expired ? View.VISIBLE : View.GONE;
            }
            // quizDesc is read on every pass that reaches here, so the background reload below
            // uses the current description even when only expired changed.
            if (quiz != null) {
                // read quiz.desc
                quizDesc = quiz.getDesc();
            }
            // The short title is read only when the quiz or everything changed; it stays null when
            // the quiz or its desc is null.
            if ((dirtyFlags & 0x6L) != 0 && quizDesc != null) {
                // read quizDesc.shortTitle
                quizDescShortTitle = quizDesc.getShortTitle();
            }
        }
        // Any of the three bits reloads the background, passing the expired flag along with the
        // current description.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtil.loadImage(this.image, quizDesc, "list_background_image", expired);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.overlay.setVisibility(expiredVisibleGone);
            this.infoLayout.setVisibility(expiredVisibleGone);
            this.statusLayout.setEnabled(notExpired);
            this.divider.setVisibility(expiredInvisible);
        }
        // With a null quiz, quizDesc is null, so loadImage gets null and the title text is set to
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtil.loadImage(this.logo, quizDesc, "logo_image");
            this.titleText.setText(quizDescShortTitle);
        }
    }
    /**
     * Uses the default component; the overload throws unless the tag is "layout/quiz_list_item_0".
     */
    public static QuizListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QuizListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/quiz_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuizListItemBinding(bindingComponent, view);
    }
}
