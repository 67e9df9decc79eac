/*
 * Binds a PrizeDescription onto the prize description screen: image, name, lottery amount and draw
 * date, descriptive text and the included action bar title. setPrizeDesc sets dirty bit 2 and
 * requests a rebind, while invalidateAll sets bit 4 for a full refresh. executeBindings takes and
 * clears the bits under a lock, then updates the views when either bit is set. The prize type
 * decides whether the three lottery views are shown, and the included title binding is flushed at
 * the end of each pass.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appspot.reklamequiz.rq.model.PrizeDescription;
import com.appspot.reklamequiz.rq.model.Quiz;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.R;

public class ActivityPrizeDescriptionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The only variable that affects the views; it may be null.
     */
    private PrizeDescription mPrizeDesc;
    /**
     * Bit 2 marks a new description and bit 4 a full refresh. The initial all-ones value is
     * replaced by 4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final ImageView prizeImage;
    private final FontTextView mboundView2;
    private final FontTextView mboundView3;
    private final FontTextView mboundView4;
    private final FontTextView mboundView5;
    private final FontTextView mboundView6;
    private final FrameLayout mboundView7;
    private final ActionbarTitleBinding actionbarTitle;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // actionbar_title is included inside view 7, the second FrameLayout, and its binding fills
        // slot 8.
        sIncludes.setIncludes(7, new String[]{"actionbar_title"}, new int[]{8}, new int[]{R.layout.actionbar_title});
        sViewsWithIds = null;
    }

    public ActivityPrizeDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prizeImage = (ImageView) bindings[1];
        this.prizeImage.setTag(null);
        this.mboundView2 = (FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        // The included binding keeps its tag; only plain views have theirs cleared.
        this.actionbarTitle = (ActionbarTitleBinding) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Propagates the full refresh into the included title binding.
        this.actionbarTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionbarTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and sets no dirty bit, so a quiz passed here never triggers a rebind.
     */
    public void setQuiz(Quiz Quiz) {
    }

    public void setPrizeDesc(PrizeDescription PrizeDesc) {
        this.mPrizeDesc = PrizeDesc;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so only setPrizeDesc feeds this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock lets a setPrizeDesc call made after this point
            // trigger another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isLottery = false;
        PrizeDescription prizeDesc = this.mPrizeDesc;
        int lotteryVisibility = 0;
        String amountstr = null;
        String prizeType = null;
        String prizeDescText = null;
        String prizeDescTitle = null;
        String prizeDescName = null;
        Integer prizeDescAmount = null;
        // Mask 6 matches when the description changed or a full refresh is pending.
        if ((dirtyFlags & 6) != 0) {
            if (prizeDesc != null) {
                prizeDescText = prizeDesc.getText();
                prizeDescTitle = prizeDesc.getTitle();
                prizeDescName = prizeDesc.getName();
                prizeDescAmount = prizeDesc.getAmount();
                prizeType = prizeDesc.getType();
            }
            // Java string concatenation gives "3x" for an amount of 3, and "nullx" when the amount
            // or the description is null.
            amountstr = prizeDescAmount + "x";
            if (prizeType != null) {
                // The match is exact and case-sensitive; a null type leaves isLottery false and
                // hides the lottery views.
                isLottery = prizeType.equals("lottery");
            }
            if ((dirtyFlags & 6) != 0) {
                if (isLottery) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Amount and draw date are only shown for lottery prizes
            if (isLottery) {
                lotteryVisibility = View.VISIBLE;
            } else {
                lotteryVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // The whole description, possibly null, is passed on, so BindingUtil chooses the
            // image.
            BindingUtil.loadImage(this.prizeImage, prizeDesc);
            this.mboundView2.setVisibility(lotteryVisibility);
            this.mboundView2.setText(amountstr);
            BindingUtil.setStyledText(this.mboundView3, prizeDescName, getRoot().getResources().getColor(R.color.accent));
            // The draw date also receives the whole description, not a single field.
            BindingUtil.setDrawnDateText(this.mboundView4, prizeDesc);
            this.mboundView4.setVisibility(lotteryVisibility);
            this.mboundView5.setVisibility(lotteryVisibility);
            BindingUtil.linkify(this.mboundView6, prizeDescText);
            // The title goes into the included binding and appears only when that binding is
            // flushed at the end of this method.
            this.actionbarTitle.setTitle(prizeDescTitle);
        }
        // The lottery explanation text is fixed, so it is set only on a full refresh; its
        // visibility still follows the lottery check above.
        if ((dirtyFlags & 4) != 0) {
            BindingUtil.setStyledText(this.mboundView5, getRoot().getResources().getString(R.string.prize_lottery_text), getRoot().getResources().getColor(R.color.text_secondary));
        }
        // Flushes the title set above in the same pass.
        this.actionbarTitle.executePendingBindings();
    }

    public static ActivityPrizeDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of binding.
        if ("layout/activity_prize_description_0".equals(view.getTag())) {
            return new ActivityPrizeDescriptionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
