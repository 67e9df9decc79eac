/*
 * Sets a TextView's typeface from two XML attributes, the custom font name and the platform
 * textStyle, and resolves them through FontCache.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontUtils {
    /**
     * Reads the font name from the FontTextView font attribute and the standard textStyle, then
     * applies the cached typeface.
     */
    public static void applyCustomFont(TextView tv, AttributeSet attrs, int defStyle) {
        String fontName = null;

        TypedArray attributeArray = tv.getContext().obtainStyledAttributes(
                attrs,
                R.styleable.FontTextView,
                defStyle,
                0);
        fontName = attributeArray.getString(R.styleable.FontTextView_font);
        attributeArray.recycle();

        // textStyle is a platform attribute, so it is read with its own one-element array; index 0
        // below is that attribute, and a missing value falls back to NORMAL.
        attributeArray = tv.getContext().obtainStyledAttributes(
                attrs,
                new int[] { android.R.attr.textStyle },
                defStyle,
                0);
        int textStyle = attributeArray.getInt(0, Typeface.NORMAL);
        attributeArray.recycle();

        // Without a font attribute the view gets "nexa"; a bold TextView with no font set
        // therefore gets DINRoundOffc-Medium.ttf.
        if (TextUtils.isEmpty(fontName))
            fontName = "nexa";

        Typeface tf = FontCache.getFont(tv.getContext(), fontName, textStyle);
        tv.setTypeface(tf);
    }
}
