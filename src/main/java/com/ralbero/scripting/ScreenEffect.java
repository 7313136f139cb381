/*
 * Abstract base for scripted screen effects: it stores a listener target, an integer id and a mode
 * byte behind final accessors, and leaves rendering, reset and key and pointer handling to
 * subclasses. Each input hook returns a boolean, whose meaning is set by each subclass and its
 * callers.
 */
package com.ralbero.scripting;

import com.ralbero.platform.Renderer;

/**
 * Abstract members are package-private, so subclasses must live in com.ralbero.scripting. Mode
 * starts at 1; target stays null until setTarget is called.
 */
public abstract class ScreenEffect {
   private ActionEndListener target;
   private int targetId;
   private byte mode = 1;

   public final ActionEndListener getTarget() {
      return this.target;
   }

   public final void setMode(byte mode) {
      this.mode = mode;
   }

   public final void setTarget(ActionEndListener target) {
      this.target = target;
   }

   abstract void render(Renderer renderer);

   abstract boolean onKeyPressed(int keyCode);

   abstract boolean onPointerPressed(int x, int y);

   public final byte getMode() {
      return this.mode;
   }

   abstract boolean onKeyReleased(int keyCode);

   abstract boolean onPointerReleased(int x, int y);

   abstract void reset();

   public final void setTargetId(int targetId) {
      this.targetId = targetId;
   }

   abstract boolean onPointerDragged(int x, int y);

   abstract boolean onPointerMoved(int x, int y);
}
