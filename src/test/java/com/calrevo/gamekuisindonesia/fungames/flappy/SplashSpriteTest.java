/*
 * Drives a SplashSprite frame by frame and draws each frame onto a fresh, transparent one-pixel
 * bitmap. It reads back the alpha of what was drawn and checks that the splash fades over 26
 * frames, then stops drawing and reports itself dead.
 */
package com.calrevo.gamekuisindonesia.fungames.flappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashSpriteTest {

    @Test
    public void splashFadesOverTwentySixFramesThenDies() {
        SplashSprite splash = new SplashSprite();
        Paint paint = new Paint();
        int[] alphas = new int[26];
        for (int frame = 0; frame < 26; frame++) {
            assertTrue(splash.isAlive());
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            splash.onDraw(new Canvas(bitmap), paint, Sprite.STATUS_NORMAL);
            // The unsigned shift takes the top byte of the ARGB pixel, which is the alpha, as 0 to
            // 255. A signed shift would turn alphas of 128 and up negative, such as frame 0's 0xb4
            // (180).
            alphas[frame] = bitmap.getPixel(0, 0) >>> 24;
        }
        assertEquals(0xb4, alphas[0]);
        assertEquals(108, alphas[10]);
        assertEquals(0, alphas[25]);

        // The frame after the last fade step draws nothing and ends the splash.
        Bitmap after = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        splash.onDraw(new Canvas(after), paint, Sprite.STATUS_NORMAL);
        assertEquals(0, after.getPixel(0, 0));
        assertFalse(splash.isAlive());
        assertEquals(0, splash.getScore());
        assertFalse(splash.isHit(splash));
    }
}
