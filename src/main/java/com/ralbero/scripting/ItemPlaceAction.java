/*
 * Adds, removes or moves one BattleUnit in ObjectPool, keyed by itemKey, as a scripted step. Phase
 * 1 builds the unit from itemId, level, cell and flag, marks it dead, renders it once, pools it
 * and ends at once. Phase 2 takes the unit out of the pool, hides and releases it if found, and
 * ends either way. Phase 3 keeps the action running across renders until the unit is near its
 * cell. Input handlers return false, and reset does nothing.
 */
package com.ralbero.scripting;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.platform.Renderer;

public final class ItemPlaceAction extends ScreenEffect {
	private short itemId; // Template element ID
	private short cellX; // Target coordinate X
	private short cellY; // Target coordinate Y
	private long itemKey; // Unique instance ID mapped to the visual unit
	private short level; // First value passed to the unit's init
	private byte flag; // Flag applied to the unit
	private byte phase = 1; // Operation lifecycle: 1=add, 2=remove, 3=move

	public final void setItemKey(long val) {
		itemKey = val;
	}

	/**
	 * Adds, removes or moves a battle unit depending on the phase.
	 */
	@Override
	final void render(Renderer r) {
		boolean keepRendering = true;

		// Any phase other than 1, 2 or 3 makes render do nothing, so the action does not end.
		if (phase == 1) {
			BattleUnit ev = new BattleUnit(itemKey, itemId, true, (byte) 2);
			ev.setCoords(level, (short) 0);
			ev.setTile(cellX, cellY);
			ev.setSpawnFlag(flag);
			ev.markDead();
			ev.render();
			ObjectPool.getInstance().add(ev);
			super.getTarget().onActionEnded(this);
		} else if (phase == 2) {
			BattleUnit ev = ObjectPool.getInstance().removeById(itemKey);

			if (ev != null) {
				ev.markHidden();
				ev.release();
			}

			super.getTarget().onActionEnded(this);
		} else if (phase == 3) {
			BattleUnit ev = ObjectPool.getInstance().findById(itemKey);
			ev.setSpawnFlag(flag);
			ev.tryMove(cellX, cellY);
			short[] pos = ev.getPosition();

			// The arrival test allows a gap under 10 on each axis: a unit at (105, 98) aiming for
			// (100, 100) has gaps of 5 and 2, so it is refreshed and the action ends.
			if ((Math.abs(pos[0] - cellX) < 10) && (Math.abs(pos[1] - cellY) < 10)) {
				ev.refreshState();
				keepRendering = false;
			}

			if (keepRendering == false)
				super.getTarget().onActionEnded(this);
		}
	}

	public final void setLevel(short val) {
		level = val;
	}

	@Override
	final boolean onKeyPressed(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerPressed(int px, int py) {
		return false;
	}

	public final void setFlag(byte val) {
		flag = val;
	}

	public final void setItemId(short val) {
		itemId = val;
	}

	@Override
	final boolean onKeyReleased(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		return false;
	}

	@Override
	final void reset() {
	}

	public final void setPhase(byte val) {
		phase = val;
	}

	@Override
	final boolean onPointerDragged(int px, int py) {
		return false;
	}

	public final void setCellX(short val) {
		cellX = val;
	}

	public final void setCellY(short val) {
		cellY = val;
	}

	@Override
	final boolean onPointerMoved(int px, int py) {
		return false;
	}
}
