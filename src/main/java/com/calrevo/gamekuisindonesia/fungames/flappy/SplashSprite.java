/*
 * Each onDraw call advances the frame counter, and the sprite reports itself dead once the counter
 * passes LIFE.
 */
package com.calrevo.gamekuisindonesia.fungames.flappy;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a fading white splash at the beginning.
 */
public class SplashSprite implements Sprite {

  private static final int COLOR = 0xff;
  private static final int LIFE = 25;
  private int currentLife = -1;

  @Override
  public void onDraw(Canvas canvas, Paint globalPaint, int state) {
    currentLife++;
    if (currentLife <= LIFE) {
      // The counter starts at -1, so the first frame uses 0 and draws with alpha 0xb4. Alpha then
      // shrinks linearly to 0 at frame 25, giving 26 drawn frames.
      canvas.drawARGB(
          (int) ((1.0F - currentLife / (float) LIFE) * 0xb4), COLOR, COLOR, COLOR);
    }
  }

  @Override
  public boolean isAlive() {
    return currentLife <= LIFE;
  }

  @Override
  public int getScore() {
    return 0;
  }

  @Override
  public boolean isHit(Sprite sprite) {
    return false;
  }
}
