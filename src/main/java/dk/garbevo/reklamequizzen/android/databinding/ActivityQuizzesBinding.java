/*
 * Connects the quizzes screen layout to four values (a loaded flag, a seen-intro flag, a Quiz and
 * a QuizzesActivity.Handlers) and pushes them into views. Each setter stores its value, sets its
 * own bit in mDirtyFlags under the object lock and requests a rebind. executeBindings then takes
 * and clears the bits and updates only the views whose inputs changed. Bit 0x10 is the
 * full-refresh bit: it is part of every mask, so after invalidateAll every view is set. The three
 * included intro-bullet bindings are invalidated, queried and executed together with this one.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;
import com.viewpagerindicator.CirclePageIndicator;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.QuizzesActivity;

public class ActivityQuizzesBinding extends ViewDataBinding  {

    /**
     * sIncludes says that view slot 2 holds three intro_bullet layouts in slots 11–13, and
     * sViewsWithIds puts the pager and indicator ids in slots 14 and 15; mapBindings uses both
     * tables to fill the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 must match the slot count passed to mapBindings, which covers slots 0–15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"intro_bullet", "intro_bullet", "intro_bullet"},
            new int[] {11, 12, 13},
            new int[] {dk.garbevo.reklamequizzen.android.R.layout.intro_bullet, dk.garbevo.reklamequizzen.android.R.layout.intro_bullet, dk.garbevo.reklamequizzen.android.R.layout.intro_bullet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.pager, 14);
        sViewsWithIds.put(dk.garbevo.reklamequizzen.android.R.id.indicator, 15);
    }
    // views
    public final FontButton btnShowAll;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final LinearLayout mboundView2;
    private final IntroBulletBinding mboundView11;
    private final IntroBulletBinding mboundView12;
    private final IntroBulletBinding mboundView13;
    private final FontButton mboundView3;
    private final FrameLayout mboundView4;
    private final ContentLoadingProgressBar mboundView5;
    private final FrameLayout mboundView6;
    private final LinearLayout mboundView7;
    private final ImageView mboundView8;
    private final FontTextView mboundView9;
    public final CirclePageIndicator indicator;
    public final ViewPager pager;
    // variables
    private boolean mLoaded;
    private boolean mSeenIntro;
    private Quiz mQuiz;
    private QuizzesActivity.Handlers mHandlers;
    private OnClickListenerImpl1 mQuizClickListener;
    private OnClickListenerImpl mDismissIntroListener;
    private OnClickListenerImpl2 mAllQuizzesListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuizzesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0–10 are tagged views, 11–13 are included bindings and 14–15 are views found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnShowAll = (FontButton) bindings[10];
        // Tagged views have their tag cleared once they are mapped; pager and indicator were found
        // by id and keep their tags.
        this.btnShowAll.setTag(null);
        this.indicator = (CirclePageIndicator) bindings[15];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView11 = (IntroBulletBinding) bindings[11];
        this.mboundView12 = (IntroBulletBinding) bindings[12];
        this.mboundView13 = (IntroBulletBinding) bindings[13];
        this.mboundView3 = (FontButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ContentLoadingProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pager = (ViewPager) bindings[14];
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Sets only 0x10, but each block in executeBindings tests a mask that contains 0x10, so every
     * block runs. The included bullets are invalidated here too, because their own flags are
     * separate.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any included bullet still has dirty flags; the lock
     * covers only this binding's own flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setters use bits loaded 0x1, seenIntro 0x2, quiz 0x4 and handlers 0x8. Several setter calls
     * before a rebind add to the same flags and are applied in one pass.
     */
    public void setLoaded(boolean Loaded) {
        this.mLoaded = Loaded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setSeenIntro(boolean SeenIntro) {
        this.mSeenIntro = SeenIntro;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public boolean getSeenIntro() {
        return mSeenIntro;
    }
    public void setQuiz(Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public void setHandlers(QuizzesActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so values can only be supplied through the typed setters.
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
        // The flags are copied and cleared under the lock, so a setter called during the pass sets
        // fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notSeenIntro = false;
        boolean quizJavaLangObjectNull = false;
        int loadedMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = 0;
        boolean loaded = mLoaded;
        int seenIntroMboundView4AndroidViewViewVISIBLEMboundView4AndroidViewViewGONE = 0;
        boolean seenIntro = mSeenIntro;
        int quizMboundView7AndroidViewViewVISIBLEMboundView7AndroidViewViewGONE = 0;
        int notSeenIntroMboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE = 0;
        View.OnClickListener handlersOnClickQuizAndroidViewViewOnClickListenerNull = null;
        QuizDescription quizDesc = null;
        View.OnClickListener handlersOnAllQuizzesAndroidViewViewOnClickListenerNull = null;
        View.OnClickListener handlersOnDismissIntroAndroidViewViewOnClickListenerNull = null;
        String quizDescTitle = null;
        Quiz quiz = mQuiz;
        QuizzesActivity.Handlers handlers = mHandlers;

        // Mask 0x11 is the loaded bit or the full-refresh bit.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (loaded) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // The progress bar (slot 5) is shown while loading and hidden once loaded is true.
            loadedMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = ((loaded) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (seenIntro) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The intro container (slot 1) is visible only while the intro is unseen, and slot 4
            // is visible only after it is seen, so exactly one of the two is shown.
            notSeenIntro = !seenIntro;
            seenIntroMboundView4AndroidViewViewVISIBLEMboundView4AndroidViewViewGONE = ((seenIntro) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x12L) != 0) {
                if (notSeenIntro) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            notSeenIntroMboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE = ((notSeenIntro) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Despite its name, this holds whether quiz is non-null.
            quizJavaLangObjectNull = (quiz) != (null);
            if ((dirtyFlags & 0x14L) != 0) {
                if (quizJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // If quiz or its description is null, quizDesc and quizDescTitle stay null, so the
            // title view gets null text and loadImage gets a null description.
            if (quiz != null) {
                // read quiz.desc
                quizDesc = quiz.getDesc();
            }

            // The quiz card (slot 7) is shown only when a quiz is present.
            quizMboundView7AndroidViewViewVISIBLEMboundView7AndroidViewViewGONE = ((quizJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));

            if (quizDesc != null) {
                // read quiz.desc.title
                quizDescTitle = quizDesc.getTitle();
            }
        }
        // Each listener object is created once and then reused, with only its handlers reference
        // updated. When handlers is null, the three listener locals stay null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (handlers != null) {
                // read handlers::onDismissIntro
                handlersOnDismissIntroAndroidViewViewOnClickListenerNull = (((mDismissIntroListener == null) ? (mDismissIntroListener = new OnClickListenerImpl()) : mDismissIntroListener).setValue(handlers));
                // read handlers::onClickQuiz
                handlersOnClickQuizAndroidViewViewOnClickListenerNull = (((mQuizClickListener == null) ? (mQuizClickListener = new OnClickListenerImpl1()) : mQuizClickListener).setValue(handlers));
                // read handlers::onAllQuizzes
                handlersOnAllQuizzesAndroidViewViewOnClickListenerNull = (((mAllQuizzesListener == null) ? (mAllQuizzesListener = new OnClickListenerImpl2()) : mAllQuizzesListener).setValue(handlers));
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // With null handlers these calls pass null, which removes any earlier click listeners
            // from the buttons and the quiz card.
            this.btnShowAll.setOnClickListener(handlersOnAllQuizzesAndroidViewViewOnClickListenerNull);
            this.mboundView3.setOnClickListener(handlersOnDismissIntroAndroidViewViewOnClickListenerNull);
            this.mboundView7.setOnClickListener(handlersOnClickQuizAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(notSeenIntroMboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE);
            this.mboundView4.setVisibility(seenIntroMboundView4AndroidViewViewVISIBLEMboundView4AndroidViewViewGONE);
        }
        // Runs only on a full refresh: it gives bullets 1–3 their numbers and intro strings, read
        // from the root view's resources.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView11.setNumber(1);
            this.mboundView11.setText(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.intro_1));
            this.mboundView12.setNumber(2);
            this.mboundView12.setText(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.intro_2));
            this.mboundView13.setNumber(3);
            this.mboundView13.setText(getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.intro_3));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView5.setVisibility(loadedMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView7.setVisibility(quizMboundView7AndroidViewViewVISIBLEMboundView7AndroidViewViewGONE);
            // Passes the possibly null description and the key "logo_image" to BindingUtil for the
            // logo image view.
            BindingUtil.loadImage(this.mboundView8, quizDesc, "logo_image");
            this.mboundView9.setText(quizDescTitle);
        }
        // The included bullets run their own pending bindings after this pass has set their number
        // and text, so those values appear in the same frame.
        mboundView11.executePendingBindings();
        mboundView12.executePendingBindings();
        mboundView13.executePendingBindings();
    }

    /**
     * Accepts only a root view tagged "layout/activity_quizzes_0"; a view from any other layout
     * causes a RuntimeException naming its tag.
     */
    public static ActivityQuizzesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_quizzes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizzesBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        /**
         * Holds the handlers object that clicks are forwarded to. setValue returns this for inline
         * use, or null when given null, so a listener is attached only when it has a target.
         */
        private QuizzesActivity.Handlers value;
        public OnClickListenerImpl2 setValue(QuizzesActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Sends the clicked view to onAllQuizzes; this listener is attached to btnShowAll.
            this.value.onAllQuizzes(arg0);
        }
    }
    /**
     * Forwards clicks on the quiz card (slot 7) to onClickQuiz, using the same setValue contract
     * as the listener above.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private QuizzesActivity.Handlers value;
        public OnClickListenerImpl1 setValue(QuizzesActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickQuiz(arg0);
        }
    }
    /**
     * Forwards clicks on the intro dismiss button (slot 3) to onDismissIntro, using the same
     * setValue contract.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private QuizzesActivity.Handlers value;
        public OnClickListenerImpl setValue(QuizzesActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDismissIntro(arg0);
        }
    }
}
