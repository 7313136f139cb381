/*
 * Builds a read-only window that describes one guild and may offer a button to apply to it. Call
 * setGuildInfo before onInit, because onInit reads every row from that object. onInit stacks five
 * label/value fields and a notice field, each drawn by its own painter from this package, and adds
 * the apply button only when the player has no guild page of their own or is not listed in it. The
 * notice painter draws hintBackground, which is loaded here. cancel releases that image and clears
 * the shared instance.
 */
package com.ralbero.guild.dialog;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.guild.GuildStatsPanel;
import com.ralbero.guild.TongPage;
import com.ralbero.guild.TongMemberEntry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.TextField;

public final class ApplyGuildDialog extends AnimatedScreen {
   /**
    * There is one dialog at a time. This is set by getInstance and cleared by cancel, and isOpen
    * reports whether it is set.
    */
   private static ApplyGuildDialog instance;
   /**
    * Loaded in onInit and read by ApplyNoticeRenderer on every paint. It is null after cancel.
    */
   com.ralbero.platform.Texture hintBackground;
   /**
    * The guild being shown. onInit and ApplyNowClickListener read it, so it must be set before
    * either runs.
    */
   GuildStatsPanel guildInfo;
   private TitledWindowFrameRenderer cache = new TitledWindowFrameRenderer();

   private ApplyGuildDialog() {}

   public static ApplyGuildDialog getInstance() {
      if(instance == null) {
         instance = new ApplyGuildDialog();
      }

      return instance;
   }

   public static boolean isOpen() {
      return instance != null;
   }

   public final void setGuildInfo(GuildStatsPanel guildInfo) {
      this.guildInfo = guildInfo;
   }

   @Override
   public final void onInit() {
      this.hintBackground = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_apply_hintBg.png");
      super.setTitle("申请公会");
      // Centers a 450x550 window. For example, a 1280x720 screen gives x = 415 and y = 85.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 450) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 550) / 2, 450, 550);
      super.setRenderer(this.cache);
      super.setHeaderHeight(10);
      super.setCloseOnMiss(true);
      TextField creatorField = new TextField();
      creatorField.disableInput();
      creatorField.setBounds(10, 20, super.getContentArea().getWidth() - 10, 50);
      // The caption is set with setText and the value with setTextSilently. The row painter draws
      // them as label and value.
      creatorField.setText("创始人：");
      creatorField.setTextSilently(this.guildInfo.getLeaderName());
      creatorField.setPainter(new ApplyCreatorRenderer(this));
      super.getContentArea().addChild(creatorField);
      // The rows overlap: each one starts 15 pixels short of the previous row's 50-pixel height.
      // This row starts at 50 - 15 + 20 = 55, and each later row adds 35.
      int levelY = creatorField.getHeight() - 15 + 20;
      TextField levelField = new TextField();
      levelField.disableInput();
      levelField.setBounds(10, levelY, super.getContentArea().getWidth() - 10, 50);
      levelField.setText("等  级：");
      levelField.setTextSilently((new StringBuilder(String.valueOf(this.guildInfo.getLevel()))).toString());
      levelField.setPainter(new ApplyLevelRenderer(this));
      super.getContentArea().addChild(levelField);
      int rankY = levelY + (levelField.getHeight() - 15);
      TextField rankField = new TextField();
      rankField.disableInput();
      rankField.setBounds(10, rankY, super.getContentArea().getWidth() - 10, 50);
      rankField.setText("排  名：");
      rankField.setTextSilently((new StringBuilder(String.valueOf(this.guildInfo.getRanking()))).toString());
      rankField.setPainter(new ApplyRankRenderer(this));
      super.getContentArea().addChild(rankField);
      int memberY = rankY + (rankField.getHeight() - 15);
      TextField memberField = new TextField();
      memberField.disableInput();
      memberField.setBounds(10, memberY, super.getContentArea().getWidth() - 10, 50);
      memberField.setText("人  数：");
      // Shown as count/capacity, for example 18/30.
      memberField.setTextSilently((new StringBuilder(String.valueOf(this.guildInfo.getMemberCount()))).append("/").append(this.guildInfo.getCapacity()).toString());
      memberField.setPainter(new ApplyMemberCountRenderer(this));
      super.getContentArea().addChild(memberField);
      int powerY = memberY + (memberField.getHeight() - 15);
      TextField powerField = new TextField();
      powerField.disableInput();
      powerField.setBounds(10, powerY, super.getContentArea().getWidth() - 10, 50);
      powerField.setText("战力值：");
      powerField.setTextSilently("" + this.guildInfo.getFunds());
      powerField.setPainter(new ApplyPowerRenderer(this));
      super.getContentArea().addChild(powerField);
      // The notice starts 40 pixels below the top of the previous row, which is 10 pixels short of
      // that row's height.
      int noticeY = powerField.getHeight() - 10 + powerY;
      TextField noticeField = new TextField();
      // Sized to the hint image, so the notice painter's image and text region match the field.
      noticeField.setBounds(10, noticeY, this.hintBackground.getWidth(), this.hintBackground.getHeight());
      noticeField.disableInput();
      noticeField.setTextSilently("  " + this.guildInfo.getNotice());
      noticeField.setPainter(new ApplyNoticeRenderer(this));
      super.getContentArea().addChild(noticeField);
      // With no guild of mine, membership cannot be checked and the apply button is shown.
      TongPage myGuild = GuildData.getInstance().getMyGuild();
      TongMemberEntry ownEntry = null;
      if(myGuild != null) {
         ownEntry = myGuild.findMemberEntry((int)GameManager.getInstance().getPlayerStats().getOwnerId());
      }

      // The apply button is only offered when the player is not already a member.
      if(myGuild == null || myGuild != null && ownEntry == null) {
         // Places the button 15 pixels below the notice field and centers the 176-pixel width in
         // the content area.
         int buttonY = noticeField.getHeight() + 15 + noticeY;
         int buttonX = (super.getContentArea().getWidth() - 176) / 2;
         ActionButton applyButton = new ActionButton();
         applyButton.setBounds(buttonX, buttonY, 176, 65);
         applyButton.setText("立即申请");
         // The handler sends the application and closes this dialog.
         applyButton.setHandler(new ApplyNowClickListener(this));
         super.getContentArea().addChild(applyButton);
      }

   }

   @Override
   public final void cancel() {
      // Dropping the instance lets getInstance create a new dialog; the image is released
      // once and nulled so a repeated cancel skips it.
      instance = null;
      if(this.hintBackground != null) {
         this.hintBackground.release();
         this.hintBackground = null;
      }
   }
}
