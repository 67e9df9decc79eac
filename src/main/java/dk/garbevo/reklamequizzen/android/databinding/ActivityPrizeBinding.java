/*
 * Shows one Prize on the prize screen: image, styled title, win text, staff or self activation
 * text, activation text and colour, divider, linked instructions, the click root's enabled state,
 * and a media URL for the included actionbar_image binding. setPrize sets bit 0x1 and
 * invalidateAll sets 0x2. Either bit (mask 0x3) makes executeBindings recompute every value from
 * the current prize and rewrite every view. The values depend on whether the prize state is the
 * empty string and on the fields of the prize description.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.PrizeDescription;

public class ActivityPrizeBinding extends ViewDataBinding {
  /**
   * Eleven slots: slot 9, the media container, holds the included actionbar_image layout at slot
   * 10. Every view here is tagged, so no id lookup table is needed.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(11);
  private static final SparseIntArray viewsWithIds;
  static {
    includes.setIncludes(9,
        new String[] {"actionbar_image"},
        new int[] {10},
        new int[] {dk.garbevo.reklamequizzen.android.R.layout.actionbar_image});
    viewsWithIds = null;
  }
  // views
  private final android.widget.FrameLayout rootFrame;
  private final ImageView imageView;
  private final dk.garbevo.reklamequizzen.android.FontTextView titleText;
  private final dk.garbevo.reklamequizzen.android.FontTextView winText;
  private final dk.garbevo.reklamequizzen.android.FontTextView staffText;
  private final dk.garbevo.reklamequizzen.android.FontTextView activationText;
  public final android.widget.FrameLayout clickRoot;
  private final View divider;
  private final dk.garbevo.reklamequizzen.android.FontTextView instructionsText;
  private final android.widget.FrameLayout mediaContainer;
  private final dk.garbevo.reklamequizzen.android.databinding.ActionbarImageBinding mediaBinding;
  // variables
  private Prize mPrize;
  /**
   * Every bit is set until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityPrizeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
    this.clickRoot = (android.widget.FrameLayout) bindings[5];
    this.clickRoot.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[2];
    this.titleText.setTag(null);
    this.winText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[3];
    this.winText.setTag(null);
    this.staffText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[4];
    this.staffText.setTag(null);
    this.activationText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[6];
    this.activationText.setTag(null);
    this.divider = (View) bindings[7];
    this.divider.setTag(null);
    this.instructionsText = (dk.garbevo.reklamequizzen.android.FontTextView) bindings[8];
    this.instructionsText.setTag(null);
    this.mediaContainer = (android.widget.FrameLayout) bindings[9];
    this.mediaContainer.setTag(null);
    this.mediaBinding = (dk.garbevo.reklamequizzen.android.databinding.ActionbarImageBinding) bindings[10];
    setRootTag(root);
    // Makes the first pass fill every view, even before any prize is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included media binding keeps its own flags and is invalidated with this one.
    mediaBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while this binding or the media binding still has work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mediaBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Any new prize, including null, triggers a full recompute of every view.
   */
  public void setPrize(Prize Prize) {
    this.mPrize = Prize;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  /**
   * Every id is rejected; the prize is set only through setPrize.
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
    synchronized(this) {
      // Reading and clearing in one locked step keeps a setPrize made during the pass for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Prize prize = mPrize;
    java.lang.String PrizeState = null;
    PrizeDescription PrizeDesc = null;
    boolean PrizeStateEmpty = false;
    java.lang.String PrizeName = null;
    java.lang.String PrizeWinText = null;
    java.lang.String PrizeQuizId = null;
    java.lang.Boolean PrizeStaffActivated = null;
    java.lang.String Instructions = null;
    java.lang.String StaffActivatedText = null;
    int ActivationTextColor = 0;
    int DividerVisibility = 0;
    java.lang.String MediaMediaURLMediaQuizLogoImage = null;

    // With a null prize the values stay at their defaults: the click root is disabled, the
    // divider is gone, and the texts are cleared. A null desc clears its texts; the state still
    // sets the rest.
    if ((dirtyFlags & 0x3L) != 0) {
      if(prize != null) {
        // read Prize.getState()
        PrizeState = prize.getState();
        // read Prize.getDesc()
        PrizeDesc = prize.getDesc();
      }

      // read PrizeState == ""
      if(PrizeState != null) {
        // True only for a non-null state equal to the empty string, so a null state is handled
        // like a non-empty one.
        PrizeStateEmpty = PrizeState.equals("");
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(PrizeStateEmpty) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }
      if(PrizeDesc != null) {
        // read Prize.getDesc().getName()
        PrizeName = PrizeDesc.getName();
        // read Prize.getDesc().getWinText()
        PrizeWinText = PrizeDesc.getWinText();
        // read Prize.getDesc().getQuizId()
        PrizeQuizId = PrizeDesc.getQuizId();
        // read Prize.getDesc().getStaffActivated()
        PrizeStaffActivated = PrizeDesc.getStaffActivated();
        // read Prize.getDesc().getInstructions()
        Instructions = PrizeDesc.getInstructions();
      }

      if((dirtyFlags & 0x3L) != 0) {
        if(PrizeStaffActivated != null && PrizeStaffActivated) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // An empty state uses text_primary; any other state, including null, uses accent.
      if (PrizeStateEmpty) {
        ActivationTextColor = getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.text_primary);
      } else {
        ActivationTextColor = getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent);
      }

      // The divider is shown only for an empty state. For state "" the click root is enabled, the
      // divider is VISIBLE and the colour is text_primary; for a non-empty state the root is
      // disabled, the divider is GONE and the colour is accent.
      DividerVisibility = PrizeStateEmpty ? View.VISIBLE : View.GONE;

      // A null staff flag leaves the text null, which clears it; true picks the staff-activated
      // string and false the self-activated one.
      if (PrizeStaffActivated != null) {
        StaffActivatedText = PrizeStaffActivated ? (getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.prize_staff_activated)) : (getRoot().getResources().getString(dk.garbevo.reklamequizzen.android.R.string.prize_self_activated));
      }

      // read "/media/quiz/" + quizId + "/logo_image"
      MediaMediaURLMediaQuizLogoImage = "/media/quiz/" + PrizeQuizId + "/logo_image";
    }
    // Every view is rewritten in one block; loadImage receives the whole description and
    // setPrizeActivationText the whole prize.
    if ((dirtyFlags & 0x3L) != 0) {
      this.clickRoot.setEnabled(PrizeStateEmpty);
      dk.garbevo.reklamequizzen.android.BindingUtil.loadImage(this.imageView, PrizeDesc);
      dk.garbevo.reklamequizzen.android.BindingUtil.setStyledText(this.titleText, PrizeName, getRoot().getResources().getColor(dk.garbevo.reklamequizzen.android.R.color.accent));
      this.winText.setText(PrizeWinText);
      this.staffText.setText(StaffActivatedText);
      dk.garbevo.reklamequizzen.android.BindingUtil.setPrizeActivationText(this.activationText, prize);
      this.activationText.setTextColor(ActivationTextColor);
      this.divider.setVisibility(DividerVisibility);
      dk.garbevo.reklamequizzen.android.BindingUtil.linkify(this.instructionsText, Instructions);
      this.mediaBinding.setMediaURL(MediaMediaURLMediaQuizLogoImage);
    }
    // Runs the media binding now, so the URL just set is applied in this same pass.
    mediaBinding.executePendingBindings();
  }

  public static ActivityPrizeBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws a RuntimeException for a view without this layout's tag.
    if (!"layout/activity_prize_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPrizeBinding(bindingComponent, view);
  }
}
