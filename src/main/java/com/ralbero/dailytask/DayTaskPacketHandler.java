/*
 * A singleton packet handler for the daily-task protocol. parse switches on the inherited
 * protocolId. Each reply starts with a result byte and a message; a result of 0 or 2 shows the
 * message in a dialog and stops reading. Other results update DayTaskState, sometimes reading a
 * full task record through readTaskItem. If DayQuestWindow is open, the handler then refreshes the
 * affected panels. Where the task is replaced, the header is cleared before the old task is
 * disposed and rebuilt only after the new task is stored.
 */
package com.ralbero.dailytask;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.effect.TimedEffect;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class DayTaskPacketHandler extends PacketHandler
{
  private static DayTaskPacketHandler instance;

  private DayTaskPacketHandler()
  {
  }

  public static DayTaskPacketHandler getInstance()
  {
    if (instance == null) instance = new DayTaskPacketHandler();
    return instance;
  }

  // Reads one task record; yields null when the stream fails mid-record.
  private static DayTaskItem readTaskItem(DataInputStream paramDataInputStream)
  {
    DayTaskItem localDayTaskItem = null;
    try
    {
      localDayTaskItem = new DayTaskItem();
      // Field order must match the sender exactly. The record holds seven ints, two shorts, three
      // bytes and two UTF strings: 35 fixed bytes plus each string's two-byte length and content.
      localDayTaskItem.setId(paramDataInputStream.readInt());
      localDayTaskItem.setName(paramDataInputStream.readUTF());
      localDayTaskItem.setDetail(paramDataInputStream.readUTF());
      localDayTaskItem.setKind(paramDataInputStream.readByte());
      localDayTaskItem.setCount(paramDataInputStream.readInt());
      localDayTaskItem.setMaxProgress(paramDataInputStream.readShort());
      localDayTaskItem.setCurrentProgress(paramDataInputStream.readShort());
      localDayTaskItem.setSubType(paramDataInputStream.readByte());
      localDayTaskItem.setProgress(paramDataInputStream.readInt());
      localDayTaskItem.setExtra(paramDataInputStream.readInt());
      localDayTaskItem.setStatus(paramDataInputStream.readByte());
      localDayTaskItem.setExp(paramDataInputStream.readInt());
      localDayTaskItem.setGold(paramDataInputStream.readInt());
      localDayTaskItem.setTaskId(paramDataInputStream.readInt());
      // A kind equal to STATE_IDLE, which is 1, is stored as 4 instead.
      if (localDayTaskItem.getKind() == DayTaskItem.STATE_IDLE) localDayTaskItem.setKind((byte)4);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      localDayTaskItem = null;
    } 
    return localDayTaskItem;
  }

  @Override
  public final void parse(DataInputStream paramDataInputStream)
  {
    switch (this.protocolId)
    {
    case 3237377:
      try
      {
        // A result of 0 or 2 returns before the rest of the payload is read; any other value
        // continues.
        byte b1 = paramDataInputStream.readByte();
        String str1 = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", str1);
          return;
        }
        DayTaskState localDayTaskState = DayTaskState.getInstance();
        // Full state sync in this order: completed, total, VIP level and remaining buys as bytes,
        // then reset cost as an int, then one task record.
        localDayTaskState.setCompletedCount(paramDataInputStream.readByte());
        localDayTaskState.setTotalCount(paramDataInputStream.readByte());
        localDayTaskState.setVipLevel(paramDataInputStream.readByte());
        localDayTaskState.setRemainingBuys(paramDataInputStream.readByte());
        localDayTaskState.setResetCost(paramDataInputStream.readInt());
        // A failed record stores null, which buildTaskList and QuestItemRenderer both treat as
        // having no task.
        localDayTaskState.setCurrentTask(readTaskItem(paramDataInputStream));
        if (DayQuestWindow.isOpen()) DayQuestWindow.getInstance().refreshAll();
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
      }
      break;
    case 3237633:
      try
      {
        byte b1 = paramDataInputStream.readByte();
        String localTimedEffect = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", localTimedEffect);
          return;
        }
        // Sets the current task to status 2, starts an effect centred at 640,360 and plays a
        // sound. Only the task list is rebuilt, because status 2 adds the claim button.
        DayTaskItem localDayTaskItem1 = DayTaskState.getInstance().getCurrentTask();
        if (localDayTaskItem1 != null)
        {
          localDayTaskItem1.setStatus((byte)2);
          new TimedEffect("/ani/ui/12007.ani", 640, 360).start();
          SoundBank.getInstance().play(3001);
        }
        if (DayQuestWindow.isOpen()) DayQuestWindow.getInstance().buildTaskList();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }
      break;
    case 3237889:
      try {
        byte b1 = paramDataInputStream.readByte();
        String str1 = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", str1);
          return;
        }
        DayTaskItem localDayTaskItem1 = DayTaskState.getInstance().getCurrentTask();
        if (localDayTaskItem1 != null)
        {
          // The old task is removed from QuestManager by its id before its replacement is read.
          QuestManager.getInstance().removeQuest(localDayTaskItem1.getId());
        }
        DayTaskState localDayTaskState = DayTaskState.getInstance();
        localDayTaskState.setCompletedCount(paramDataInputStream.readByte());
        // True means a new task record follows and replaces the current one; false keeps the task
        // but sets its status to 0.
        boolean bool = paramDataInputStream.readBoolean();
        if (bool)
        {
          DayTaskItem localDayTaskItem3 = readTaskItem(paramDataInputStream);
          if (DayQuestWindow.isOpen()) DayQuestWindow.getInstance().clearHeader();
          localDayTaskState.getCurrentTask().dispose();
          localDayTaskState.setCurrentTask(localDayTaskItem3);
        }
        else {
          localDayTaskState.getCurrentTask().setStatus((byte)0);
        }if (DayQuestWindow.isOpen()) { DayQuestWindow.getInstance().rebuildHeader(); DayQuestWindow.getInstance().buildTaskList(); }
      }
      catch (IOException localIOException3)
      {
        localIOException3.printStackTrace();
      }
      break;
    case 3238145:
      try
      {
        byte b1 = paramDataInputStream.readByte();
        String str1 = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", str1);
          return;
        }
        DayTaskItem localDayTaskItem1 = DayTaskState.getInstance().getCurrentTask();
        // Progress fields are read only when the id matches the current task; otherwise the rest
        // of the payload is left unread.
        int i = paramDataInputStream.readInt();
        if (localDayTaskItem1 != null && i == localDayTaskItem1.getId()) {
          localDayTaskItem1.setCurrentProgress(paramDataInputStream.readShort());
          localDayTaskItem1.setDetail(paramDataInputStream.readUTF());
          localDayTaskItem1.setStatus(paramDataInputStream.readByte());
          if (DayQuestWindow.isOpen()) {
            DayQuestWindow.getInstance().rebuildHeader();
            // The task list is rebuilt only when the new status is 3, which swaps the action
            // button for the help button.
            if (localDayTaskItem1.getStatus() == 3) {
              DayQuestWindow.getInstance().buildTaskList();
            }
          }
        }
      }
      catch (IOException localIOException4) {
        localIOException4.printStackTrace();
      }
      break;
    case 3239937:
      try {
        byte b1 = paramDataInputStream.readByte();
        String str1 = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", str1);
          return;
        }
        DayTaskItem localDayTaskItem1 = DayTaskState.getInstance().getCurrentTask();
        if (localDayTaskItem1 != null)
        {
          QuestManager.getInstance().removeQuest(localDayTaskItem1.getId());
        }
        DayTaskState localDayTaskState = DayTaskState.getInstance();
        localDayTaskState.setCompletedCount(paramDataInputStream.readByte());
        // A non-zero int means item details follow; they are decoded into a new card and attached
        // to the current task as its reward.
        int j = paramDataInputStream.readInt();
        if (j != 0)
        {
          ItemCard localItemCard = new ItemCard();
          new PacketDecoder();
          PacketDecoder.readItemDetails(localItemCard, paramDataInputStream);
          localDayTaskState.getCurrentTask().setReward(localItemCard);
        }
        boolean bool = paramDataInputStream.readBoolean();
        // Joins the non-zero exp, gold and task id with "_"; exp 500, gold 200 and id 7 give
        // "500_200_7", and exp 0 gives "200_7".
        StringBuffer localObject1 = new StringBuffer();
        if (localDayTaskState.getCurrentTask().getExp() != 0)
        {
          localObject1.append(""+localDayTaskState.getCurrentTask().getExp());
          localObject1.append("_");
        }
        if (localDayTaskState.getCurrentTask().getGold() != 0)
        {
          localObject1.append(""+localDayTaskState.getCurrentTask().getGold());
          localObject1.append("_");
        }
        if (localDayTaskState.getCurrentTask().getTaskId() != 0)
          localObject1.append(""+localDayTaskState.getCurrentTask().getTaskId());
        if (bool)
        {
          DayTaskItem localDayTaskItem3 = readTaskItem(paramDataInputStream);
          if (DayQuestWindow.isOpen()) DayQuestWindow.getInstance().clearHeader();
          localDayTaskState.getCurrentTask().dispose();
          localDayTaskState.setCurrentTask(localDayTaskItem3);
        }
        else
        {
          // With no next task the current one is disposed and cleared, so the window shows no
          // buttons besides the progress text.
          localDayTaskState.getCurrentTask().dispose();
          localDayTaskState.setCurrentTask(null);
        }
        if (DayQuestWindow.isOpen()) { DayQuestWindow.getInstance().rebuildHeader(); DayQuestWindow.getInstance().buildTaskList(); }
        // The effect and sound run even when the quest window is closed.
        new TimedEffect("/ani/ui/12008.ani", 640, 360).start();
        SoundBank.getInstance().play(3002);
      }
      catch (IOException localIOException5) {
        localIOException5.printStackTrace();
      }
      break;
    case 3240193:
      try {
        byte b1 = paramDataInputStream.readByte();
        String str1 = paramDataInputStream.readUTF();
        if ((b1 == 0) || (b1 == 2))
        {
          OverlayManager.showInfoDialog("", str1);
          return;
        }
        DayTaskItem localDayTaskItem1 = DayTaskState.getInstance().getCurrentTask();
        DayTaskState localDayTaskState;
        DayTaskItem localDayTaskItem2;
        (localDayTaskState = DayTaskState.getInstance()).setCompletedCount((byte)0);
        localDayTaskState.setRemainingBuys(paramDataInputStream.readByte());
        localDayTaskState.setResetCost(paramDataInputStream.readInt());
        localDayTaskItem2 = readTaskItem(paramDataInputStream);
        if (DayQuestWindow.isOpen()) { DayQuestWindow.getInstance().clearHeader(); }
        // The old task is disposed only if one existed, after the header stops being cleared
        // against it.
        if (localDayTaskItem1 != null) localDayTaskItem1.dispose();
        DayTaskState.getInstance().setCurrentTask(localDayTaskItem2);
        if (DayQuestWindow.isOpen()) { DayQuestWindow.getInstance().rebuildHeader(); DayQuestWindow.getInstance().buildTaskList(); }
      }
      catch (IOException localIOException6)
      {
        localIOException6.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
