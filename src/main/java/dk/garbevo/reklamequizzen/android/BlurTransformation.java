package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Box blur in plain Java, one horizontal and one vertical pass.
 */
public class BlurTransformation implements Transformation {
    private static final int RADIUS = 8;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        px = blurRows(blurRows(px, w, h), h, w);
        Bitmap out = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        source.recycle();
        return out;
    }

    /**
     * Averages each row of a w x h image over 2*RADIUS+1 pixels and returns the result transposed
     * (h x w), so a second call blurs the columns and restores the layout.
     */
    private static int[] blurRows(int[] in, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - RADIUS); k <= Math.min(w - 1, x + RADIUS); k++, n++) {
                    int c = in[y * w + k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "blur" + RADIUS;
    }
}
