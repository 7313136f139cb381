/*
 * A daily task record extending Quest. It adds a numeric id shown as text, a detail line and an
 * optional reward card. Its two text cursors keep those strings ready for QuestItemRenderer, and
 * dispose releases them.
 */
package com.ralbero.dailytask;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.quest.model.Quest;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class DayTaskItem extends Quest
{
	public static byte STATE_IDLE = 1;
  public static byte STATE_READY = 2;
  public static byte STATE_CLAIMED = 3;

  private int taskId;
  private String detail;
  private ItemCard reward;
  private int progress2;
  /**
   * Both cursors are created from the platform when the item is constructed, before any setter
   * runs.
   */
  private Cursor titleText = DefaultPlatform.getDefault().createText("");

  private Cursor detailText = DefaultPlatform.getDefault().createText("");

  public final int getTaskId()
  {
    return this.taskId;
  }

  public final void setTaskId(int paramInt)
  {
    this.taskId = paramInt;
    // The title cursor shows the id in decimal, for example id 105 becomes "105".
    this.titleText.setText(""+taskId);
  }

  public final void setReward(ItemCard itemCard)
  {
    this.reward = itemCard;
  }
  
  public final void setDetail(String paramString)
  {
    this.detail = paramString;
    this.detailText.setText(this.detail);
  }

  public final Cursor getTitleText()
  {
    return this.titleText;
  }

  public final void setProgress(int paramInt)
  {
    this.progress2 = paramInt;
  }

  public final Cursor getDetailText()
  {
    return this.detailText;
  }

  @Override
  public final void dispose() {
    this.titleText.release();
    this.detailText.release();
    if (this.reward != null)
    {
      this.reward.refresh();
      this.reward = null;
    }
    this.detailText = null;
    this.titleText = null;
  }
}
