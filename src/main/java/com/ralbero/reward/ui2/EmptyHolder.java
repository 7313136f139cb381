/*
 * Empty class with only a public no-argument constructor; VipPanel declares a field of this type.
 */
package com.ralbero.reward.ui2;

public final class EmptyHolder {
	public EmptyHolder() {
	}
}
