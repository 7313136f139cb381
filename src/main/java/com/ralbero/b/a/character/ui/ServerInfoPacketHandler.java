/*
 * Singleton packet handler that branches on protocolId across four server replies: the role list,
 * role removal, role creation and a random name. Each reply starts with a result byte and a
 * message. Success updates RoleNameHolder and moves between the login, server list and character
 * creation screens; failure shows a dialog with the server's message or a fixed one. Removal and
 * creation also read values back from getData. Apart from the random name branch, each branch
 * closes the loading dialog in finally.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ServerInfoPacketHandler extends PacketHandler {
   private static final ServerInfoPacketHandler instance = new ServerInfoPacketHandler();

   public static ServerInfoPacketHandler getInstance() {
      return instance;
   }

   @Override
   public final void parse(DataInputStream input) {
      if(this.protocolId == 2097409) {
         try {
            byte result = input.readByte();
            String message = input.readUTF();
            if(result == 1) {
               // Stores server time minus local time. For example, a server 1000 ms ahead gives an
               // offset of 1000.
               Packet.setTimeOffset(input.readLong() - System.currentTimeMillis());
               RoleNameHolder.getInstance().clearEntries();
               input.readInt();
               // The count is a signed byte, so at most 127 roles are read. Fields read without a
               // setter are still consumed to keep later reads aligned.
               byte count = input.readByte();

               for(int i = 0; i < count; ++i) {
                  RoleData role = new RoleData();
                  role.setLevel(input.readInt());
                  input.readByte();
                  role.setName(input.readUTF());
                  role.setJob(input.readByte());
                  input.readByte();
                  role.setAppearance(input.readShort());
                  input.readInt();
                  input.readInt();
                  RoleNameHolder.getInstance().addEntry(role);
               }

               // With no roles the client goes to character creation, otherwise to the server
               // list. If the login window is open, it is dismissed first, and the listener set on
               // it opens the next screen once it is disposed.
               if(count == 0) {
                  if(LoginWindow.isOpen()) {
                     LoginWindow.getInstance().setListener(new ReconnectListener(this));
                     LoginWindow.getInstance().scrollMode = 3;
                     LoginWindow.getInstance().dismiss();
                  } else {
                     CharacterCreateScreen.getInstance().start();
                  }
               } else if(LoginWindow.isOpen()) {
                  LoginWindow.getInstance().setListener(new LogoutListener(this));
                  LoginWindow.getInstance().scrollMode = 3;
                  LoginWindow.getInstance().dismiss();
               } else {
                  ServerListWindow.getInstance().start();
               }

               SoundBank.getInstance().play(1001);
            } else if(result == 2) {
               // Both failure paths disconnect first. Result 2 shows the server's message; any
               // other result shows a fixed network error.
               NetworkClient.getInstance().disconnect();
               OverlayManager.showInfoDialog("获取服务器信息", message);
            } else {
               NetworkClient.getInstance().disconnect();
               OverlayManager.showInfoDialog("获取服务器信息", "网络异常");
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            OverlayManager.closeLoadingDialog();
         }
      } else if(this.protocolId == 2098433) {
         try {
            byte result = input.readByte();
            String message = input.readUTF();
            // Results 0 and 2 show the message; every other result is treated as success.
            if(result != 0 && result != 2) {
               // the removed role's id is taken from the request data
               DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
               int roleId = request.readInt();

               // Removes only the first entry whose getLevel value equals the id read from the
               // request. If none matches, the list is left unchanged.
               for(int i = 0; i < RoleNameHolder.getInstance().getEntries().size(); ++i) {
                  if(((RoleData)RoleNameHolder.getInstance().getEntries().elementAt(i)).getLevel() == roleId) {
                     RoleNameHolder.getInstance().getEntries().remove(i);
                     break;
                  }
               }
            } else {
               OverlayManager.showInfoDialog("提示", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            OverlayManager.closeLoadingDialog();
         }
      } else if(this.protocolId == 2097921) {
         try {
            byte result = input.readByte();
            String message = input.readUTF();
            if(result == 1) {
               // The new role combines the int and appearance from the reply with the name and job
               // from the request data, read in the order they were written.
               RoleData role = new RoleData();
               role.setLevel(input.readInt());
               role.setAppearance(input.readShort());
               DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
               role.setName(request.readUTF());
               role.setJob(request.readByte());
               RoleNameHolder.getInstance().addEntry(role);
               request.close();
               OverlayManager.renderOverlay(null);
               // Passes the value stored through setLevel to NetworkClient.setStatus, then sends a
               // follow-up packet.
               NetworkClient.getInstance().setStatus(role.getLevel());
               Packet.create(8196).send();
            } else if(result == 2) {
               OverlayManager.showInfoDialog("创建角色", message);
            } else {
               OverlayManager.showInfoDialog("创建角色", "网络异常");
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            OverlayManager.closeLoadingDialog();
         }
      } else if(this.protocolId == 2097665) {
         try {
            byte result = input.readByte();
            String message = input.readUTF();
            // This branch has no finally, so the loading dialog is left as it is.
            Log.getInstance().print(2002, "_result=" + result + "   " + message);
            if(result == 1) {
               RoleNameHolder.getInstance().setName(input.readUTF());
            } else if(result == 2) {
               OverlayManager.showInfoDialog("获取随机姓名", message);
            } else {
               OverlayManager.showInfoDialog("获取随机姓名", "网络异常");
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }
}
