/*
 * Handles the one-click claim. It first checks the player's VIP level against the draw's
 * requirement, then settles every card that is still closed. If the cards are spread, closed cards
 * are flagged to open and closed reward cards are flagged collected, and then the cards collapse.
 * Otherwise closed reward cards fly toward the reward target and the screen closes. In both cases
 * the remaining draws drop to zero and a request packet is sent.
 */
package com.ralbero.game.event.chest;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

final class ClaimRewardAction
    implements ActionButtonHandler
{
	final BattleScreen battle;
	
	ClaimRewardAction(BattleScreen battle) {
		this.battle = battle;
	}

	/**
	 * 领取奖励按钮事件
	 */
    @Override
    public final void onAction(ActionButton b) {
	    BattleManager manager = BattleManager.getInstance();
		if(battle.busy){
			return;
		}
		// 一键获取需要足够的VIP等级
		int vipNumber = manager.getDraw().getRequiredVipLevel();
		if(vipNumber  >  GameManager.getInstance().getSession().getPlayer().getVipLevel()){
			// The second label must stay identical to the text BuyVipConfirmAction compares
			// against, or recharging will no longer open the VIP window.
			OverlayManager.showDialog("成为VIP"+manager.getDraw().getRequiredVipLevel()+"后可立即使用  一键获取.",
					new String[] { "取    消",
							"立即充值" }, new BuyVipConfirmAction(this));
			return;
		}
					
		battle.slideState = -1;
		Vector vec = manager.getDraw().getItems();
		if (battle.cardsSpread) {
			for (int i = 0; i < vec.size(); i++) {
				if (!((CardItem) vec.get(i)).isOpened()) {
					// autoOpened uses the same index as the item list and records which cards this
					// claim opened.
					battle.autoOpened[i] = true;
					((CardItem) vec.get(i)).setOpening(true);
				}
				if (((CardItem) vec.get(i)).hasReward()
						&& !((CardItem) vec.get(i)).isOpened()) {
					((CardItem) vec.get(i)).setCollected(true);
				}
			}
			battle.startCollapse();
			battle.cardsSpread = false;
		}else {
			for (int i = 0; i < vec.size(); i++) {
				if (((CardItem) vec.get(i)).hasReward()&& !((CardItem) vec.get(i)).isOpened()) {			
					battle.rewardAnimator.addFlight((CardItem) vec.get(i), battle.cardTargetX[i],
							battle.rewardTarget.getX());
				}
			}
			BattleScreen.getInstance().close();
		}
		// With zero draws left, the close button later closes at once instead of asking for
		// confirmation.
		manager.getDraw().setRemainingDraws(0);
		Packet.create(0x3129).send();
	}
}
