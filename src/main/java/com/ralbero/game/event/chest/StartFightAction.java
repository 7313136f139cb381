/*
 * Starts the card spread. It marks the start button selected, sets slideState to 0 and begins the
 * spread, then flags every card that is not yet opened as opening.
 */
package com.ralbero.game.event.chest;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartFightAction
    implements ActionButtonHandler
{	
		
		final BattleScreen battle;
		
		
		StartFightAction(BattleScreen battle) {
			this.battle = battle;
		}
		
		@Override
		public final void onAction(ActionButton b) {
			
			battle.startButton.setSelected(true);
			
			battle.slideState = 0;
			
			battle.startSpread();

			for (int i = 0; i < BattleManager.getInstance().getDraw().getItems().size(); i++) {
				if (!((CardItem) BattleManager.getInstance().getDraw().getItems().get(i)).isOpened()) {
					((CardItem) BattleManager.getInstance().getDraw().getItems().get(i)).setOpening(true);
				}
			}
		}
	}
