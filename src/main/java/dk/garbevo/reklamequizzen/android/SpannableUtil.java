package dk.garbevo.reklamequizzen.android;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Wraps a text in spans that cover all of it.
 */
public final class SpannableUtil {
    public static CharSequence apply(String text, Object... spans) {
        SpannableString s = new SpannableString(text);
        for (Object span : spans) {
            s.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * One span with the given Spanned flags.
     */
    public static CharSequence apply(String text, Object span, int flags) {
        SpannableString s = new SpannableString(text);
        s.setSpan(span, 0, text.length(), flags);
        return s;
    }
}
