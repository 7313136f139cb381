package com.ralbero.ui;

import com.ralbero.platform.Renderer;

/**
 * Receives raw key and pointer input and renders each frame. The active handler is set through
 * {@link RecordRegistry#setHandler(InputHandler)}.
 */
public interface InputHandler {

  /**
   * Key callbacks take only a key code; pointer callbacks take an x and a y position.
   */
  boolean onKeyUp(int keyCode);
  boolean onPointerDrag(int posX, int posY);

  boolean onPointerTap(int posX, int posY);

  boolean onPointerDown(int posX, int posY);

  boolean onKeyDown(int keyCode);

  void render(Renderer painter);

  boolean onPointerUp(int posX, int posY);
}
