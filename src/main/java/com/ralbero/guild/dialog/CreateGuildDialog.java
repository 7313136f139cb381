/*
 * Builds the create-guild window. It has a name field filtered as the user types, the level
 * requirement, at most one cost requirement, and cancel/create buttons. onInit loads two images;
 * the requirement painters draw statusImage and must only paint between onInit and cancel, because
 * cancel releases both images. The create button is enabled by comparing the player's stats with
 * GuildData's requirements once, when onInit runs. There is only one shared instance, which
 * getInstance creates and cancel clears.
 */
package com.ralbero.guild.dialog;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;

public final class CreateGuildDialog extends AnimatedScreen {
   private static CreateGuildDialog instance;
   /**
    * Divider image, used only inside this class.
    */
   private com.ralbero.platform.Texture lineSpacImage;
   /**
    * Status icon drawn by the level, gold and yuanbao painters. They temporarily gray it while
    * painting.
    */
   com.ralbero.platform.Texture statusImage;
   private TitledWindowFrameRenderer cache = new TitledWindowFrameRenderer();

   private CreateGuildDialog() {}

   public static CreateGuildDialog getInstance() {
      if(instance == null) {
         instance = new CreateGuildDialog();
      }

      return instance;
   }

   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.lineSpacImage = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_create_lineSpac.png");
      this.statusImage = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_createStatus.png");
      super.setTitle("创建公会");
      // Centers a 550x400 window. For example, a 1280x720 screen gives x = 365 and y = 160.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 550) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 400) / 2, 550, 400);
      super.setRenderer(this.cache);
      super.setModal();
      // Centers a 140-wide label, a 5-pixel gap and a 268-wide field as one block. For example, a
      // content width of 530 gives x = 58. The field itself is then placed 10 pixels after the
      // label.
      int nameLabelX = (super.getContentArea().getWidth() - 140 - 5 - 268) / 2;
      LabelItem nameLabel = new LabelItem();
      nameLabel.setBounds(nameLabelX, 20, 140, 50);
      nameLabel.setText("公会名称：");
      nameLabel.setFont(com.ralbero.game.ui.GameResources.fontSize30);
      nameLabel.setTextColor(16776960);
      super.getContentArea().addChild(nameLabel);
      int nameFieldX = nameLabelX + (nameLabel.getWidth() + 10);
      TextField nameField = new TextField();
      nameField.setBounds(nameFieldX, 5, 268, 60);
      // Every change runs through GuildNameInputFilter, which rewrites the field's text.
      nameField.setChangeListener(new GuildNameInputFilter(this));
      super.getContentArea().addChild(nameField);
      // The hint starts at 60 - 10 + 20 = 70, just under the name field.
      int hintY = nameField.getHeight() - 10 + 20;
      int hintX = (super.getContentArea().getWidth() - 330) / 2;
      LabelItem hintLabel = new LabelItem();
      hintLabel.setBounds(hintX, hintY, 330, 50);
      hintLabel.setText("(不可超过6个汉字或12个字符)");
      hintLabel.setFont(com.ralbero.game.ui.GameResources.fontSize22);
      hintLabel.setTextColor(16777215);
      super.getContentArea().addChild(hintLabel);
      // Vertical positions accumulate from here: each item starts below the previous one plus a
      // small gap.
      int lineY = hintY + (hintLabel.getHeight() + 5);
      int lineX = (super.getContentArea().getWidth() - this.lineSpacImage.getWidth()) / 2;
      LabelItem lineLabel = new LabelItem();
      lineLabel.setBounds(lineX, lineY, this.lineSpacImage.getWidth(), this.lineSpacImage.getHeight());
      lineLabel.setImage(this.lineSpacImage);
      super.getContentArea().addChild(lineLabel);
      int conditionY = lineY + (lineLabel.getHeight() + 10);
      int conditionX = (super.getContentArea().getWidth() - 310) / 2;
      LabelItem conditionLabel = new LabelItem();
      conditionLabel.setBounds(conditionX, conditionY, 310, 50);
      conditionLabel.setText("创建公会需要达到以下条件：");
      conditionLabel.setFont(com.ralbero.game.ui.GameResources.fontSize24);
      conditionLabel.setTextColor(15360512);
      super.getContentArea().addChild(conditionLabel);
      int requirementY = conditionY + (conditionLabel.getHeight() + 5);
      // Centers the 220-wide level field and the 180-wide cost field as one 420-pixel block. The
      // cost field is then placed 30 pixels after the level field.
      int levelX = (super.getContentArea().getWidth() - 220 - 20 - 180) / 2;
      TextField levelField = new TextField();
      levelField.setBounds(levelX, requirementY, 220, 60);
      levelField.setTextSilently("需要" + (int)GuildData.getInstance().getCreateLevel() + "级及以上");
      levelField.disableInput();
      levelField.setPainter(new GuildLevelRequirementRenderer(this));
      super.getContentArea().addChild(levelField);
      // Only one cost requirement is shown: gold takes precedence over yuanbao.
      if(GuildData.getInstance().getCreateGold() > 0) {
         int costX = levelX + (levelField.getWidth() + 30);
         TextField goldField = new TextField();
         goldField.setBounds(costX, requirementY, 180, 60);
         // getCreateGold() is the gold cost, shown in units of 10,000 with integer division: 250000
         // shows 25万, 5000 shows 0万.
         goldField.setTextSilently("需要金币：" + GuildData.getInstance().getCreateGold() / 10000 + "万");
         goldField.disableInput();
         goldField.setPainter(new GoldRequirementRenderer(this));
         super.getContentArea().addChild(goldField);
         // Moves the buttons down one row. If neither cost is positive, requirementY is unchanged
         // and the buttons sit at the level field's y.
         requirementY += goldField.getHeight() - 10;
      } else if(GuildData.getInstance().getCreateIngots() > 0) {
         int costX = levelX + (levelField.getWidth() + 30);
         TextField yuanbaoField = new TextField();
         yuanbaoField.setBounds(costX, requirementY, 180, 60);
         yuanbaoField.setTextSilently("需要元宝：" + GuildData.getInstance().getCreateIngots());
         yuanbaoField.disableInput();
         yuanbaoField.setPainter(new YuanbaoRequirementRenderer(this));
         super.getContentArea().addChild(yuanbaoField);
         requirementY += yuanbaoField.getHeight() - 10;
      }

      // Centers two 105-pixel buttons with a 20-pixel gap between them.
      int cancelX = (super.getContentArea().getWidth() - 210 - 20) / 2;
      ActionButton cancelButton = new ActionButton();
      cancelButton.setBounds(cancelX, requirementY, 105, 65);
      cancelButton.setText("取消");
      cancelButton.setHandler(new CreateGuildCloseListener(this));
      super.getContentArea().addChild(cancelButton);
      int createX = cancelX + (cancelButton.getWidth() + 20);
      ActionButton createButton = new ActionButton();
      createButton.setBounds(createX, requirementY, 105, 65);
      createButton.setText("创建");
      // Enabled only when gold, yuanbao and level each reach their requirement; otherwise
      // the button is disabled.
      if(GameManager.getInstance().getPlayerStats().getGold() >= GuildData.getInstance().getCreateGold() && GameManager.getInstance().getPlayerStats().getRealMoney() >= GuildData.getInstance().getCreateIngots() && GameManager.getInstance().getPlayerStats().getLevel() >= GuildData.getInstance().getCreateLevel()) {
         createButton.setDisabled(false);
      } else {
         createButton.setDisabled(true);
      }

      // Gets the name field so the click handler can read the name the player typed.
      createButton.setHandler(new CreateGuildClickListener(this, nameField));
      super.getContentArea().addChild(createButton);
   }

   @Override
   public final void cancel() {
      // Expects onInit to have run, since both images are released without null checks. Clearing
      // the instance lets getInstance build a new dialog.
      this.lineSpacImage.release();
      this.lineSpacImage = null;
      this.statusImage.release();
      this.statusImage = null;
      instance = null;
   }
}
