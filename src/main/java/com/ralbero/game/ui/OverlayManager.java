package com.ralbero.game.ui;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.WindowListener;

import java.util.Hashtable;
import java.util.Vector;

public final class OverlayManager {
   private static Hashtable pendingTable = new Hashtable();
   /**
    * Texts of bubbles still animating; MessageBubbleListener removes each one when its effect
    * ends.
    */
   static Vector shownMessages = new Vector();
   private static LoadingScreen overlayHost = null;
   private static com.ralbero.ui.widget.LoadingScreen loadingDialog = null;

   /** Close the currently showing loading dialog */
   public static void closeLoadingDialog() {
      if(loadingDialog != null) {
         loadingDialog.dismiss();
         loadingDialog = null;
      }
   }

   /** Show a floating message that rises 80 pixels from the start position */
   public static void showMessageBubble(int iconId, String text, int startX, int startY, Font font, boolean skipIfShown) {
      int found = 0;
      if(skipIfShown) {
         // The match ignores case, so "Ok" is skipped while "OK" is still rising.
         for(int i = 0; i < shownMessages.size(); ++i) {
            if(((String)shownMessages.elementAt(i)).equalsIgnoreCase(text)) {
               found = 1;
               break;
            }
         }

         if(found != 0) {
            return;
         }
      }

      // Screen y decreases upward, so a startY of 300 ends at 220.
      int endY = startY - 80;
      MoveEffect effect = new MoveEffect();
      effect.setPosition(startX, startY, startX, endY);
      effect.setRadius(5);
      effect.configureEase();
      effect.setData(DefaultPlatform.getDefault().createLabel(text));
      effect.setListener(new MessageBubbleListener(font, iconId));
      // Recorded even when skipIfShown is false, so later skipping calls still see it.
      shownMessages.add(text);
      effect.start();
   }

   /** Set the overlay host (called from OverlayBridge.setOverlayHost) */
   static void setOverlayHost(LoadingScreen host) {
      overlayHost = host;
   }

   /** Update the overlay with a new window listener */
   public static void updateOverlay(WindowListener listener) {
      // Until OverlayBridge sets a host, this and renderOverlay do nothing. The host is closed:
      // the listener hears its states up to 4 (disposed), as GameFlow's StateChangeListener waits.
      if(overlayHost != null) {
         overlayHost.setListener(listener);
         overlayHost.dismiss();
      }
   }

   /** Show the loading dialog */
   public static void showLoadingDialog() {
      closeLoadingDialog();
      // isLoadingDialogShowing reports true from here until closeLoadingDialog runs.
      loadingDialog = new com.ralbero.ui.widget.LoadingScreen();
      loadingDialog.start();
   }

   /**
    * Same as updateOverlay, but starts the host instead of closing it. The host is the shared
    * LoadingScreen of the moment: a closed one has released its textures and left its place.
    */
   public static void renderOverlay(WindowListener listener) {
      if(overlayHost != null) {
         overlayHost = LoadingScreen.getInstance();
         overlayHost.setListener(listener);
         overlayHost.start();
      }
   }

   public static void showInfoDialog(String title, String text) {
      CountdownConfirmDialog dialog = new CountdownConfirmDialog();
      dialog.setTitle(title);
      dialog.setText(text);
      dialog.clearConfirmHandler();
      dialog.enableAutoClose();
      dialog.start();
   }

   public static void showChoiceDialog(String title, String message, String[] labels, ActionButtonHandler[] handlers) {
      MessageDialog dialog = new MessageDialog(title, message, labels, handlers);
      dialog.start();
   }

   public static void showListDialog(String title, String[] options, ActionButtonHandler handler) {
      ChoiceDialog dialog = new ChoiceDialog();
      dialog.setTitle(title);
      dialog.setLabels(options);
      dialog.setHandler(handler);
      dialog.start();
   }

   /** Check if the loading dialog is currently showing */
   public static boolean isLoadingDialogShowing() {
      // Only this class clears the field, so closing the dialog any other way leaves this true.
      return loadingDialog != null;
   }

   /** Get the current overlay host */
   public static LoadingScreen getOverlayHost() {
      return overlayHost;
   }
}
