/*
 * Animates a level-and-progress readout through a run of levels, easing a displayed value toward
 * each level's target before moving to the next level. start() fills frameTable with one row per
 * level and sets phase 1. Each row holds the level, the current value, the target value and the
 * value returned as the bar maximum. advance() moves the value a fifth of the way toward the
 * target. After each level change it pauses 500 ms in phase 2 while drawOverlay plays an
 * animation, and it returns to phase 0 once the last row settles. The getters fall back to the
 * owner's values whenever a field is zero.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.ui.widget.LoopAnimation;
import java.lang.reflect.Array;

public final class FrameAnimator {
  /**
   * Phase 0 is idle, phase 1 eases the current row and phase 2 is the 500 ms pause after stepping
   * to the next row.
   */
  private byte phase = 0;
  private int startFrame = 1;
  private int endFrame = 1;
  private int startSpeed = 1;
  private int finalValue = 1;
  private int finalSpeed = 1;
  private int finalFrame = 1;
  private int frameIndex = 0;
  private long phaseStartMillis = 0L;
  private UpgradeTrack owner;
  private boolean overlayActive;
  private LoopAnimation overlayAnim;
  int currentFrame;
  int currentValue;
  int targetValue;
  int currentSpeed;
  private int[][] frameTable;

  public FrameAnimator(UpgradeTrack upgradeTrack)
  {
    this.owner = upgradeTrack;
  }

  public final void advance()
  {
    // Each tick reloads all four display fields from the current row, so values written back into
    // the table carry over to the next tick.
    if (this.phase == 1) {
      this.currentFrame = this.frameTable[this.frameIndex][0];
      this.currentValue = this.frameTable[this.frameIndex][1];
      this.targetValue = this.frameTable[this.frameIndex][2];
      this.currentSpeed = this.frameTable[this.frameIndex][3];
      if (this.currentValue < this.targetValue)
      {
        // The step is a fifth of the remaining gap, at least 1. From 0 toward 100 the value goes
        // 20, 36, 48, 58 and so on. It never overshoots, so it lands exactly on the target.
        int speed = (this.targetValue - this.currentValue) / 5;
        if (speed <= 0)
          speed = 1;
        this.currentValue += speed;
        this.frameTable[this.frameIndex][1] = this.currentValue;
      }
      else if (this.currentValue > this.targetValue)
      {
        this.currentValue = this.targetValue;
        this.frameTable[this.frameIndex][1] = this.currentValue;
      }
      else if (this.frameIndex < this.frameTable.length - 1)
      {
        this.frameIndex += 1;
        this.currentFrame = this.frameTable[this.frameIndex][0];
        this.phase = 2;
        this.overlayActive = true;
      }
      else
      {
        // The last row has settled. The first tick here starts a timer, and the run drops to idle
        // once more than 500 ms have passed.
        if (this.phaseStartMillis == 0L)
        {
          this.phaseStartMillis = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - this.phaseStartMillis > 500L)
        {
          this.phaseStartMillis = 0L;
          this.phase = 0;
        }
      }
    }
    else if (this.phase == 2) {
      if (this.phaseStartMillis == 0L)
      {
        this.phaseStartMillis = System.currentTimeMillis();
      }
      if (System.currentTimeMillis() - this.phaseStartMillis > 500L)
      {
        this.phaseStartMillis = 0L;
        this.phase = 1;
      }
    }

    // Zero is treated as unset, as after reset(), so the owner's current figures are shown
    // instead.
    if (this.currentValue == 0)
    {
      this.currentValue = this.owner.getRemaining();
    }
    if (this.currentSpeed == 0)
    {
      this.currentSpeed = this.owner.getCurrentCost();
    }
  }

  public final void drawOverlay(int x, int y) {
    if (this.overlayActive) {
      if (this.overlayAnim == null) {
        this.overlayAnim = new LoopAnimation("/ani/ui/12011.ani");
      }
      // Once draw returns false, the animation object is dropped and the flag cleared, so the next
      // activation builds a new one.
      if (!this.overlayAnim.draw(x, y)) {
        this.overlayAnim = null;
        this.overlayActive = false;
      }
    }
  }

  public final void start(int startFrame, int endFrame, int startSpeed, int finalValue, int finalSpeed, int finalFrame)
  {
    // Restarting while a run is in progress with a different first level plays the overlay at
    // once. After a multi-row start, this.startFrame holds endFrame + 1, and that is the value
    // compared here.
    if ((this.phase != 0) && (this.startFrame != startFrame))
      this.overlayActive = true;
    this.frameIndex = 0;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.startSpeed = startSpeed;
    this.finalValue = finalValue;
    this.finalSpeed = finalSpeed;
    this.finalFrame = finalFrame;

    // There is one row per level from startFrame to endFrame inclusive. For example, start(3, 5,
    // ...) gives three rows of four ints, for levels 3, 4 and 5.
    int[] dims = { this.endFrame - this.startFrame + 1, 4 };
    this.frameTable = ((int[][])Array.newInstance(Integer.TYPE, dims));

    // A single-level run eases from startSpeed to finalValue, with finalFrame as the maximum.
    if (this.frameTable.length == 1) {
      this.frameTable[0][0] = this.startFrame;
      this.frameTable[0][1] = this.startSpeed;
      this.frameTable[0][2] = this.finalValue;
      this.frameTable[0][3] = this.finalFrame;
    } else {
      // The first row starts at startSpeed. Middle rows start at 0 and use owner.getCost(level) as
      // both target and maximum. The last row aims for finalValue under finalFrame. Incrementing
      // this.startFrame on each pass numbers the rows.
      for (int i = 0; i < this.frameTable.length; i++) {
        this.frameTable[i][0] = this.startFrame;
        if (i == 0) {
          this.frameTable[i][1] = startSpeed;
          this.frameTable[i][2] = this.owner.getCost(this.startFrame);
          this.frameTable[i][3] = this.owner.getCost(this.startFrame);
        } else if (i < this.frameTable.length - 1) {
          this.frameTable[i][1] = 0;
          this.frameTable[i][2] = this.owner.getCost(this.startFrame);
          this.frameTable[i][3] = this.owner.getCost(this.startFrame);
        } else if (i == this.frameTable.length - 1) {
          this.frameTable[i][1] = 0;
          this.frameTable[i][2] = this.finalValue;
          this.frameTable[i][3] = this.finalFrame;
        }
        this.startFrame += 1;
      }
    }
    this.phase = 1;
  }

  public final int getCurrentValue()
  {
    if (this.currentValue == 0)
    {
      this.currentValue = this.owner.getRemaining();
    }
    return this.currentValue;
  }

  public final int getCurrentSpeed()
  {
    if (this.currentSpeed == 0)
    {
      this.currentSpeed = this.owner.getCurrentCost();
    }
    return this.currentSpeed;
  }

  /**
   * The level falls back to owner.getTargetLevel() while currentFrame is zero.
   */
  public final int getCurrentFrame()
  {
    if (this.currentFrame == 0)
    {
      this.currentFrame = this.owner.getTargetLevel();
    }
    return this.currentFrame;
  }

  /**
   * Only the display fields and frameIndex are cleared; phase and frameTable are kept, so a run
   * still in progress reloads its row on the next advance().
   */
  public final void reset()
  {
    this.currentValue = 0;
    this.currentFrame = 0;
    this.currentFrame = 0;
    this.currentSpeed = 0;
    this.targetValue = 0;
    this.frameIndex = 0;
  }
}
