package com.ralbero.game.core.client.module.ui.logic.item;

/**
 * The eight equipment parts, as the 1-based track types that TrackManager holds, in the order the
 * enhance screen lays out their containers: three rows, the last one without a middle.
 */
public final class EquipPart {
	public static final byte ROW1_LEFT = 1;
	public static final byte ROW1_MIDDLE = 2;
	public static final byte ROW1_RIGHT = 3;
	public static final byte ROW2_LEFT = 4;
	public static final byte ROW2_MIDDLE = 5;
	public static final byte ROW2_RIGHT = 6;
	public static final byte ROW3_LEFT = 7;
	public static final byte ROW3_RIGHT = 8;

	private EquipPart() {
	}
}
