/*
 * Builds the team battle waiting window. onInit loads the textures, resets the waiting counter,
 * shows a loading overlay and sends packet 16929 with the max-players value. layoutPanel replaces
 * the content with a title row and the member panel, and refreshMembers rebuilds the three member
 * slots from the shared MatchmakingState. cancel releases the textures, disposes that state and
 * clears the instance, so the next getInstance builds a new window.
 */
package com.ralbero.teambattle;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Date;
import java.util.Vector;

/**
 * Full-screen team battle waiting window, kept as one shared instance that is built lazily by
 * getInstance.
 */
public final class TeamBattleWindow extends AnimatedScreen {
   public static final boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.playerBorderImage = DefaultPlatform.getDefault().loadImage("/images/ui/teamBattle/teamBattle_playerBorder.png");
      this.playerBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/teamBattle/teamBattle_PlayerBg.png");
      // The waiting counter restarts at zero each time the window is initialised.
      MatchmakingState.getInstance().updateElapsedTime(0);
      this.windowBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/teamBattle/teamBattle_windowBg.png");
      this.setTitle("诛神灭魔");
      this.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1050) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 580) / 2, 1050, 580);
      this.setModal();
      this.hideCloseButton();
      this.getContentArea().setPainter(new WindowBackgroundPainter(this));
      // The overlay fills the content area until layoutPanel resets it.
      LoadingOverlay loadingOverlay = new LoadingOverlay();
      loadingOverlay.setBounds(0, 0, this.getContentArea().getWidth(), this.getContentArea().getHeight());
      this.getContentArea().addChild(loadingOverlay);
      Packet packet = Packet.create(16929);
      packet.getTrailer().writeInt(MatchmakingState.getInstance().getMaxPlayers());
      packet.send();
   }

   public final void refreshMembers() {
      // Old slot containers are removed so repeated calls do not stack them.
      this.memberPanel.reset();
      Vector players = MatchmakingState.getInstance().getPlayers();
      // Three borders and two 10 px gaps are centred; e.g. a panel 1050 wide with 300 px borders
      // gives (1050 - 900 - 20) / 2 = 65.
      int slotX = (this.memberPanel.getWidth() - this.playerBorderImage.getWidth() * 3 - 20) / 2;

      for(int slotIndex = 0; slotIndex < 3; ++slotIndex) {
         Container slotContainer = new Container();
         slotContainer.setBounds(slotX, 0, this.playerBorderImage.getWidth(), this.playerBorderImage.getHeight());
         // Every painter gets the same players vector, so a slot past its size paints as empty.
         slotContainer.setPainter(new TeamMemberSlotPainter(this, slotIndex, players));
         // Only the local player's own slot gets a leave button
         if(slotIndex < players.size() && ((PlayerSlot)players.get(slotIndex)).getPlayerId() == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) {
            ActionButton leaveButton = new ActionButton();
            leaveButton.setBounds((slotContainer.getWidth() - 155) / 2, slotContainer.getHeight() - 85, 155, 65);
            leaveButton.setText("离开队伍");
            leaveButton.setHandler(new LeaveTeamPromptAction(this));
            slotContainer.addChild(leaveButton);
         }

         this.memberPanel.addChild(slotContainer);
         slotX += slotContainer.getWidth() + 10;
      }

   }

   @Override
   public final void cancel() {
      // The textures are released and the fields nulled, so the painters that read them must not
      // run after cancel.
      this.playerBorderImage.release();
      this.playerBgImage.release();
      this.windowBgImage.release();
      MatchmakingState.getInstance().dispose();
      this.windowBgImage = null;
      this.playerBgImage = null;
      this.playerBorderImage = null;
      instance = null;
   }

   public final void layoutPanel() {
      // Resetting removes the loading overlay and any earlier title row or exit button.
      this.getContentArea().reset();
      TextField titleField = new TextField();
      titleField.setBounds(15, 20, this.getContentArea().getWidth() - 15, 65);
      titleField.disableInput();
      titleField.setPainter(new TitlePainter(this));
      this.getContentArea().addChild(titleField);
      // The member panel starts 15 px below the 65 px title row, at y = 80, and ends at the
      // content bottom.
      int panelY = titleField.getHeight() + 15;
      this.memberPanel.setBounds(0, panelY, this.getContentArea().getWidth(), this.getContentArea().getHeight() - panelY);
      this.getContentArea().addChild(this.memberPanel);
      this.refreshMembers();
   }

   private TeamBattleWindow() {
      // The member panel is created once and re-added on each layoutPanel call.
      this.memberPanel = new Container();
   }

   public static TeamBattleWindow getInstance() {
      if(instance == null) {
         instance = new TeamBattleWindow();
      }

      return instance;
   }

   private static TeamBattleWindow instance;
   // Start of the current one-second step of the waiting counter
   Date lastTickTime;
   Texture playerBorderImage;
   Texture playerBgImage;
   Texture windowBgImage;
   /**
    * Holds the three slot containers; refreshMembers empties and refills it.
    */
   private Container memberPanel;
}
