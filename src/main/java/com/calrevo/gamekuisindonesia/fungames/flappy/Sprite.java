/*
 * Contract for things drawn every frame with a game status code, which report whether they are
 * alive, their score, and collisions with another sprite.
 */
package com.calrevo.gamekuisindonesia.fungames.flappy;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public interface Sprite {

  String TAG = "Sprite";

  /**
   * A single Random instance shared by every implementer.
   */
  Random RANDOM = new Random();

  int STATUS_NORMAL = 0;
  int STATUS_NOT_STARTED = 1;
  int STATUS_GAME_OVER = 2;

  void onDraw(Canvas canvas, Paint globalPaint, int state);

  boolean isAlive();

  int getScore();

  boolean isHit(Sprite sprite);
}
