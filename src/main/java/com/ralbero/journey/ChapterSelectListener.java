/*
 * Reacts when a chapter is picked in a tab's list. A locked chapter gets a message bubble centered
 * on the screen and leaves the detail area as it was. An unlocked chapter is shown in the owning
 * panel, and a null value does nothing.
 */
package com.ralbero.journey;

import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ValueListener;

final class ChapterSelectListener implements ValueListener
{
    final ChapterPanel owner;  //所属的章节界面

    ChapterSelectListener(ChapterPanel owner) 
    {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) 
    {
      if(value != null) 
      {
    	//当前界面上选中的那一节
          Chapter chapter = (Chapter)value;
          if(!chapter.isUnlocked()) 
          {
          	 OverlayManager.showMessageBubble(255 << 16,
                       "该章节未激活",
                       DefaultPlatform.getDefault().getWidth() / 2,
                       DefaultPlatform.getDefault().getHeight() / 2,
                       GameResources.fontSize40,
                       true);
              
          } 
          else
          {
              this.owner.showChapter(chapter);
          }
      
      
      }
    }
}
