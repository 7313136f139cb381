package com.ralbero.ui;

/**
 * Receives event notifications from a widget.
 */
public interface WidgetEventListener {

    /**
     * origin is the widget that raised the event; eventCode identifies the event.
     */
    public void onEvent(Widget origin, int eventCode);
}
