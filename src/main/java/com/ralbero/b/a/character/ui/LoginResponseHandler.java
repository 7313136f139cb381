/*
 * Parses the login server's reply: a skipped header, a result byte and a message, then on success
 * the server id, a character list and a desk id. On success it rebuilds ServerList with one group
 * of characters and saves the account and password to platform storage. It then moves on either to
 * the update screen or to the login window, with an announcement listener attached. Result 2 shows
 * the server's message and result 0 a fixed error. The loading dialog is closed whenever parsing
 * does not throw.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.session.ScreenManager;
import com.ralbero.treasure.share.SessionManager;
import com.ralbero.treasure.share.UpdateScreen;
import com.ralbero.ui.widget.AnimatedScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import com.ralbero.ui.Window;

public final class LoginResponseHandler {
   private String account;
   private String password;

   public LoginResponseHandler(String account, String password) {
      this.account = account;
      this.password = password;
   }

   public final void handleResponse(byte[] data) throws IOException {
      DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
      // Two ints and a long come before the result byte and are read only to skip them.
      input.readInt();
      input.readInt();
      input.readLong();
      byte result = input.readByte();
      String message = input.readUTF();
      if(result == 1) {
         ServerList.getInstance().clearServers();
         ServerList.getInstance().setServerId(input.readInt());
         input.readInt();
         // A character whose id equals this value becomes both the selected and the default
         // character. If no id matches, neither is set here.
         int selectedId = input.readInt();
         RoleGroup group = new RoleGroup();
         group.setName("怒斩1-10服");
         // The count is a signed short, so zero or a negative value adds an empty group.
         short count = input.readShort();

         for(int i = 0; i < count; ++i) {
            CharacterInfo character = new CharacterInfo();
            character.setId(input.readInt());
            character.setGender(input.readByte());
            character.setVocation(input.readByte());
            character.setRace(input.readByte());
            character.setName(input.readUTF());
            character.setTitle(input.readUTF());
            character.setLevel(input.readInt());
            character.setVocationName(input.readUTF());
            character.setScore(input.readInt());
            group.addRole(character);
            if(character.getId() == selectedId) {
               ServerList.getInstance().setSelectedCharacter(character);
               ServerList.getInstance().setDefaultCharacter(character);
            }
         }

         ServerList.getInstance().addServer(group);
         short deskId = input.readShort();
         // Replaces the constructor's account with the one the server returns, so that value is
         // what gets stored.
         this.account = input.readUTF();

         // Storage failures are only printed, so login continues without the saved file.
         try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(buffer);
            output.writeUTF(this.account == null?"":this.account);
            output.writeUTF(this.password == null?"":this.password);
            byte[] userInfo = buffer.toByteArray();
            DefaultPlatform.getDefault().getStorage().writeBytes(userInfo, "/xy/user.info");
         } catch (Exception e) {
            e.printStackTrace();
         }

         AnimatedScreen loginScreen = ScreenManager.getInstance().getScreen("LOGIN_WINDOW");
         // If selectDesk accepts the desk id, login goes to the update screen. Otherwise the login
         // window opens at once when no login screen exists, or is opened by LoginRetryListener
         // once the existing screen is disposed.
         if(SessionManager.getInstance().selectDesk(deskId)) {
            SessionManager.getInstance().markLoggedIn();
            SessionManager.getInstance().markUserInfoFound();
            UpdateScreen.getInstance().showUpdatingScreen();
            UpdateScreen.getInstance().start();
         } else if(loginScreen == null) {
            LoginWindow.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_BOTTOM);
            LoginWindow.getInstance().start();
            LoginWindow.getInstance().setListener(new AnnouncementListener(this));
         } else {
            loginScreen.setListener(new LoginRetryListener(this));
         }

         // The existing login screen is dismissed in every success branch, after any listener
         // above has been set on it.
         if(loginScreen != null) {
            loginScreen.scrollMode = 3;
            loginScreen.dismiss();
         }
      } else if(result == 2) {
         OverlayManager.showInfoDialog("登陆提示", message);
      } else if(result == 0) {
         OverlayManager.showInfoDialog("登陆提示", "服务器异常");
      }
      OverlayManager.closeLoadingDialog();
   }
}
