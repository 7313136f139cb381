/*
 * Paints the quest window's header. It first runs the registry's default painter, then draws
 * either the centred completion background or the task's details. The task and state are captured
 * at construction, so DayQuestWindow.rebuildHeader must create a new renderer whenever the current
 * task changes. The drawing uses both textures owned by the window.
 */
package com.ralbero.dailytask;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.SkinRegistry;

final class QuestItemRenderer
  implements ItemPainter
{
  private final DayQuestWindow outer;
  private final DayTaskItem item;
  private final DayTaskState state;

  QuestItemRenderer(DayQuestWindow paramDayQuestWindow, DayTaskItem paramObject, DayTaskState paramDayTaskState)
  {
    this.outer = paramDayQuestWindow;
    this.item = paramObject;
    this.state = paramDayTaskState;
  }

  @Override
  public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean, Container paramVisual)
  {
    // With no task nothing is drawn, not even the default background.
    if (this.item == null) return;
    SkinRegistry.getInstance(); SkinRegistry.getItemPainter().paintItem(paramRenderer, paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean, paramVisual);
    int i = paramInt1 + 10;
    int j = paramInt2 + 10;
    // every task of the round done: only the centered flush background is shown
    if ((this.state != null) && (this.state.getTotalCount() == this.state.getCompletedCount()))
    {
      // Centres the image in the panel; a 650-wide panel and a 300-wide image give x + 175.
      paramRenderer.drawImage(this.outer.flushBg, paramInt1 + (paramInt3 - this.outer.flushBg.getWidth()) / 2, paramInt2 + (paramInt4 - this.outer.flushBg.getHeight()) / 2);
    }
    else {
      paramRenderer.setFont(GameResources.fontSize26);

      // The icon background sits 10 in from the corner, and the name starts 10 to the right of it,
      // 15 lower.
      paramRenderer.drawImage(this.outer.questBg, i, j);

      int k = i + (this.outer.questBg.getWidth() + 10);
      paramInt2 = j + 15;
      if (this.item.getBaseName() != null) {
        paramRenderer.drawText(16777215, this.item.getBaseName(), k, paramInt2);
      }
      // The detail line goes one font line plus 25 below the name; i now holds this y value
      // instead of an x value.
      paramInt2 = paramInt2 + paramRenderer.getFont().getLineHeight() + 10;

      i = paramInt2 + 15;
      paramRenderer.setFont(GameResources.fontSize22);
      // Detail text starts 30 from the left edge, and reward lines use a column at 430.
      paramInt1 = paramInt1 + 30;
      if (this.item.getBaseName() != null) {
       paramRenderer.drawText(15974483, this.item.getDetailText(), paramInt1, i);
      }
      paramInt1 += 400;
      // Each reward line that is shown pushes the next one down a line, so a missing exp line
      // moves gold up.
      if ((this.item.getExp() != 0) && (this.item.getExpDescription() != null))
      {
	      paramRenderer.drawText(16777215, this.item.getExpDescription(), paramInt1, i);
	      i += paramRenderer.getFont().getLineHeight();
      }
      if ((this.item.getGold() != 0) && (this.item.getGoldDescription() != null))
      {
	      paramRenderer.drawText(16777215, this.item.getGoldDescription(), paramInt1, i);
	      i += paramRenderer.getFont().getLineHeight();
      }
      if ((this.item.getTaskId() != 0) && (this.item.getTitleText() != null))
        paramRenderer.drawText(16777215, this.item.getTitleText(), paramInt1, i);
    }
  }
}
