/*
 * Extends PassData with a floor number, best time, reward flag and visibility flag. Its label's
 * text and colour are recomputed from the stored time whenever hours, minutes or seconds are set.
 * formatDuration splits milliseconds into whole hours, minutes and seconds and picks a format by
 * which leading parts are zero. dispose releases the label after the base clean-up.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.battle.pass.PassData;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TimerLabel
  extends PassData
{
  
  private Cursor label = DefaultPlatform.getDefault().createLabel("");
  private int minutesLeft;
  private int secondsLeft;
  private int hoursLeft;
  /**
   * This is color's starting value, and it keeps its last value whenever the seconds fall outside
   * cases 1 to 6.
   */
  private int color = 16777215;
  private boolean visible = false;
  private int floor;
  private int bestTime;
  private boolean hasRewards;
  
  public final void setFloor(int floor)
  {
    this.floor = floor;
  }
  
  public final int getFloor()
  {
    return this.floor;
  }
  
  public final void setBestTime(int bestTime)
  {
    this.bestTime = bestTime;
  }
  
  public final void setHasRewards(boolean hasRewards)
  {
    this.hasRewards = hasRewards;
  }
  
  public final boolean hasRewards()
  {
    return this.hasRewards;
  }
  
  /**
   * Cases 1 to 6 cover 1 to 30 seconds: 12 seconds gives 12 / 5 + 1 = 3, while 10 gives exactly 2.
   * Zero, or more than 30, matches no case and leaves text and colour as they were. Only
   * secondsLeft chooses the case; the label always shows minutesLeft.
   */
  private void updateColor()
  {
    // groups of five, rounded up
    switch (this.secondsLeft % 5 != 0 ? this.secondsLeft / 5 + 1 : this.secondsLeft / 5)
    {
    case 1: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 13603846;
      break;
    case 2: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 446257;
      break;
    case 3: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 15533060;
      break;
    case 4: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 12125421;
      break;
    case 5: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 321005;
      break;
    case 6: 
      this.label.setText("" + this.minutesLeft + "");
      this.color = 139741;
    }
  }
  
  @Override
  public final Cursor getDifficultyLabel()
  {
    return this.label;
  }
  
  @Override
  public final String formatDuration(long millis)
  {
    // Worked through, 3725000 ms is 3725 s, which gives h 1, m 2 (3725 % 3600 = 125, then / 60)
    // and s 5.
    long h = millis / 1000L / 3600L;
    long m = millis / 1000L % 3600L / 60L;
    long s = millis / 1000L % 3600L % 60L;
    String hours = "";
    String minutes = "";
    String seconds = "";
    if (h < 10L) {
      hours = "" + h;
    } else {
      hours = "" + h;
    }
    if (m < 10L) {
      minutes = "" + m;
    } else {
      minutes = "" + m;
    }
    if (s < 10L) {
      seconds = "" + s;
    } else {
      seconds = "" + s;
    }
    // Under a minute, only seconds are passed; under an hour, minutes and seconds; otherwise all
    // three.
    if ((h == 0L) && (m == 0L)) {
      return String.format("", new Object[] { seconds });
    }
    if (h == 0L) {
      return String.format("", new Object[] { minutes, seconds });
    }
    return String.format("", new Object[] { hours, minutes, seconds });
  }
  
  public final void setVisible(boolean arg)
  {
    this.visible = arg;
  }
  
  /**
   * Each time setter refreshes the label, so they can be called in any order, with the values
   * present after the last call deciding the result.
   */
  public final void setMinutes(int minutes)
  {
    this.minutesLeft = minutes;
    updateColor();
  }
  
  public final void setSeconds(int seconds)
  {
    this.secondsLeft = seconds;
    updateColor();
  }
  
  public final void setHours(int hours)
  {
    this.hoursLeft = hours;
    updateColor();
  }
  
  @Override
  public final void dispose()
  {
    // Base clean-up runs first, then this class's own label is released.
    super.dispose();
    this.label.release();
  }
  
  public final int getMinutes()
  {
    return this.minutesLeft;
  }
  
  public final boolean isVisible()
  {
    return this.visible;
  }
  
}
