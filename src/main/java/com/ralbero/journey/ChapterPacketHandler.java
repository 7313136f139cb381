/*
 * Parses two server replies for the journey screen, choosing between them by the current packet's
 * protocol id. The chapter list reply rebuilds every group and chapter in the registry, then
 * either redraws the open screen or throws the data away. The claim reply shows each reward as
 * floating text, marks the claimed chapter and its stage, and refreshes the detail view when that
 * chapter is the one on show. A result code other than 1 shows the server's message in a dialog,
 * and read errors are logged and end the parse.
 */
package com.ralbero.journey;

import com.ralbero.app.log.Log;
import com.ralbero.autofight.BattleStage;
import com.ralbero.b.a.a.a.b.aq.listeners.StageManager;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ChapterPacketHandler extends PacketHandler 
{
    private static ChapterPacketHandler instance;

    public static ChapterPacketHandler getInstance() 
    {
        if(instance == null) 
        {
        	instance = new ChapterPacketHandler();
        }
        return instance;
    }

    /**
     * Scans groups, and the chapters within each group, in order. It returns the first chapter
     * whose sort order equals the id, or null if none matches, so the sort order serves as the
     * chapter id here.
     */
    private static Chapter findChapter(int chapterId)
    {
        Vector groups = ChapterGroupRegistry.getInstance().getGroups();
        for(int g = 0; g < groups.size(); ++g)
        {
            for(Object o : ((ChapterGroup) groups.get(g)).getChapters())
            {
                if(((Chapter) o).getSortOrder() == chapterId)
                {
                    return (Chapter) o;
                }
            }
        }
        return null;
    }

    @Override
    public final void parse(DataInputStream stream)
    {
      switch(this.protocolId) 
      {
          case 3297281: 
              try 
              {
                  byte resultCode = stream.readByte();
                  String message = stream.readUTF();
                  if(resultCode == 1) 
                  {
                      // The old groups are disposed before anything is read. If a read fails
                      // midway, the registry keeps only the groups that were completed.
                      Vector groups = ChapterGroupRegistry.getInstance().getGroups();

                      while(groups.size() > 0) 
                      {
                          ((ChapterGroup)groups.remove(0)).dispose();
                      }

                      // Counts are signed bytes, so each count can be at most 127, and a negative
                      // count reads no items.
                      byte groupCount = stream.readByte();

                      for(int g = 0; g < groupCount; ++g) 
                      {
                          ChapterGroup chapterGroup = new ChapterGroup();
                          chapterGroup.setName(stream.readUTF());
                          byte chapterCount = stream.readByte();

                          for(int c = 0; c < chapterCount; ++c) 
                          {
                              Chapter chapter = new Chapter();
                              chapter.setSortOrder(stream.readInt());
                              chapter.setName(stream.readUTF());
                              chapter.setUnlocked(stream.readBoolean());
                              // A group counts as unlocked as soon as one of its chapters is.
                              if(chapter.isUnlocked()) 
                              {
                                  chapterGroup.markUnlocked();
                              }

                              chapter.setMaxStars(stream.readShort());
                              chapter.setStars(stream.readShort());
                              chapter.setRewardAvailable(stream.readBoolean());
                              // On the wire the order is coins, then spirit, then power, and these
                              // reads must keep that order.
                              chapter.setCoins(stream.readInt());
                              chapter.setSpirit(stream.readInt());
                              chapter.setPower(stream.readInt());
                              chapterGroup.getChapters().add(chapter);
                          }

                          groups.add(chapterGroup);
                      }

                      // When the screen is closed nothing would show the data, so the registry is
                      // reset and the groups freed.
                      if(JourneyScreen.isOpen()) 
                      {
                          JourneyScreen.getInstance().populateChapters();

                      } 
                      else 
                      {
                      	ChapterGroupRegistry.getInstance().reset();
                      }
                  } 
                  else 
                  {
                      OverlayManager.showInfoDialog("警告", message);
                  }
              } 
              catch(IOException e) 
              {
                  Log.getInstance();
                  Log.logException(e);
              }
              break;
          case 3297537: 
              try 
              {
                  byte resultCode = stream.readByte();
                  String message = stream.readUTF();
                  if(resultCode == 1) 
                  {
                      byte rewardCount = stream.readByte();


                      for(int r = 0; r < rewardCount; ++r) 
                      {
                          // Each reward string is shown at once as its own floating text, so the
                          // count sets how many notices appear.
                          String rewardText = stream.readUTF();
                          new FloatingText(rewardText, 65484, -1).start();
                      }

                      // Re-reads the first int of the raw packet data as the chapter id, to look
                      // up the claimed chapter.
                      DataInputStream checkStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                      int chapterId = checkStream.readInt();
                      Chapter chapter = findChapter(chapterId);
                      // Nothing changes locally if the screen was closed or the id matches no
                      // chapter in the registry.
                      if(JourneyScreen.isOpen() && chapter != null) 
                      {
                    		
                    	  // The update targets the chapter looked up by id, not the chapter
                    	  // selected in the currently selected tab.
                    	  ChapterPanel chapterPanel = (ChapterPanel) JourneyScreen.getInstance().getListPanel().getChildren().get(JourneyScreen.getInstance().getListPanel().getSelectedIndex());
                          // Setting the flag makes showChapter draw the claimed image instead of
                          // the claim button.
                          chapter.setRewardAvailable(true);
                          // The stage is looked up in the stage manager first, then in the stage
                          // data cache. If neither knows the id, the stage is left as it is.
                          BattleStage stage = StageManager.getInstance().getStageById(chapter.getSortOrder());
                          if(stage == null) 
                          {
                            stage = StageDataCache.getInstance().getChapterById(chapter.getSortOrder());

                          }

                          if(stage != null)
                          {
                              stage.setCompleted(true);
                          }

                          Chapter selected = chapterPanel.getSelected();
                          // The view is redrawn only when the visible tab has this chapter
                          // selected. For example, claiming id 5 while the tab shows chapter 7
                          // only updates the flag, and the new state appears the next time chapter
                          // 5 is shown.
                          if(selected.getSortOrder() == chapterId) 
                          {
                           chapterPanel.showChapter(selected);
                          }
                      }

                      checkStream.close();
                  } 
                  else 
                  {
                      OverlayManager.showInfoDialog("领取失败", message);
                  }        	  
              }
              catch(IOException e)
              {
                  Log.getInstance();
                  Log.logException(e);
              }
              break;
          default:
              break;
      }
     
    }
}
