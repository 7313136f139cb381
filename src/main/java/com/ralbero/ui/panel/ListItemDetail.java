/*
 * Empty interface; ListItemRenderer keeps a field of this type.
 */
package com.ralbero.ui.panel;

public interface ListItemDetail {
}
