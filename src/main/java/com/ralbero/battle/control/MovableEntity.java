/*
 * Abstract UI container whose subclasses must implement moving to float coordinates.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.Container;

abstract class MovableEntity extends Container {
	public abstract void moveTo(float x, float y);
}
