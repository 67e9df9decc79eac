/*
 * Binds a screen holding a video view to a Quiz: whenever the quiz changes or everything is
 * invalidated, it reads the video URL from the quiz description and hands it to
 * BindingUtil.setQuizVideo. setQuiz sets bit 1 and invalidateAll sets bit 4, and executeBindings
 * acts when either falls in the mask 0x5.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;

public class ActivityQuizVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout root;
    public final VideoView video;

    private Quiz mQuiz;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuizVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.video = (VideoView) bindings[1];
        this.video.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone still passes the 0x5 test, so a full rebind reapplies the URL.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that setters and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    public void setQuiz(Quiz quiz) {
        this.mQuiz = quiz;
        synchronized (this) {
            mDirtyFlags |= 1L;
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
        Quiz quiz = mQuiz;
        java.lang.String descVideoUrl = null;
        QuizDescription desc = null;

        // Copying and clearing under the lock keeps a setQuiz made during this pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A null quiz or a null description leaves the URL null, and that null is still passed on
        // to BindingUtil.setQuizVideo.
        if ((dirtyFlags & 0x5L) != 0) {

            if (quiz != null) {
                desc = quiz.getDesc();
            }

            if (desc != null) {
                descVideoUrl = desc.getVideoUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtil.setQuizVideo(this.video, descVideoUrl);
        }
    }

    /**
     * Throws a RuntimeException naming the tag when the root tag differs from the layout's tag
     * string, a null tag included.
     */
    public static ActivityQuizVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_quiz_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizVideoBinding(bindingComponent, view);
    }
}
