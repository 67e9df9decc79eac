/*
 * Button whose constructors all reach FontUtils.applyCustomFont: the one-argument form delegates
 * with null attributes, the two-argument form passes a default style of 0.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FontButton extends Button {
    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, attrs, 0);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.applyCustomFont(this, attrs, defStyle);
    }
}
