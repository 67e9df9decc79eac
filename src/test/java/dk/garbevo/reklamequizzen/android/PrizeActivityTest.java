/*
 * Covers the prize screen and its code screen, using the prizes PrizesActivityTest.winPrizes
 * returns: index 0 is the qr coffee prize and index 1 the cykel one. PrizeActivity shows the prize
 * and opens PrizeCodeActivity for a result. Activating there marks the prize used on the server,
 * and RESULT_OK is passed back to PrizeActivity. The code is drawn as a QR or EAN-13 image, which
 * ZXing reads back to the prize code. Other tests cover rotating or leaving during activation, and
 * a second activation of a used prize failing with the communication error.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appspot.reklamequiz.rq.model.Prize;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeBinding;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class PrizeActivityTest extends AppTestBase {
    /**
     * Builds an activity of class c whose intent carries the prize as JSON under the "prize"
     * extra, then runs it through setup.
     */
    private static <T extends Activity> T start(Class<T> c, Prize p) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)
                .putExtra("prize", Util.toJSON(p))).setup().get();
    }

    @Test
    public void prizeOpensCodeWhoseActivationHandsOkBack() throws Exception {
        Prize qr = PrizesActivityTest.winPrizes().get(0);
        PrizeActivity a = start(PrizeActivity.class, qr);
        assertNotNull(withText(layoutRoot(a), "Gratis kop kaffe"));
        assertNotNull(withText(layoutRoot(a), a.getString(R.string.prize_activation_prompt)));
        ActivityPrizeBinding b = DataBindingUtil.getBinding(layoutRoot(a));
        assertTrue(b.clickRoot.isEnabled());
        b.clickRoot.performClick();
        // The code screen is started for a result, so its RESULT_OK can be fed back through
        // receiveResult further down.
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PrizeCodeActivity.class.getName(), next.intent.getComponent().getClassName());

        PrizeCodeActivity c = Robolectric.buildActivity(PrizeCodeActivity.class, next.intent).setup().get();
        // Tapping the staff-activate label sends the activation; the screen finishes with
        // RESULT_OK once the server accepts it.
        withText(layoutRoot(c), c.getString(R.string.prize_code_activate_staff)).performClick();
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Server state is checked directly: the first prize's state must now be "used".
        assertEquals("used", App.getService().prizes().list().execute().getItems().get(0).getState());
        // Robolectric does not pass results between activities, so the code screen's RESULT_OK is
        // delivered to the prize screen by hand; the prize screen then sets RESULT_OK itself and
        // finishes.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeIsDrawnAsQrOrEan13ByCodeType() throws Exception {
        for (Prize p : PrizesActivityTest.winPrizes()) {
            boolean isQr = p.getCodeType().equals("qr");
            ViewGroup root = layoutRoot(start(PrizeCodeActivity.class, p));
            // Child 4 of the code layout is the QR image and child 5 a box whose first child is
            // the barcode image; exactly one of the two is shown for each code type.
            View qrView = root.getChildAt(4), barcodeBox = root.getChildAt(5);
            assertEquals(isQr, qrView.getVisibility() == View.VISIBLE);
            assertEquals(isQr, barcodeBox.getVisibility() == View.GONE);
            ImageView shown = (ImageView) (isQr ? qrView : ((ViewGroup) barcodeBox).getChildAt(0));
            // The image is set some time after setup, so pixels are read only once a drawable is
            // present.
            waitFor(() -> shown.getDrawable() != null);
            Bitmap bm = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            int w = bm.getWidth(), h = bm.getHeight();
            int[] px = new int[w * h];
            bm.getPixels(px, 0, w, 0, 0, w, h);
            // The ARGB pixels go through ZXing's luminance source and hybrid binarizer; decode
            // throws NotFoundException when no code can be read, which fails the test.
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))));
            assertEquals(isQr ? BarcodeFormat.QR_CODE : BarcodeFormat.EAN_13, r.getBarcodeFormat());
            // Both the format and the payload are checked, so the image must encode the prize's
            // code text itself.
            assertEquals(p.getCode(), r.getText());
        }
    }

    /** Taps activate (its label) on the prize's code screen and lets the request start. */
    private static ActivityController<PrizeCodeActivity> activate(Prize p, int label) {
        ActivityController<PrizeCodeActivity> c = Robolectric.buildActivity(PrizeCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrizeCodeActivity.class).putExtra("prize", Util.toJSON(p))).setup();
        withText(layoutRoot(c.get()), c.get().getString(label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void rotationWhileActivatingSendsItOnceAndLeavingDoesNotCrash() throws Exception {
        List<Prize> won = PrizesActivityTest.winPrizes();
        // Holding starts before activate, so the work the activation queues is held across the
        // recreate and runs only in runHeld.
        List<Runnable> held = holdTasks();
        ActivityController<PrizeCodeActivity> c = activate(won.get(0), R.string.prize_code_activate_staff);
        PrizeCodeActivity a = c.recreate().get();
        runHeld(held);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // No toast means the single activation succeeded; a repeat on a used prize shows err_comm,
        // as usedPrizeCannotBeActivatedAgain checks.
        assertNull(ShadowToast.getTextOfLatestToast());

        held = holdTasks();
        // The second prize is activated through the plain activate label rather than the staff
        // one.
        c = activate(won.get(1), R.string.prize_code_activate);
        // The screen is finished and destroyed before the held work runs, so the reply arrives
        // with no activity, yet the server must still record the prize as used.
        c.get().finish();
        c.pause().stop().destroy();
        runHeld(held);
        assertEquals("used", App.getService().prizes().list().execute().getItems().get(1).getState());
    }

    @Test
    public void usedPrizeCannotBeActivatedAgain() throws Exception {
        Prize qr = PrizesActivityTest.winPrizes().get(0);
        // Deactivating through the service first leaves the prize already used, so the activation
        // from the screen is refused.
        App.getService().prizes().deactivate(qr.getId(), null).execute();
        PrizeCodeActivity c = start(PrizeCodeActivity.class, qr);
        withText(layoutRoot(c), c.getString(R.string.prize_code_activate_staff)).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(c.getString(R.string.err_comm), ShadowToast.getTextOfLatestToast());
        // On that failure the screen stays open and shows only the err_comm toast.
        assertFalse(c.isFinishing());
    }
}
