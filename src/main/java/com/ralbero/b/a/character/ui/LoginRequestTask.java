/*
 * Runnable that builds the login request body, posts it to the configured server and hands any
 * reply to a new LoginResponseHandler. A null reply logs out through the SDK listener, using the
 * owner's listener, and shows a failure dialog. Any Exception or Error shows the same dialog. Both
 * streams are closed in finally on every path.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.config.AppConfig;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.http.RetryHttpClient;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.session.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class LoginRequestTask implements Runnable {
   final UserInfoLoader owner;

   LoginRequestTask(UserInfoLoader owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // DataOutputStream writes big-endian ints and longs and length-prefixed modified UTF-8
      // strings, so the field order below is the wire format the server reads.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(buffer);

      try {
         output.writeInt(1);
         output.writeInt(4356);
         output.writeLong(0L);
         output.writeUTF(ScreenManager.getInstance().getSdkListener().getUserName());
         output.writeUTF(ScreenManager.getInstance().getSdkListener().getSessionId());
         // Null config values are sent as empty strings because writeUTF throws on null.
         output.writeUTF(AppConfig.locale == null?"":AppConfig.locale);
         output.writeUTF(AppConfig.version == null?"":AppConfig.version);
         output.writeUTF(AppConfig.clientId == null?"":AppConfig.clientId);
         output.writeUTF(AppConfig.clientKey == null?"":AppConfig.clientKey);
         output.writeInt(DefaultPlatform.getDefault().getScreenWidth());
         output.writeInt(DefaultPlatform.getDefault().getScreenHeight());
         // posts the request to the login server with up to 3 attempts
         byte[] response = new RetryHttpClient().postWithRetry(AppConfig.serverUrl, buffer.toByteArray(), 3);
         // A null response means every attempt failed. A reply is parsed with an empty account and
         // password; handleResponse replaces the account with the one the server returns.
         if(response != null) {
            (new LoginResponseHandler("", "")).handleResponse(response);
         } else {
            ScreenManager.getInstance().getSdkListener().logout(this.owner.listener);
            OverlayManager.showInfoDialog("登录失败", "服务器异常，如果多次尝试仍然失败请联系客服人员!");
         }
      } catch (Exception e) {
         e.printStackTrace();
         OverlayManager.showInfoDialog("登录失败", "服务器异常，如果多次尝试仍然失败请联系客服人员!");
      } catch (Error e) {
         e.printStackTrace();
         OverlayManager.showInfoDialog("登录失败", "服务器异常，如果多次尝试仍然失败请联系客服人员!");
      } finally {
         try {
            buffer.close();
         } catch (IOException e) {
            ;
         }

         try {
            output.close();
         } catch (IOException e) {
            ;
         }

      }
   }
}
