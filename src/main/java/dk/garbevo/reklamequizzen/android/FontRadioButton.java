/*
 * RadioButton with the custom font: the one-argument constructor forwards null attributes, the
 * two-argument one passes style 0, and the three-argument one passes its own style.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class FontRadioButton extends RadioButton {
    public FontRadioButton(Context context) {
        this(context, null);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, attrs, 0);
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.applyCustomFont(this, attrs, defStyle);
    }
}
