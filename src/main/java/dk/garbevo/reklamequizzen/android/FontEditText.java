/*
 * EditText variant of the same pattern: each constructor path ends in FontUtils.applyCustomFont,
 * with null attributes for the one-argument form and style 0 for two arguments.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FontEditText extends EditText {
    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, attrs, 0);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.applyCustomFont(this, attrs, defStyle);
    }
}
