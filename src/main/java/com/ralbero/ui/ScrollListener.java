/*
 * An empty interface with no methods, accepted by ScrollPanel.setScrollListener.
 */
package com.ralbero.ui;

public interface ScrollListener {
}
