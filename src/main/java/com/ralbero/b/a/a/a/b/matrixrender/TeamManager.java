/*
 * Lazily created singleton holding team data that several screens read. It stores a current
 * TeamInfo, lists of TeamSlot, TeamRow and TeamMemberInfo, an invite-count tip text, a max hire
 * count and a level gap. Other classes fill the lists through the add methods and getters,
 * TeamPanel builds cards from the members and shows the tip, and reset disposes rows, slots and
 * members together with the shared ShortcutSlots.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class TeamManager {
	private int inviteTimes;
	private short maxLevelGap;
	private int maxCount;

	private static TeamManager instance = null;

	private TeamInfo currentTeam;

	private Vector members = new Vector();

	private Vector slots, rows;
	private Cursor tipText;

	private TeamManager() {
		this.currentTeam = new TeamInfo();
		this.slots = new Vector();
		this.rows = new Vector();
		this.tipText = DefaultPlatform.getDefault().createText("");
		return;
	}

	public static TeamManager getInstance() {
		if (instance == null) {
			instance = new TeamManager();
		}
		return instance;
	}

	public final void setInviteTimes(int times) {
		inviteTimes = times;
		// Only -1 blanks the tip; any other value, even 0 or another negative, shows the
		// remaining-invites text, e.g. 3 gives 今日还可邀请3次.
		if (inviteTimes == -1) {
			tipText.setText("");
		} else {
			tipText.setText("今日还可邀请" + inviteTimes + "次");
		}
	}

	protected final void addSlot(TeamSlot slot) {
		this.slots.add(slot);
	}

	protected final void addRow(TeamRow row) {
		this.rows.add(row);
	}

	public final void setMaxLevelGap(short maxLevelGap) {
		this.maxLevelGap = maxLevelGap;
	}

	/**
	 * Order is rows, slots, shared shortcut slots, then each member is disposed before the list is
	 * emptied; currentTeam, the counters and the tip keep their values.
	 */
	public final void reset() {
		this.clearRows();
		this.clearSlots();

		ShortcutSlots hotkeyManager = ShortcutSlots.getInstance();
		hotkeyManager.clearSlots();

		int i;
		for (i = 0; i < this.members.size(); ++i) {
			((TeamMemberInfo) this.members.get(i)).dispose();
		}
		this.members.clear();
	}

	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Linear search by id that returns the first match, or null when none matches, so callers that
	 * dereference the result need the id present.
	 */
	public final TeamSlot findSlot(int id) {
		int i;
		TeamSlot slot;
		for (i = 0; i < slots.size(); ++i) {
			slot = (TeamSlot) slots.elementAt(i);
			if (slot.getId() == id) {
				return slot;
			}
		}

		return null;
	}

	public final short getMaxLevelGap() {
		return maxLevelGap;
	}

	public final Cursor getTipText() {
		return tipText;
	}

	public final int getMaxCount() {
		return maxCount;
	}

	protected final void clearSlots() {
		// Takes from the front and disposes each removed slot until the list is empty.
		while (this.slots.size() > 0) {
			((TeamSlot) this.slots.remove(0)).dispose();
		}
		return;
	}

	protected final void clearRows() {
		int i;
		for (i = 0; i < this.rows.size(); ++i) {
			((TeamRow) this.rows.get(i)).dispose();
		}

		this.rows.clear();
		return;
	}

	/**
	 * Returns the live list, which TeamPanel uses both to size its scroll content and to build one
	 * card per entry.
	 */
	protected final Vector getMembers() {
		return this.members;
	}

	public final TeamInfo getCurrentTeam() {
		return this.currentTeam;
	}

	public final Vector getSlots() {
		return this.slots;
	}

	public final Vector getRows() {
		return this.rows;
	}

	/**
	 * True only when some non-null, visible shortcut slot has the current player's id. The player
	 * stats and their player must exist when this runs.
	 */
	public final boolean hasReadyMember() {
		int i = 0;
		// The slot array is fetched again on every access and each entry is null-checked before
		// use.
		while (i < ShortcutSlots.getInstance().getSlots().length) {
			if ((ShortcutSlots.getInstance().getSlots()[i] != null)
					&& (ShortcutSlots.getInstance().getSlots()[i].isVisible())
					&& (ShortcutSlots.getInstance().getSlots()[i].getId() == GameManager
							.getInstance().getPlayerStats().getPlayer().getUnitId())) {
				return true;
			}
			++i;
		}
		return false;
	}
}
