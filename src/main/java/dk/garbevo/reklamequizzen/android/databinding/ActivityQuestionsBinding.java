/*
 * Drives the questions screen from nine variables through a dirty-bit scheme. Each setter stores
 * its value, ORs its own bit into mDirtyFlags and requests a rebind; invalidateAll instead sets
 * bit 0x200, which every mask in executeBindings contains, so a full pass recomputes everything.
 * executeBindings takes and clears the bits under the lock, recomputes only the values whose masks
 * match, pushes them into the views and the two included child bindings, and flushes those
 * children last. Clicks go through eight reusable stub listeners that forward to the current
 * Handlers.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.Question;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;
import com.appspot.reklamequiz.rq.model.QuizResult;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.QuestionsActivity.Handlers;
import dk.garbevo.reklamequizzen.android.R;

/**
 * Binds the questions screen. Until a result is set it shows the current question (or the loading
 * indicator while loading); then the result titles, the won prize, retry (only with lots left),
 * the share buttons (only with a referral URL), the subscribe checkbox and the other actions.
 */
public class ActivityQuestionsBinding extends ViewDataBinding {

    /**
     * Sized for the 24 slots that mapBindings is also given; slots 19 and 20 hold the bindings of
     * the two included layouts registered below, not plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps views that have an id but no bound expression to slots 21 to 23, so mapBindings still
     * returns them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The frame in slot 0 includes quiz_background, and that child binding lands in slot 19.
        sIncludes.setIncludes(
            0, new String[]{"quiz_background"}, new int[]{19}, new int[]{R.layout.quiz_background});
        // The content layout in slot 1 includes actionbar_logo, and that child binding lands in
        // slot 20.
        sIncludes.setIncludes(
            1, new String[]{"actionbar_logo"}, new int[]{20}, new int[]{R.layout.actionbar_logo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_numbers, 21);
        sViewsWithIds.put(R.id.answers_container, 22);
        sViewsWithIds.put(R.id.answer_indicators, 23);
    }

    /**
     * Public so code outside the binding can reach these views; executeBindings changes only
     * questionsRoot, and only its visibility.
     */
    public final LinearLayout questionNumbers;
    public final LinearLayout answersContainer;
    public final LinearLayout answerIndicators;
    public final LinearLayout questionsRoot;
    // views
    private final FrameLayout mFrame;
    /**
     * Child binding of the included background; it is invalidated, checked for pending work and
     * executed together with this binding.
     */
    private final QuizBackgroundBinding mBackground;
    private final LinearLayout mContent;
    private final ActionbarLogoBinding mActionbarLogo;
    private final FontTextView mQuestionText;
    private final ContentLoadingProgressBar mLoadingBar;
    private final ScrollView mResult;
    private final FontTextView mResultTitle;
    private final FontTextView mResultSubTitle;
    private final LinearLayout mPrizeButton;
    private final FontTextView mPrizeName;
    private final FontButton mRetryButton;
    private final FontButton mAllQuizzesButton;
    private final LinearLayout mReferral;
    private final FontTextView mReferralText;
    private final FontButton mMailButton;
    private final FontButton mSMSButton;
    private final FontButton mFacebookButton;
    private final CheckBox mSubscribeCheck;
    private final FontButton mCloseButton;
    // variables
    private Quiz mQuiz;
    /**
     * Only read for its lotsAvailable, which decides the retry button, and passed whole to the
     * subtitle helper.
     */
    private Quiz mNewQuiz;
    private Prize mPrize;
    private QuizResult mQuizResult;
    private String mReferralUrl;
    /**
     * Counts only while no result is set; then it chooses between the question block and the
     * loading bar.
     */
    private boolean mLoading;
    private boolean mSubscribed;
    /**
     * Zero-based index into quiz.desc.questions; the number shown to the user is one higher.
     */
    private int mQuestionIdx;
    private Handlers mHandlers;
    /**
     * Each stub is created on first use and afterwards only rewired to the current handlers, so
     * later rebinds reuse the same eight objects.
     */
    private OnClickListenerImpl mPrizeClickListener;
    private OnClickListenerImpl1 mMailShareListener;
    private OnClickListenerImpl2 mSMSShareListener;
    private OnClickListenerImpl3 mFacebookShareListener;
    private OnClickListenerImpl4 mSubscribeToggleListener;
    private OnClickListenerImpl5 mCloseListener;
    private OnClickListenerImpl6 mAllQuizzesListener;
    private OnClickListenerImpl7 mRetryListener;

    /**
     * mapBindings returns the views and child bindings indexed by slot; the constructor casts each
     * slot to its type, and the closing invalidateAll schedules the first full pass.
     */
    public ActivityQuestionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        // Slot 19 is the included layout's binding rather than a view, so it is cast to
        // QuizBackgroundBinding and gets no setTag call.
        this.mBackground = (QuizBackgroundBinding) bindings[19];
        this.mContent = (LinearLayout) bindings[1];
        this.mContent.setTag(null);
        this.mActionbarLogo = (ActionbarLogoBinding) bindings[20];
        // The id-only views from slots 21 to 23 are assigned without setTag(null), unlike the
        // bound views.
        this.questionNumbers = (LinearLayout) bindings[21];
        this.questionsRoot = (LinearLayout) bindings[2];
        this.questionsRoot.setTag(null);
        this.mQuestionText = (FontTextView) bindings[3];
        this.mQuestionText.setTag(null);
        this.answersContainer = (LinearLayout) bindings[22];
        this.mLoadingBar = (ContentLoadingProgressBar) bindings[4];
        this.mLoadingBar.setTag(null);
        this.mResult = (ScrollView) bindings[5];
        this.mResult.setTag(null);
        this.mResultTitle = (FontTextView) bindings[6];
        this.mResultTitle.setTag(null);
        this.mResultSubTitle = (FontTextView) bindings[7];
        this.mResultSubTitle.setTag(null);
        this.answerIndicators = (LinearLayout) bindings[23];
        this.mPrizeButton = (LinearLayout) bindings[8];
        this.mPrizeButton.setTag(null);
        this.mPrizeName = (FontTextView) bindings[9];
        this.mPrizeName.setTag(null);
        this.mRetryButton = (FontButton) bindings[10];
        this.mRetryButton.setTag(null);
        this.mAllQuizzesButton = (FontButton) bindings[11];
        this.mAllQuizzesButton.setTag(null);
        this.mReferral = (LinearLayout) bindings[12];
        this.mReferral.setTag(null);
        this.mReferralText = (FontTextView) bindings[13];
        this.mReferralText.setTag(null);
        this.mMailButton = (FontButton) bindings[14];
        this.mMailButton.setTag(null);
        this.mSMSButton = (FontButton) bindings[15];
        this.mSMSButton.setTag(null);
        this.mFacebookButton = (FontButton) bindings[16];
        this.mFacebookButton.setTag(null);
        this.mSubscribeCheck = (CheckBox) bindings[17];
        this.mSubscribeCheck.setTag(null);
        this.mCloseButton = (FontButton) bindings[18];
        this.mCloseButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any narrower bits with the full-rebind bit 0x200, which covers them, marks both
     * child bindings dirty as well, and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        mBackground.invalidateAll();
        mActionbarLogo.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either child binding still has unapplied changes; the lock guards
     * only the read of this binding's own flags.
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
        return false;
    }

    /**
     * The value is stored outside the lock and the bit set inside it; if executeBindings has
     * already taken its snapshot, the bit stays set and a later pass applies the value. Edits made
     * inside a Quiz after it is set are not tracked, so call the setter again.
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
     * Bit 0x2; feeds the retry button and the result subtitle.
     */
    public void setNewQuiz(Quiz NewQuiz) {
        this.mNewQuiz = NewQuiz;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setPrize(Prize Prize) {
        this.mPrize = Prize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public Prize getPrize() {
        return mPrize;
    }
    /**
     * Bit 0x8; a non-null result hides both the question and the loading bar and shows the result
     * view.
     */
    public void setQuizResult(QuizResult QuizResult) {
        this.mQuizResult = QuizResult;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    public QuizResult getQuizResult() {
        return mQuizResult;
    }
    public void setReferralUrl(String ReferralUrl) {
        this.mReferralUrl = ReferralUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    public String getReferralUrl() {
        return mReferralUrl;
    }
    /**
     * Bit 0x20; has a visible effect only while the result is still null.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }
    public void setSubscribed(boolean Subscribed) {
        this.mSubscribed = Subscribed;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }
    /**
     * Bit 0x80; together with the quiz it selects and numbers the question text.
     */
    public void setQuestionIdx(int QuestionIdx) {
        this.mQuestionIdx = QuestionIdx;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }
    /**
     * Bit 0x100; rewires all eight click listeners in one pass.
     */
    public void setHandlers(Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    /**
     * Returns false for every id, so variables can be set only through the typed setters above.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so nothing ever reports a change through here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable is copied into a local after the bits are taken. Each compute block runs
     * under a mask that contains the mask of the apply block using its result, so an apply block
     * never reads a local whose compute block was skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Quiz quiz = mQuiz;
        Quiz newQuiz = mNewQuiz;
        Prize prize = mPrize;
        QuizResult quizResult = mQuizResult;
        String referralUrl = mReferralUrl;
        boolean loading = mLoading;
        boolean subscribed = mSubscribed;
        int questionIdx = mQuestionIdx;
        Handlers handlers = mHandlers;
        QuizDescription quizDesc = null;
        Question question = null;
        String questionText = null;
        int quizDescLotsPerReferral = 0;
        int questionsVisibility = 0;
        int loadingVisibility = 0;
        int resultVisibility = 0;
        int prizeVisibility = 0;
        String prizeDescName = null;
        int retryVisibility = 0;
        int referralVisibility = 0;
        View.OnClickListener handlersOnPrizeClick = null;
        View.OnClickListener handlersOnMailShare = null;
        View.OnClickListener handlersOnSMSShare = null;
        View.OnClickListener handlersOnFacebookShare = null;
        View.OnClickListener handlersOnSubscribeToggle = null;
        View.OnClickListener handlersOnClose = null;
        View.OnClickListener handlersOnAllQuizzes = null;
        View.OnClickListener handlersOnRetry = null;

        // Runs when quiz, questionIdx or the full bit changed. Example: questionIdx 2 with
        // question text "Which brand?" yields "3. Which brand?"; if the quiz, its desc or the
        // indexed question is missing, questionText stays null and the text view is emptied.
        if ((dirtyFlags & 0x281L) != 0) {
                if (quiz != null) {
                    // read quiz.desc
                    quizDesc = quiz.getDesc();
                }
                if (quizDesc != null) {
                    // read quiz.desc.lotsPerReferral
                    quizDescLotsPerReferral = safeUnbox(quizDesc.getLotsPerReferral());
                    // read quiz.desc.questions[questionIdx]
                    question = getFromList(quizDesc.getQuestions(), questionIdx);
                }
                if (question != null) {
                    // read (questionIdx + 1) + ". " + question.text
                    questionText = (questionIdx + 1) + ". " + question.getText();
                }
        }
        // Example: with no result and loading true, the question is GONE and the bar VISIBLE; once
        // a result is set both are GONE, whatever loading is.
        if ((dirtyFlags & 0x228L) != 0) {
                // The question shows until the answers are sent, the indicator until the result
                // arrives.
                questionsVisibility = ((quizResult == null && !loading) ? (View.VISIBLE) : (View.GONE));
                loadingVisibility = ((quizResult == null && loading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x208L) != 0) {
                resultVisibility = ((quizResult != null) ? (View.VISIBLE) : (View.GONE));
        }
        // prizeDescName stays null when the prize or its desc is missing, and the prize button is
        // hidden whenever the prize is null.
        if ((dirtyFlags & 0x204L) != 0) {
                prizeVisibility = ((prize != null) ? (View.VISIBLE) : (View.GONE));
                if (prize != null && prize.getDesc() != null) {
                    // read prize.desc.name
                    prizeDescName = prize.getDesc().getName();
                }
        }
        // Example: lotsAvailable 0 or a null newQuiz hides retry; a value of 1 or more shows it.
        if ((dirtyFlags & 0x202L) != 0) {
                // read newQuiz.lotsAvailable > 0 ? View.VISIBLE : View.GONE
                retryVisibility = ((newQuiz != null && safeUnbox(newQuiz.getLotsAvailable()) > 0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x210L) != 0) {
                referralVisibility = ((referralUrl != null) ? (View.VISIBLE) : (View.GONE));
        }
        // With null handlers the locals stay null, so the apply block below removes all eight
        // listeners; the cached stubs are left as they are.
        if ((dirtyFlags & 0x300L) != 0) {
                if (handlers != null) {
                    handlersOnPrizeClick = (((mPrizeClickListener == null) ? (mPrizeClickListener = new OnClickListenerImpl()) : mPrizeClickListener).setValue(handlers));
                    handlersOnMailShare = (((mMailShareListener == null) ? (mMailShareListener = new OnClickListenerImpl1()) : mMailShareListener).setValue(handlers));
                    handlersOnSMSShare = (((mSMSShareListener == null) ? (mSMSShareListener = new OnClickListenerImpl2()) : mSMSShareListener).setValue(handlers));
                    handlersOnFacebookShare = (((mFacebookShareListener == null) ? (mFacebookShareListener = new OnClickListenerImpl3()) : mFacebookShareListener).setValue(handlers));
                    handlersOnSubscribeToggle = (((mSubscribeToggleListener == null) ? (mSubscribeToggleListener = new OnClickListenerImpl4()) : mSubscribeToggleListener).setValue(handlers));
                    handlersOnClose = (((mCloseListener == null) ? (mCloseListener = new OnClickListenerImpl5()) : mCloseListener).setValue(handlers));
                    handlersOnAllQuizzes = (((mAllQuizzesListener == null) ? (mAllQuizzesListener = new OnClickListenerImpl6()) : mAllQuizzesListener).setValue(handlers));
                    handlersOnRetry = (((mRetryListener == null) ? (mRetryListener = new OnClickListenerImpl7()) : mRetryListener).setValue(handlers));
                }
        }
        // These background settings depend on no variable, so they are pushed only on a full
        // rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mBackground.setMediaType("secondary_background_image");
            this.mBackground.setBlur(true);
        }
        // quizDesc and quizDescLotsPerReferral come from the 0x281 block, whose mask contains this
        // one, so they are always fresh here.
        if ((dirtyFlags & 0x201L) != 0) {

            this.mBackground.setQuiz(quizDesc);
            this.mActionbarLogo.setQuiz(quizDesc);
            BindingUtil.lotsPerReferralText(this.mReferralText, quizDescLotsPerReferral);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mQuestionText.setText(questionText);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            this.questionsRoot.setVisibility(questionsVisibility);
            this.mLoadingBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.mResult.setVisibility(resultVisibility);
        }
        // Mask 0x20d is quiz (0x1), prize (0x4), result (0x8) or full: exactly the inputs the
        // title helper receives.
        if ((dirtyFlags & 0x20dL) != 0) {

            BindingUtil.setQuizResultTitle(this.mResultTitle, quizResult, quiz, prize);
        }
        // Mask 0x20f adds newQuiz (0x2) to the title's inputs, matching the subtitle helper's
        // arguments.
        if ((dirtyFlags & 0x20fL) != 0) {

            BindingUtil.setQuizResultSubTitle(this.mResultSubTitle, quizResult, quiz, newQuiz, prize);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.mPrizeButton.setVisibility(prizeVisibility);
            BindingUtil.setStrippedText(this.mPrizeName, prizeDescName);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.mRetryButton.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.mReferral.setVisibility(referralVisibility);
        }
        // Only the checked state is bound here; clicks reach onSubscribeToggle through the
        // listener set below.
        if ((dirtyFlags & 0x240L) != 0) {

            this.mSubscribeCheck.setChecked(subscribed);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.mPrizeButton.setOnClickListener(handlersOnPrizeClick);
            this.mMailButton.setOnClickListener(handlersOnMailShare);
            this.mSMSButton.setOnClickListener(handlersOnSMSShare);
            this.mFacebookButton.setOnClickListener(handlersOnFacebookShare);
            this.mSubscribeCheck.setOnClickListener(handlersOnSubscribeToggle);
            this.mCloseButton.setOnClickListener(handlersOnClose);
            this.mAllQuizzesButton.setOnClickListener(handlersOnAllQuizzes);
            this.mRetryButton.setOnClickListener(handlersOnRetry);
        }
        // The children are flushed last so the quiz desc and background settings set above appear
        // in the same pass.
        mBackground.executePendingBindings();
        mActionbarLogo.executePendingBindings();
    }

    /**
     * Accepts only a view whose tag equals the layout marker string; any other tag, null included,
     * throws a RuntimeException.
     */
    public static ActivityQuestionsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionsBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Handlers value;
        /**
         * Returns null for null handlers, so the view ends up with no listener, and returns itself
         * otherwise; onClick passes the clicked view on to the stored handlers.
         */
        public OnClickListenerImpl setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrizeClick(arg0);
        }
    }
    /**
     * The other seven stubs repeat this pattern with a different Handlers method; this one serves
     * the mail share button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl1 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMailShare(arg0);
        }
    }
    /**
     * Serves the SMS share button inside the referral block.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl2 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSMSShare(arg0);
        }
    }
    /**
     * Serves the Facebook share button inside the referral block.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl3 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookShare(arg0);
        }
    }
    /**
     * Attached to the subscribe checkbox, whose checked state comes from bit 0x40.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl4 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubscribeToggle(arg0);
        }
    }
    /**
     * Attached to the close button.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl5 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClose(arg0);
        }
    }
    /**
     * Attached to the all-quizzes button.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl6 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAllQuizzes(arg0);
        }
    }
    /**
     * Attached to the retry button, which is visible only while newQuiz has lots available.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private Handlers value;
        public OnClickListenerImpl7 setValue(Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetry(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quiz
        flag 1 (0x2L): newQuiz
        flag 2 (0x4L): prize
        flag 3 (0x8L): quizResult
        flag 4 (0x10L): referralUrl
        flag 5 (0x20L): loading
        flag 6 (0x40L): subscribed
        flag 7 (0x80L): questionIdx
        flag 8 (0x100L): handlers
        flag 9 (0x200L): Values
    flag mapping end*/
}
