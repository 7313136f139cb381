/*
 * Another empty final class; it declares nothing and does nothing.
 */
package com.ralbero.game.ui;

public final class EmptyStubAlt {
}
