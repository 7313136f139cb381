/*
 * Routes the scene content area's pointer events. A tap moves the scene's panel to the tapped
 * point, while presses and releases pass straight to the shared facade with their pointer ids.
 * Drag events are ignored.
 */
package com.ralbero.battle.control;

import com.ralbero.game.GameRegistry;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class SceneTouchHandler implements WidgetListener {
   final CloudScene owner;

   SceneTouchHandler(CloudScene cloudScene) {
	  this.owner = cloudScene;
   }

   @Override
   public final void onDragOver() {
   }

   @Override
   public final void onPointerTap(int x, int y) {
	  GameRegistry.getInstance().getFacade();
	  // The panel must already exist, so this relies on createPanel having run before any tap
	  // arrives.
	  this.owner.panel.moveTo(x, y);
   }

   @Override
   public final void onPointerDown(int x, int y, int pointerId, Widget widget) {
	  GameRegistry.getInstance().getFacade().pointerPressed(x, y, pointerId);
   }

   @Override
   public final void onDragEnter() {
   }

   @Override
   public final void onPointerUp(int pointerId, int x, int y, Widget widget) {
	  GameRegistry.getInstance().getFacade().pointerReleased(pointerId);
   }

   @Override
   public final void onDragExit() {
   }
}
