package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the font its font attribute names (default "nexa"). FontEditText, FontButton and
 * FontRadioButton do the same for their base classes.
 */
public class FontTextView extends TextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.applyCustomFont(this, attrs, defStyle);
    }
}
