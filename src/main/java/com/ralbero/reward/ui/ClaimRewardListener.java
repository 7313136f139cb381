/*
 * Sends the claim request for one reward group. The button is disabled first, then a packet
 * carrying the lottery id and the group's order value, in both trailer and body, is sent.
 */
package com.ralbero.reward.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimRewardListener implements ActionButtonHandler
{
  private final int lotteryId;
  
  private final ActivityGroup reward;
  
  ClaimRewardListener(RewardListPage param, int _lotteryId, ActivityGroup _reward)
  {
    this.page = param;
    this.lotteryId = _lotteryId;
    this.reward = _reward;
  }
  
  @Override
  public final void onAction(ActionButton source)
  {
    source.setDisabled(true);
    
    Packet _packet = Packet.create(16645);
    _packet.getTrailer().writeInt(lotteryId);
    _packet.getTrailer().writeInt(reward.getOrder());
    
    _packet.getBody().writeInt(lotteryId);
    _packet.getBody().writeInt(reward.getOrder());
    
    _packet.send();
  }
  
  final RewardListPage page;
}
