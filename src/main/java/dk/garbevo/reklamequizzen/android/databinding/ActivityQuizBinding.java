/*
 * Binds the quiz screen to a Quiz, an optional instant prize and two click handler objects,
 * filling the counters, a start button, an instant prize row and three included layouts. Each
 * setter records its value, sets its own dirty bit (quiz 0x1, instantPrizeHandlers 0x2, handlers
 * 0x4, instantPrize 0x8) and requests a rebind, while bit 0x10 stands for the fixed values and is
 * set by invalidateAll. executeBindings copies and clears the bits, computes values only for
 * changed inputs, and pushes them into views and into the included background, logo and two
 * counter bindings. It then runs those child bindings so the whole screen settles in one pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.PrizeDescription;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.QuizActivity.Handlers;
import dk.garbevo.reklamequizzen.android.QuizActivity.PrizeHandlers;
import dk.garbevo.reklamequizzen.android.R;

public class ActivityQuizBinding extends ViewDataBinding {

    /**
     * Twelve slots: 0 to 6 are tagged views of this layout, 7 to 10 are bindings of included
     * layouts, and 11 is a view found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root frame at slot 0 includes the background, the header at slot 1 includes the
        // logo, and the counters row at slot 5 includes the counter layout twice, for lots won and
        // lots available.
        sIncludes.setIncludes(
            0, new String[]{"quiz_background"}, new int[]{7}, new int[]{R.layout.quiz_background});
        sIncludes.setIncludes(
            1, new String[]{"actionbar_logo"}, new int[]{8}, new int[]{R.layout.actionbar_logo});
        sIncludes.setIncludes(
            5, new String[]{"counter", "counter"}, new int[]{9, 10}, new int[]{R.layout.counter, R.layout.counter});
        sViewsWithIds = new SparseIntArray();
        // prizes_container is found by its id rather than a tag, so it goes into slot 11 and its
        // tag is left untouched.
        sViewsWithIds.put(R.id.prizes_container, 11);
    }

    public final LinearLayout prizesContainer;
    /**
     * Listener objects are created at most once and reused; each pass only swaps the handler they
     * delegate to.
     */
    private OnClickListenerImpl1 mInstantPrizeClickListenerAndroidViewViewOnClickListener;
    private OnClickListenerImpl mStartClickListenerAndroidViewViewOnClickListener;
    // views
    private final QuizBackgroundBinding mBackground;
    private final FrameLayout mFrame;
    private final LinearLayout mHeader;
    private final ActionbarLogoBinding mActionbarLogo;
    private final LinearLayout mInstantPrizeContainer;
    private final LinearLayout mInstantPrizeButton;
    private final FontTextView mInstantPrizeText;
    private final LinearLayout mCounters;
    private final CounterBinding mWonCounter;
    private final CounterBinding mAvailableCounter;
    private final FontButton mStartButton;
    // variables
    private Quiz mQuiz;
    private PrizeHandlers mInstantPrizeHandlers;
    private Handlers mHandlers;
    private PrizeDescription mInstantPrize;

    public ActivityQuizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mBackground = (QuizBackgroundBinding) bindings[7];
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        this.mHeader = (LinearLayout) bindings[1];
        this.mHeader.setTag(null);
        this.mActionbarLogo = (ActionbarLogoBinding) bindings[8];
        this.mInstantPrizeContainer = (LinearLayout) bindings[2];
        this.mInstantPrizeContainer.setTag(null);
        this.mInstantPrizeButton = (LinearLayout) bindings[3];
        this.mInstantPrizeButton.setTag(null);
        this.mInstantPrizeText = (FontTextView) bindings[4];
        this.mInstantPrizeText.setTag(null);
        this.mCounters = (LinearLayout) bindings[5];
        this.mCounters.setTag(null);
        this.mWonCounter = (CounterBinding) bindings[9];
        this.mAvailableCounter = (CounterBinding) bindings[10];
        this.mStartButton = (FontButton) bindings[6];
        this.mStartButton.setTag(null);
        this.prizesContainer = (LinearLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which every mask tested in executeBindings (0x11, 0x12, 0x14, 0x18)
     * contains, so a full pass reapplies every variable and the constant labels; the four included
     * bindings are invalidated as well.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mBackground.invalidateAll();
        mActionbarLogo.invalidateAll();
        mWonCounter.invalidateAll();
        mAvailableCounter.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or any of the four included bindings has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mBackground.hasPendingBindings()) {
            return true;
        }
        if (mActionbarLogo.hasPendingBindings()) {
            return true;
        }
        if (mWonCounter.hasPendingBindings()) {
            return true;
        }
        if (mAvailableCounter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes only the quiz-derived views: background, logo, both counters and the start
     * button.
     */
    public void setQuiz(Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public Quiz getQuiz() {
        return mQuiz;
    }
    /**
     * Bit 0x2 affects only the instant prize button's click listener.
     */
    public void setInstantPrizeHandlers(PrizeHandlers InstantPrizeHandlers) {
        this.mInstantPrizeHandlers = InstantPrizeHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    /**
     * Bit 0x4 affects only the start button's click listener.
     */
    public void setHandlers(Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the instant prize text and whether its container is shown.
     */
    public void setInstantPrize(PrizeDescription InstantPrize) {
        this.mInstantPrize = InstantPrize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so values arrive only through the typed setters.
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
        Integer quizLotsAvailableInt = null;
        PrizeDescription instantPrize = null;
        int instantPrizeVisibility = 0;
        QuizDescription quizDesc = null;
        boolean hasLotsAvailable = false;
        boolean instantPrizeBoolean = false;
        com.appspot.reklamequiz.rq.model.Quiz quiz = null;
        PrizeHandlers instantPrizeHandlers = null;
        Handlers handlers = null;
        OnClickListenerImpl1 AndroidViewViewOnClickListenerImplInstantPrizeHandlers = null;
        Integer quizLotsWonInt = null;
        OnClickListenerImpl AndroidViewViewOnClickListenerImplHandlers = null;
        // Copying and clearing under the lock keeps any setter call made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                quiz = mQuiz;
                instantPrizeHandlers = mInstantPrizeHandlers;
                handlers = mHandlers;
                instantPrize = mInstantPrize;
        // With a null quiz all three values stay null, so the counters receive null and the start
        // button is disabled. Starting needs a positive lot count: null or 0 gives false, 3 gives
        // true.
        if ((dirtyFlags & 0x11L) != 0) {

                if (quiz != null) {
                    // read quiz.lotsAvailable
                    quizLotsAvailableInt = quiz.getLotsAvailable();
                    // read quiz.desc
                    quizDesc = quiz.getDesc();
                    // read quiz.lotsWon
                    quizLotsWonInt = quiz.getLotsWon();
                }


                // read quiz.lotsAvailable > 0
                hasLotsAvailable = quizLotsAvailableInt != null && quizLotsAvailableInt.intValue() > 0;
        }
        // A null prize hides the whole instant prize container with GONE; any non-null prize makes
        // it VISIBLE.
        if (((dirtyFlags & 0x18L) != 0)) {

                // read instantPrize != null
                instantPrizeBoolean = instantPrize != null;
            if((dirtyFlags & 0x18L) != 0) {
                if(instantPrizeBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read instantPrize != null ? View.VISIBLE : View.GONE
                    instantPrizeVisibility = ((instantPrizeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With non-null handlers the cached listener is created on first use and pointed at them;
        // with null handlers the local stays null, so the button's listener is removed further
        // down.
        if ((dirtyFlags & 0x12L) != 0) {

                if (instantPrizeHandlers != null) {
                    // read instantPrizeHandlers::onClick
                    AndroidViewViewOnClickListenerImplInstantPrizeHandlers = (((mInstantPrizeClickListenerAndroidViewViewOnClickListener == null) ? (mInstantPrizeClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mInstantPrizeClickListenerAndroidViewViewOnClickListener).setValue(instantPrizeHandlers));
                }
        }
        // Same pattern for the start button and its handlers object.
        if ((dirtyFlags & 0x14L) != 0) {

                if (handlers != null) {
                    // read handlers::clickStart
                    AndroidViewViewOnClickListenerImplHandlers = (((mStartClickListenerAndroidViewViewOnClickListener == null) ? (mStartClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStartClickListenerAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Constants applied only on a full invalidation: the background's media type and both
        // counter labels from string resources.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBackground.setMediaType("background_image");
            this.mWonCounter.setLabel(getRoot().getResources().getString(R.string.counter_won));
            this.mAvailableCounter.setLabel(getRoot().getResources().getString(R.string.counter_available));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mBackground.setQuiz(quizDesc);
            this.mActionbarLogo.setQuiz(quizDesc);
            this.mWonCounter.setCount(quizLotsWonInt);
            this.mAvailableCounter.setCount(quizLotsAvailableInt);
            // Enabled state and label are both driven by hasLotsAvailable, which
            // BindingUtil.setStartLabelText receives along with the start string.
            this.mStartButton.setEnabled(hasLotsAvailable);
            BindingUtil.setStartLabelText(this.mStartButton, getRoot().getResources().getString(R.string.quiz_start), hasLotsAvailable);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // BindingUtil.setInstantPrizeText receives the prize even when it is null; the
            // container is hidden in that case.
            BindingUtil.setInstantPrizeText(this.mInstantPrizeText, instantPrize);
            this.mInstantPrizeContainer.setVisibility(instantPrizeVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mInstantPrizeButton.setOnClickListener(AndroidViewViewOnClickListenerImplInstantPrizeHandlers);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mStartButton.setOnClickListener(AndroidViewViewOnClickListenerImplHandlers);
        }
        // Runs after all setters on the included bindings above, so their new values are rendered
        // in this same pass.
        mBackground.executePendingBindings();
        mActionbarLogo.executePendingBindings();
        mWonCounter.executePendingBindings();
        mAvailableCounter.executePendingBindings();
    }

    /**
     * Throws a RuntimeException naming the tag when the root tag differs from the layout's tag
     * string, a null tag included.
     */
    public static ActivityQuizBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_quiz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Handlers value;
        /**
         * Stores the delegate and returns this listener, or null for a null delegate, so setting
         * the result as a click listener clears it.
         */
        public OnClickListenerImpl setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was attached through setValue's result,
            // since a null delegate yields null instead of this.
            this.value.clickStart(arg0); 
        }
    }
    /**
     * Same delegation for the instant prize handlers, forwarding each click to their onClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PrizeHandlers value;
        public OnClickListenerImpl1 setValue(PrizeHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quiz
        flag 1 (0x2L): instantPrizeHandlers
        flag 2 (0x4L): handlers
        flag 3 (0x8L): instantPrize
        flag 4 (0x10L): Values
        flag 5 (0x20L): instantPrize != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): instantPrize != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
