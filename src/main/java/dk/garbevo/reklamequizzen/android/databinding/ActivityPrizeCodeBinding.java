/*
 * Binds a Prize, a loading flag and a PrizeCodeActivity.Handlers object onto the prize code screen
 * and its included loading button. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The prize's code type picks which of the qr, coupon, barcode or message
 * views is visible and which code label is shown, and staffActivated picks the activate label and
 * the staff note. bind accepts only a root view tagged for this layout.
 */
package dk.garbevo.reklamequizzen.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.PrizeDescription;

import dk.garbevo.reklamequizzen.android.BindingUtil;
import dk.garbevo.reklamequizzen.android.FontButton;
import dk.garbevo.reklamequizzen.android.FontTextView;
import dk.garbevo.reklamequizzen.android.PrizeCodeActivity;
import dk.garbevo.reklamequizzen.android.R;

public class ActivityPrizeCodeBinding extends ViewDataBinding {
    /**
     * Describes the one included layout; sViewsWithIds is null because no view here is looked up
     * by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time handlers are bound and reused on later passes, so the close button
     * keeps one listener object whose target setValue swaps.
     */
    private OnClickListenerImpl mCloseListener;
    private PrizeCodeActivity.Handlers mHandlers;
    private boolean mLoading;
    private Prize mPrize;
    /**
     * Bit 1 marks the prize, 2 the loading flag, 4 the handlers and 8 a full refresh. The initial
     * all-ones value is replaced by 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LoadingButtonBinding loadingButton;
    private final FontTextView mboundView1;
    private final FontButton mboundView10;
    private final FontTextView mboundView2;
    private final FontTextView mboundView3;
    private final FontTextView mboundView4;
    private final ImageView mboundView5;
    private final LinearLayout mboundView6;
    private final ImageView mboundView7;
    private final FontTextView mboundView8;
    private final FontTextView mboundView9;

    /**
     * Forwards a click on the close button to Handlers.onClose.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PrizeCodeActivity.Handlers value;

        /**
         * Returning null for null handlers makes the caller install no close listener at all.
         */
        public OnClickListenerImpl setValue(PrizeCodeActivity.Handlers value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClose(arg0);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The loading_button layout sits inside root view 0, and its binding fills slot 11 of the
        // 12 binding slots.
        sIncludes.setIncludes(0, new String[]{"loading_button"}, new int[]{11}, new int[]{R.layout.loading_button});
        sViewsWithIds = null;
    }

    public ActivityPrizeCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 10 receive the views and slot 11 the included loading button binding.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.loadingButton = (LoadingButtonBinding) bindings[11];
        this.mboundView1 = (FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FontButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FontTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than OR-ing is enough, because every mask tested in
            // executeBindings (9, 10, 12 and 8) contains bit 8.
            this.mDirtyFlags = 8;
        }
        // The included button must also refresh fully, since it keeps its own dirty flags.
        this.loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button also counts, because executeBindings flushes it as
        // well.
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setPrize(Prize Prize) {
        // The field is written outside the lock; only the flag bit is guarded. executeBindings
        // reads the field after taking the flags.
        this.mPrize = Prize;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    public Prize getPrize() {
        return this.mPrize;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        super.requestRebind();
    }

    public void setHandlers(PrizeCodeActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so values reach this binding only through the typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means that a setter called after this
            // point sets a fresh bit, which a later pass picks up.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Prize prize = this.mPrize;
        boolean loadingButtonLoading = this.mLoading;
        PrizeCodeActivity.Handlers handlers = this.mHandlers;
        String codeType = null;
        PrizeDescription prizeDesc = null;
        String code = null;
        String prizeDescName = null;
        Boolean staffActivated = null;
        boolean codeTypeEqualsMessage = false;
        boolean codeTypeEqualsQr = false;
        boolean codeTypeEqualsCoupon = false;
        boolean codeTypeEqualsBarcode = false;
        int qrVisibility = 0;
        String codeLabel = null;
        int couponVisibility = 0;
        int barcodeVisibility = 0;
        int messageVisibility = 0;
        int staffActivatedVisibility = 0;
        String activateLabel = null;
        View.OnClickListener onCloseHandler = null;
        View.OnClickListener activateListener = null;
        boolean isQrOrCoupon = false;
        int codeLabelVisibility = 0;
        // With a null prize or a null code type, every type check stays false. All code views then
        // get View.GONE and the non-coupon label is used.
        if ((dirtyFlags & 9) != 0) {
            // Mask 9 matches when the prize changed or a full refresh is pending.
            if (prize != null) {
                codeType = prize.getCodeType();
                prizeDesc = prize.getDesc();
                code = prize.getCode();
            }
            // The matches are exact and case-sensitive: a type such as "QR" leaves all four checks
            // false.
            if (codeType != null) {
                codeTypeEqualsQr = codeType.equals("qr");
                codeTypeEqualsCoupon = codeType.equals("coupon");
                codeTypeEqualsBarcode = codeType.equals("barcode");
                codeTypeEqualsMessage = codeType.equals("message");
            }
            if ((dirtyFlags & 9) != 0) {
                if (codeTypeEqualsQr) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (codeTypeEqualsCoupon) {
                    dirtyFlags = dirtyFlags | 512 | 32768 | 2097152;
                } else {
                    dirtyFlags = dirtyFlags | 256 | 16384 | 1048576;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (codeTypeEqualsBarcode) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (codeTypeEqualsMessage) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (prizeDesc != null) {
                prizeDescName = prizeDesc.getName();
                staffActivated = prizeDesc.getStaffActivated();
            }
            if ((dirtyFlags & 9) != 0) {
                if (Boolean.TRUE.equals(staffActivated)) {
                    dirtyFlags = dirtyFlags | 2048 | 524288;
                } else {
                    dirtyFlags = dirtyFlags | 1024 | 262144;
                }
            }
            if (codeTypeEqualsQr) {
                qrVisibility = View.VISIBLE;
            } else {
                qrVisibility = View.GONE;
            }
            if (codeTypeEqualsCoupon) {
                // For example, a "coupon" prize gets the coupon label, while "qr", "barcode" or
                // "message" get the general label.
                codeLabel = getRoot().getResources().getString(R.string.prize_code_label_coupon);
            } else {
                codeLabel = getRoot().getResources().getString(R.string.prize_code_label);
            }
            if (codeTypeEqualsCoupon) {
                couponVisibility = View.VISIBLE;
            } else {
                couponVisibility = View.GONE;
            }
            if (codeTypeEqualsBarcode) {
                barcodeVisibility = View.VISIBLE;
            } else {
                barcodeVisibility = View.GONE;
            }
            if (codeTypeEqualsMessage) {
                messageVisibility = View.VISIBLE;
            } else {
                messageVisibility = View.GONE;
            }
            // When staffActivated is null, the staff note keeps View.VISIBLE and the activate
            // label stays null.
            if (staffActivated != null) {
                // Both choices follow the same flag: true shows the staff note and the staff
                // activate label, false hides the note and uses the plain activate label.
                if (staffActivated) {
                    staffActivatedVisibility = View.VISIBLE;
                } else {
                    staffActivatedVisibility = View.GONE;
                }
                if (staffActivated) {
                    activateLabel = getRoot().getResources().getString(R.string.prize_code_activate_staff);
                } else {
                    activateLabel = getRoot().getResources().getString(R.string.prize_code_activate);
                }
            }
        }
        // Mask 12 matches when the handlers changed or a full refresh is pending. With null
        // handlers both listeners stay null, so the listener step below removes the listeners from
        // both buttons.
        if ((dirtyFlags & 12) != 0 && handlers != null) {
            OnClickListenerImpl onClickListenerImpl;
            if (this.mCloseListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mCloseListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mCloseListener;
            }
            // Reusing the stored listener avoids building a new object on every pass.
            onCloseHandler = onClickListenerImpl.setValue(handlers);
            activateListener = handlers.activateListener;
        }
        if ((dirtyFlags & 9) != 0) {
            // Coupon and qr prizes share this flag, which feeds the code label decision below.
            if (codeTypeEqualsCoupon) {
                isQrOrCoupon = true;
            } else {
                isQrOrCoupon = codeTypeEqualsQr;
            }
            if ((dirtyFlags & 9) != 0) {
                if (isQrOrCoupon) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
        }
        if ((dirtyFlags & 9) != 0) {
            // The code label is shown for qr, coupon and barcode prizes
            boolean showCodeLabel;
            // For example, "barcode" gives false here but true from the barcode check, so the
            // label shows. "message" gives false for both, so the label is GONE.
            if (isQrOrCoupon) {
                showCodeLabel = true;
            } else {
                showCodeLabel = codeTypeEqualsBarcode;
            }
            if ((dirtyFlags & 9) != 0) {
                if (showCodeLabel) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
            if (showCodeLabel) {
                codeLabelVisibility = View.VISIBLE;
            } else {
                codeLabelVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 9) != 0) {
            // activateLabel is still null when staffActivated is null or the prize has no
            // description.
            this.loadingButton.setLabel(activateLabel);
            BindingUtil.setStyledText(this.mboundView1, prizeDescName, getRoot().getResources().getColor(R.color.accent));
            this.mboundView2.setVisibility(codeLabelVisibility);
            this.mboundView2.setText(codeLabel);
            this.mboundView3.setVisibility(couponVisibility);
            this.mboundView3.setText(code);
            this.mboundView4.setVisibility(messageVisibility);
            // The message view shows the code with the text_secondary colour, while the coupon
            // view shows it as plain text.
            BindingUtil.setStyledText(this.mboundView4, code, getRoot().getResources().getColor(R.color.text_secondary));
            this.mboundView5.setVisibility(qrVisibility);
            // Both image views get the same code and code type; only their visibility differs.
            BindingUtil.loadQRCode(this.mboundView5, code, codeType);
            this.mboundView6.setVisibility(barcodeVisibility);
            BindingUtil.loadQRCode(this.mboundView7, code, codeType);
            this.mboundView8.setText(code);
            // The staff note's visibility comes only from staffActivated and does not depend on
            // the code type.
            this.mboundView9.setVisibility(staffActivatedVisibility);
        }
        // Mask 10: while loading, the button both shows loading and is disabled.
        if ((dirtyFlags & 10) != 0) {
            this.loadingButton.setLoading(loadingButtonLoading);
            this.loadingButton.setDisabled(loadingButtonLoading);
        }
        // Listeners are replaced together, so a handlers change updates the activate button and
        // the close button in the same pass.
        if ((dirtyFlags & 12) != 0) {
            this.loadingButton.setOnClickListener(activateListener);
            this.mboundView10.setOnClickListener(onCloseHandler);
        }
        // The close text depends on no variable, so it is set only on a full refresh.
        if ((dirtyFlags & 8) != 0) {
            BindingUtil.setHtmlText(this.mboundView10, getRoot().getResources().getString(R.string.close_html));
        }
        // Flushes the label, loading state and listener given to the included button in this same
        // pass.
        this.loadingButton.executePendingBindings();
    }

    public static ActivityPrizeCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this layout; any other tag, including null, throws.
        if ("layout/activity_prize_code_0".equals(view.getTag())) {
            return new ActivityPrizeCodeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
