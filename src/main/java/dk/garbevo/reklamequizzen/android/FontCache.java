/*
 * Maps a logical font name and a Typeface style to an asset file and loads each file only once.
 * Loaded typefaces are kept in a static map that every caller in the process shares.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    private static Map<String, Typeface> fontMap =
            new HashMap<String, Typeface>();

    /**
     * "daniel" and "nexa" choose a bold file for BOLD or BOLD_ITALIC and a regular file otherwise;
     * "nexa_light" ignores the style; any other name throws. For example, ("nexa", Typeface.BOLD)
     * resolves to DINRoundOffc-Medium.ttf.
     */
    public static Typeface getFont(Context context, String name, int style) {
        Typeface tf;

        String fontName;
        switch (name) {
            case "daniel":
                switch (style) {
                    case Typeface.BOLD:
                    case Typeface.BOLD_ITALIC:
                        fontName = "danielbd.ttf";
                        break;
                    default:
                        fontName = "daniel.ttf";
                }
                break;
            case "nexa":
                switch (style) {
                    case Typeface.BOLD:
                    case Typeface.BOLD_ITALIC:
                        fontName = "DINRoundOffc-Medium.ttf";
                        break;
                    default:
                        fontName = "DINRoundOffc-Light.ttf";
                        break;
                }
                break;
            case "nexa_light":
                fontName = "DINRoundOffc-Light.otf";
                break;
            default:
                throw new RuntimeException("no such font: " + name);
        }

        // The cache is keyed by file name, so every name and style pair that resolves to the same
        // file shares one Typeface.
        tf = fontMap.get(fontName);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), fontName);
            fontMap.put(fontName, tf);
        }
        return tf;
    }
}
