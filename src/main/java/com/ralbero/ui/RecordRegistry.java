package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

/**
 * Static registry of widgets that are looked up by their id. It also holds the global
 * input handler and a few size values used for layout and font scaling.
 */
public final class RecordRegistry {

    /**
     * Value returned by {@link #getMinSize()}, default 100.
     */
  private static int minSize = 100;
    /**
     * Value returned by {@link #getScale()}, default 100.
     */
  private static int scale = 100;
    /**
     * Divisor used by {@link ScaledFontMetrics}; always 100.
     */
  private static int maxSize = 100;
    /**
     * Id passed to the last successful {@link #findById(int)} call.
     */
  private static int lastId = 0;
    /**
     * Global input handler set through {@link #setHandler(InputHandler)}.
     */
  private static InputHandler handler;
    /**
     * Registered widgets, each with a positive id.
     */
  private static Vector records = new Vector();


  /**
   * Retrieves a registered widget by its id and brings its window forward: an animated
   * window is raised, for a static window the screen layers are ticked when the id changed.
   *
   * @param recordId the {@link Widget#getId()} value to look up
   * @return the matching record, or {@code null} if not found
   */
  public static Widget findById(int recordId) {
    // Linear scan in registration order. If several widgets share an id, the first one
    // registered wins.
    Widget record = null;

    // Search the registered records for a matching identifier
    for (int i = 0; i < records.size(); i++) {
      Widget candidate = (Widget) records.elementAt(i);
      if (candidate.getId() == recordId) {
        record = candidate;
        break;
      }
    }

      if(record != null) {
          if (record.getManager() != null) {
              // Non-static windows are raised. For static windows the layers are ticked only when
              // the id differs from the previous successful lookup, so repeating a lookup ticks
              // nothing.
              if (record.getManager().getWindowType() != Window.WINDOW_TYPE_STATIC) {
                  Window parent = record.getManager();
                  ScreenManager.getInstance().raiseScreen(parent);
              } else {
                  if (lastId != recordId) {
                      ScreenManager.getInstance().tickLayers((byte) 2);
                      ScreenManager.getInstance().tickLayers((byte) 1);
                  }
              }
          }

      } else return null;
    // A miss returns before this line and leaves lastId unchanged. A found widget with no window
    // still updates it.
    lastId = recordId;

    return record;
  }

    /**
   * Sets the global input handler.
   *
   * @param handler the handler to activate
   */
  public static void setHandler(InputHandler handler) {
    RecordRegistry.handler = handler;
  }

    /**
   * Retrieves the currently active input handler.
   *
   * @return the active handler, or {@code null} if none is set
   */
  static InputHandler getHandler() {
    return handler;
  }

    /**
   * Hands the global {@link ScreenManager} to the platform.
   */
  public static void attachWindowManager() {
    DefaultPlatform.getDefault().setStage(ScreenManager.getInstance());
  }

  /**
   * Registers a widget so it can be found by {@link #findById(int)}. Widgets without a positive
   * id are ignored, and each widget is registered once.
   *
   * @param record the widget to register
   */
  static void register(Widget record) {
    // Widgets with a zero or negative id are never stored, so findById cannot return them.
    if (record.getId() > 0) {

      // Add to global registry if not already present
      if (!records.contains(record)) {
        records.add(record);
      }
    }
  }

  /**
   * Removes a widget from the registry.
   *
   * @param record the record to remove
   */
  static void unregister(Widget record) {
    // Removing a widget that was never registered leaves the registry unchanged.
    records.remove(record);

  }


  /**
   * Returns the minimum size value.
   *
   * @return the minimum size value
   */
  public static int getMinSize() {
  return minSize;
}

  /**
   * Returns the window the screen manager holds for the given index.
   *
   * @param index the index to look up
   * @return the window found by the screen manager
   */
  public static Window getWindowAt(int index) {
    return ScreenManager.getInstance().findScreen(index);
  }

  /**
   * Returns the scale value.
   *
   * @return the scale value
   */
  public static int getScale() {
    return scale;
  }

  /**
   * Sets the minimum size value.
   *
   * @param value new minimum size value
   */
  public static void setMinSize(int value) {
    RecordRegistry.minSize = value;
  }

  /**
   * Returns the maximum size value, used as the divisor by {@link ScaledFontMetrics}.
   *
   * @return maximum size value
   */
  public static int getMaxSize() {
    return maxSize;
  }

  /**
   * Sets the scale value.
   *
   * @param value new scale value
   */
  public static void setScale(int value) {
    RecordRegistry.scale = value;
  }
}
