/*
 * An empty interface that declares no methods or constants.
 */
package com.ralbero.ui;

public interface Marker {

}
