/*
 * Tests the list of won prizes and the styled-text helper used for its header. The list test
 * checks the header row, the colours of unused and used prizes, and that tapping a prize opens
 * PrizeActivity for a result. It also checks that the loader fragment survives a pause and resume,
 * and that a RESULT_OK coming back reloads the list so a prize used in the meantime takes the
 * disabled colour. winPrizes is shared with the prize and code screen tests.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.Rq;
import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.QuizAnswers;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PrizesActivityTest extends AppTestBase {
    /** A new user wins a qr prize (kaffe) and a barcode prize (cykel) as the questions screen does. */
    static List<Prize> winPrizes() throws Exception {
        // Signs up a fresh user, submits the answers that score all-right for kaffe and cykel, and
        // spends the lots on each quiz.
        signUp();
        Rq rq = App.getService();
        rq.answers().submit("kaffe", new QuizAnswers().setAnswers(Arrays.asList("Et frø", "Brasilien", "Presset"))).execute();
        rq.answers().submit("cykel", new QuizAnswers().setAnswers(Arrays.asList("To", "Tour de France"))).execute();
        // kaffe's prizes are added first, so index 0 is the qr prize and the cykel prizes follow.
        List<Prize> won = new ArrayList<>(rq.lots().spend("kaffe", null).execute().getItems());
        won.addAll(rq.lots().spend("cykel", null).execute().getItems());
        return won;
    }

    @Test
    public void listsPrizesUnderHeaderUsedOnesDisabledReloadedWhenOneComesBackUsed() throws Exception {
        List<Prize> won = winPrizes();
        // The second prize is made used on the server before the screen loads, so it starts out
        // disabled.
        App.getService().prizes().deactivate(won.get(1).getId(), null).execute();
        ActivityController<PrizesActivity> c = Robolectric.buildActivity(PrizesActivity.class).setup();
        PrizesActivity a = c.get();
        ActivityPrizesBinding b = DataBindingUtil.getBinding(layoutRoot(a));
        RecyclerView list = b.recycler;
        // Three rows are expected: the header plus the two prizes.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        laidOut(list);
        assertEquals("Mine præmier", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        TextView free = withText(list, "Gratis kop kaffe");
        TextView used = withText(list, "10% rabat på cykelhjelme");
        assertNotNull(withText(list, "Cykelsmeden"));
        // Text colour is what tells an unused prize from a used one here.
        assertEquals(a.getResources().getColor(R.color.text_primary), free.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.text_disabled), used.getCurrentTextColor());

        ((View) free.getParent()).performClick();
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PrizeActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(won.get(0).getId(), Util.fromJSON(next.intent.getStringExtra("prize"), Prize.class).getId());

        // The same fragment under the "loader" tag after a pause and resume shows it is kept
        // rather than replaced.
        Fragment loader = a.getSupportFragmentManager().findFragmentByTag("loader");
        c.pause().resume();
        assertSame(loader, a.getSupportFragmentManager().findFragmentByTag("loader"));
        // The first prize is made used on the server while the screen is open; the list is
        // expected to see this through the result path below.
        App.getService().prizes().deactivate(won.get(0).getId(), null).execute();
        c.pause();
        // The result is delivered while the screen is paused and then it is resumed, as when
        // returning from PrizeActivity; the wait requires the coffee prize to take the disabled
        // colour.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        c.resume();
        int disabled = a.getResources().getColor(R.color.text_disabled);
        waitFor(() -> withText(laidOut(list), "Gratis kop kaffe").getCurrentTextColor() == disabled);
    }

    @Test
    public void styledTextMakesTagsBoldAndColoured() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // The header string carries markup tags; the assertions show "Mine" comes out bold and
        // "præmier" in the given colour, with the tags removed.
        String text = tv.getContext().getString(R.string.prizes_header_title);
        BindingUtil.setStyledText(tv, text, Color.RED);
        Spanned s = (Spanned) tv.getText();
        assertEquals("Mine præmier", s.toString());
        StyleSpan[] bold = s.getSpans(0, s.length(), StyleSpan.class);
        ForegroundColorSpan[] colour = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("Mine", s.subSequence(s.getSpanStart(bold[0]), s.getSpanEnd(bold[0])).toString());
        assertEquals(1, colour.length);
        assertEquals(Color.RED, colour[0].getForegroundColor());
        assertEquals("præmier", s.subSequence(s.getSpanStart(colour[0]), s.getSpanEnd(colour[0])).toString());

        // An emb tag puts two spans on its text: for "a <emb>b</emb> c" the tags are removed and
        // the b at index 2 carries both.
        Spanned both = (Spanned) BindingUtil.getStyledText("a <emb>b</emb> c", Color.RED, false);
        assertEquals("a b c", both.toString());
        assertEquals(2, both.getSpans(2, 3, Object.class).length);
        // With the last argument true the tags are still removed but no spans are added.
        Spanned plain = (Spanned) BindingUtil.getStyledText(text, Color.RED, true);
        assertEquals("Mine præmier", plain.toString());
        assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
    }
}
