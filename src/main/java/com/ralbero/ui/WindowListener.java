package com.ralbero.ui;

/**
 * Receives notification of state transitions for windows — e.g., when a window starts opening,
 * reaches the foreground, starts closing or is disposed.
 */
public interface WindowListener {

  /**
   * Invoked each time the window's {@code state} changes.
   *
   * @param window the window whose state changed
   * @param currentState the new state value
   */
  void onStateChanged(Window window, byte currentState);
}
