/*
 * Each press starts a new VipRechargeDialog that asks whether to recharge now.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.client.screens.modules.features.reward.VipRechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RechargeClickListener
  implements ActionButtonHandler
{
  RechargeClickListener(ActionCenterSection param)
  {
    this.page = param;
  }
  
  @Override
  public final void onAction(ActionButton _button)
  {
    new VipRechargeDialog("是否立即充值？").start();
  }
  
  final ActionCenterSection page; }
