/*
 * Paints one card button per call and, as a side effect, moves that card one step of its slide, so
 * the slide advances only as fast as the buttons are repainted. The slot index comes from the
 * button's user data and indexes the screen's shared position arrays and the draw's item list.
 * Cards 0-2 and the remaining cards each follow a two-phase flag in slidePhase. Once every card
 * sits on its target, the slot 0 call marks the cards spread and ends the slide.
 */
package com.ralbero.game.event.chest;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CardSlideAnimation
    implements ButtonPainter
{
	
		final BattleScreen battle;
				
		CardSlideAnimation(BattleScreen battle) {
			this.battle = battle;
		}
		
        @Override
        public final void paintButton(Renderer r, Cursor label,
                int x, int y, int width, int height, boolean focused,
                Object userData, ActionButton button) {
            int slot = ((Integer) userData).intValue();
            r.drawImage(battle.cardImage, battle.cardX[slot], y, battle.cardFrameImage.getWidth(),
            		battle.cardFrameImage.getHeight(), 0, 0, battle.cardImage.getWidth(), battle.cardImage.getHeight());
            if (((CardItem) BattleManager.getInstance().getDraw().getItems().get(slot)).isOpened()) {
            	r.drawImage(battle.openedMarkImage,
            			battle.cardX[slot] + (battle.cardFrameImage.getWidth() - battle.openedMarkImage.getWidth()) / 2,
            			(height - battle.openedMarkImage.getHeight()) / 2 + y);
            }
            // 0-2号牌先右移到630再回到目标位置，其余牌先左移到390再回到目标位置
            if(slot <= 2 && battle.slidePhase[0] == 0){
            	// The step per frame shrinks with the slot: slot 0 moves 40 pixels, slot 1 moves
            	// 35 and slot 2 moves 30.
            	battle.cardX[slot] += (2 - slot)*5+ 30;
            	if(battle.cardX[slot] >= 630){
            		// The overshooting step is undone. Because slidePhase[0] is shared, phase 1
            		// begins for all three cards as soon as any one of them reaches 630.
            		battle.cardX[slot] -= (2 - slot)*5+ 30;
            		battle.slidePhase[0] = 1;
            	}
            }
            if(slot <= 2 && battle.slidePhase[0] == 1){
            	if(slot == 2){
            		// In phase 1, slot 2 moves back by its 30-pixel step, while slots 0 and 1 move
            		// back 52 pixels per frame.
            		battle.cardX[slot] -= (2 - slot)*5+ 30;
            	}else{
            	    battle.cardX[slot] -= 60-8;
            	}
            	// Clamping stops the card exactly on its target, which the all-in-place check
            	// below compares with !=.
            	if(battle.cardX[slot] <= battle.cardTargetX[slot]){
            		battle.cardX[slot] = battle.cardTargetX[slot];
            	}
            }
            if(slot > 2 && battle.slidePhase[1] == 0){
            	// Here (2 - slot) is negative, so slot 3 steps 29 pixels and slot 4 steps 28.
            	battle.cardX[slot] -= (2 - slot)+ 30;
               	if(battle.cardX[slot] <= 390){
               		battle.cardX[slot] += (2 - slot)+ 30;
            		battle.slidePhase[1] = 1;
            	}
            }
            if(slot > 2 && battle.slidePhase[1] == 1){
               	battle.cardX[slot] +=(2 - slot)+ 30;
            	if(battle.cardX[slot] >= battle.cardTargetX[slot]){
            		battle.cardX[slot] = battle.cardTargetX[slot];
            	}
            }
            for(int i = 0; i < battle.cardX.length; i++){
            	// The method returns early if any card is off target or if the call is for a slot
            	// other than 0. So the finishing calls run only from slot 0's paint, and only once
            	// all cards are in place.
            	if(battle.cardX[i] != battle.cardTargetX[i] || slot != 0){
            		return;
            	}
            }
            battle.cardsSpread = true;
            battle.finishSlide();
            battle.updateView();
 		}
}
