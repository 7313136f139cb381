/*
 * Singleton popup that offers a cost tip before a camp battle. onInit builds a centred 600x350
 * window with the tip text, a checkbox and its label, and cancel and confirm buttons. Their
 * listeners write tipDisabled or start the battle. The cost and odds are read from CampBattleState
 * when onInit runs, so the text keeps those values even if the battle info changes later. cancel()
 * drops the singleton.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;

public final class SpendTipDialog extends AnimatedScreen {
   private static SpendTipDialog instance = null;
   private TitledWindowFrameRenderer content = new TitledWindowFrameRenderer();

   private SpendTipDialog() {
   }

   public static SpendTipDialog getInstance() {
      if(instance == null) {
         instance = new SpendTipDialog();
      }

      return instance;
   }

   /**
    * True while a dialog exists, meaning from getInstance() until cancel().
    */
   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      // For a 1280x720 screen this gives a window at 340, 185.
      super.setBounds((DefaultPlatform.getDefault().getWidth() - 600) / 2, (DefaultPlatform.getDefault().getHeight() - 350) / 2, 600, 350);
      super.setRenderer(this.content);
      super.setCloseOnMiss(true);
      Container container = new Container();
      container.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      super.getContentArea().addChild(container);
      TextField tip = new TextField();
      tip.setBounds(0, 30, container.getWidth(), 80);
      int cost = CampBattleState.getInstance().getBattleInfo().getStimulateNeedRealMoney();
      tip.setTextSilently("消耗<c=0xFFFF00>" + cost + "元宝</c>可在对战中提升" + (int)(CampBattleState.getInstance().getBattleInfo().getStimulatePromoteOdds() * 1.0E4D / 100.0D) + "%的战斗力");
      tip.disableInput();
      tip.setPainter(new CostLabelPainter(this, cost));
      container.addChild(tip);
      // The checkbox row overlaps the 80-high tip by 10px, so checkY = 80 - 10 + 30 = 100. checkX
      // centres a 160px span, which is 220 in a 600-wide container.
      int checkY = tip.getHeight() - 10 + 30;
      int checkX = (container.getWidth() - 50 - 10 - 100) / 2;
      CheckBox noTipBox = new CheckBox();
      noTipBox.setBounds(checkX, checkY, 50, 40);
      noTipBox.setListener(new NoTipToggleListener(this));
      container.addChild(noTipBox);
      int labelX = checkX + noTipBox.getWidth();
      LabelItem noTipLabel = new LabelItem();
      noTipLabel.setBounds(labelX, checkY + 8, 100, 40);
      noTipLabel.setFont(GameResources.fontSize24);
      noTipLabel.setTextColor(8158073);
      noTipLabel.setText("不再显示");
      container.addChild(noTipLabel);
      // The buttons sit 28px below the 40-high label; with checkY 100 this gives 168.
      int buttonY = checkY + (noTipLabel.getHeight() + 28);
      // Two 100-wide buttons with a 20px gap are centred: in a 600-wide container cancel starts at
      // 190 and confirm at 190 + 120 = 310.
      int cancelX = (container.getWidth() - 200 - 20) / 2;
      ActionButton cancelButton = new ActionButton();
      cancelButton.setBounds(cancelX, buttonY, 100, 65);
      cancelButton.setText("取消");
      cancelButton.setHandler(new CancelClickListener(this));
      container.addChild(cancelButton);
      int confirmX = cancelX + (cancelButton.getWidth() + 20);
      ActionButton confirmButton = new ActionButton();
      confirmButton.setBounds(confirmX, buttonY, 100, 65);
      confirmButton.setText("确认");
      confirmButton.setHandler(new ConfirmClickListener(this));
      container.addChild(confirmButton);
   }

   @Override
   public final void cancel() {
      // Clearing the instance makes the next getInstance() build a new dialog with fresh
      // values.
      instance = null;
   }
}
