/*
 * Process-wide holder for the daily-task counters and the current task. DayTaskPacketHandler fills
 * it, and the windows, listeners and renderers read it.
 */
package com.ralbero.dailytask;

public final class DayTaskState
{
  /**
   * Created eagerly and never replaced, so references held by listeners and renderers stay valid.
   */
  private static DayTaskState instance = new DayTaskState();
	/**
	 * Stored as bytes straight from the stream. When completedCount equals totalCount,
	 * buildTaskList and QuestItemRenderer treat the round as finished.
	 */
	private byte completedCount,totalCount,vipLevel,remainingBuys;
  private int resetCost;
  private DayTaskItem currentTask;

  private DayTaskState() {
    // Starts with a blank item rather than null, so getCurrentTask has a task before the first
    // packet arrives.
    this.currentTask =new DayTaskItem();
  } 

  public static DayTaskState getInstance() {
    return instance;
  }

  public final void setCompletedCount(byte paramByte)
  {
    this.completedCount = paramByte;
  }

  public final void setResetCost(int paramInt)
  {
    this.resetCost = paramInt;
  }

  /**
   * Accepts null, which the packet handler stores when no further task exists.
   */
  public final void setCurrentTask(DayTaskItem task)
  {
    this.currentTask = task;
  }

  public final byte getCompletedCount()
  {
    return this.completedCount;
  }

  public final void setTotalCount(byte paramByte)
  {
    this.totalCount = paramByte;
  }

  public final DayTaskItem getCurrentTask()
  {
    return this.currentTask;
  }

  public final void setRemainingBuys(byte paramByte)
  {
    this.remainingBuys = paramByte;
  }

  public final byte getTotalCount()
  {
    return this.totalCount;
  }

  public final void setVipLevel(byte paramByte)
  {
    this.vipLevel = paramByte;
  }

  public final byte getRemainingBuys()
  {
    return this.remainingBuys;
  }

  public final int getResetCost()
  {
    return this.resetCost;
  }

  public final byte getVipLevel()
  {
    return this.vipLevel;
  }
}
