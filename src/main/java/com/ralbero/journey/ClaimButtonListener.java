/*
 * Handles the claim button. A claim request carrying the chapter's sort order as its id is sent
 * only when the chapter's stars reach its maximum. Otherwise a floating notice appears and nothing
 * is sent. Local state changes only later, in the reply handler.
 */
package com.ralbero.journey;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimButtonListener implements ActionButtonHandler
{
    final ChapterPanel owner;
    private final Chapter chapter;

    ClaimButtonListener(ChapterPanel owner, Chapter chapter) {
        this.owner = owner;
        this.chapter = chapter;
    }

    @Override
    public final void onAction(ActionButton button) 
    {
       if(this.chapter.getStars() >= this.chapter.getMaxStars()) 
       {
           Packet packet = Packet.create(12881);
           // The same id is written into both the trailer and the body.
           packet.getTrailer().writeInt(this.chapter.getSortOrder());
           packet.getBody().writeInt(this.chapter.getSortOrder());
           packet.send();
       } 
       else 
       {
       new FloatingText("该章节星数未达到需求!", 255 << 16, 0).start();
       }

    }
}
