/*
 * Static helpers for the craft and stage UI. getCraftState and getCraftLevel look up stages in one
 * of three stores chosen by a kind number: 1 is StageManager, 2 is StageDataCache and 3 is
 * StageRegistry. The other methods open dialogs, overlays and stage screens, or send a selection
 * to the server. showConfirm, showCraftDialog and CraftCallback work together so that a new
 * ChoiceDialog opens only after an already open one reports that it is disposed.
 */
package com.ralbero.battle.hud;

import com.ralbero.attribute.EquipWindow;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.autofight.BattleStage;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.b.a.a.a.b.aq.listeners.StageManager;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageWindow;
import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;
import com.ralbero.b.a.a.a.b.stage.stamina.StageSelectScreen;
import com.ralbero.ui.equipupgrade.StrengthenMoneyTipDialog;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

import java.util.Vector;

public final class CraftHelper {

	/**
	 * Returns 1 when stage j in the store picked by i is enabled. Otherwise it maps the tier of
	 * the stage's unit k: tier 1 gives 2, tier 2 gives 3 and tier 4 gives 4. Any other tier, or an
	 * i outside 1 to 3, gives 0. Both lookups are dereferenced directly, so j must name a stage
	 * and, when it is disabled, k must name one of its units.
	 */
	public static byte getCraftState(int i, int j, int k) {
		if (i == 1) {
			BattleStage obj = StageManager.getInstance().getStageById(j);
			if (obj.isEnabled()) {
				return 1;
			} else {
				final BattleUnit unit = obj.findUnitByStageId(k);
				if (unit.getTier() == 1) {
					return 2;
				}
				if (unit.getTier() == 2) {
					return 3;
				}
				if (unit.getTier() == 4) {
					return 4;
				}
			}
		} else if (i == 2) {
			BattleStage obj = StageDataCache.getInstance().getChapterById(j);
			if (obj.isEnabled()) {
				return 1;
			} else {
				final BattleUnit unit = obj.findUnitByStageId(k);
				if (unit.getTier() == 1)
					return 2;
				if (unit.getTier() == 2)
					return 3;
				if (unit.getTier() == 4)
					return 4;
			}
		} else if (i == 3) {
			BattleStage obj = StageRegistry.getInstance().findById(j);
			if (obj.isEnabled())
				return 1;
			final BattleUnit unit = obj.findUnitByStageId(k);
			if (unit.getTier() == 1)
				return 2;
			if (unit.getTier() == 2)
				return 3;
			if (unit.getTier() == 4)
				return 4;
		}
		return 0;
	}

	/**
	 * byte0 0 tries the three stores in order and stops at the first non-zero index. Values 1 to 3
	 * search one store, and any other value returns 0.
	 */
	public static int getCraftLevel(byte byte0, int i) {
		int j = 0;
		if (byte0 == 0) {
			j = findLevel(StageManager.getInstance().getStages(), i);
			// A stage found with index 0 reads as no match, so the search moves on to the next
			// store.
			if (j == 0) {
				j = findLevel(StageDataCache.getInstance().getChapters(), i);
			}
			if (j == 0) {
				j = findLevel(StageRegistry.getInstance().getStages(), i);
			}
		} else if (byte0 == 1) {
			j = findLevel(StageManager.getInstance().getStages(), i);
		} else if (byte0 == 2) {
			j = findLevel(StageDataCache.getInstance().getChapters(), i);
		} else if (byte0 == 3) {
			j = findLevel(StageRegistry.getInstance().getStages(), i);
		}
		return j;
	}

	/**
	 * Returns the index of the first stage whose unit has stage id i. Returns 0 for an empty
	 * vector or no match.
	 */
	private static int findLevel(Vector vector, int i) {
		int level = 0;
		for (int j = 0; j < vector.size(); j++) {
			// Elements are cast to BattleStage, so the vector must hold only that type.
			final BattleStage chapter = (BattleStage) vector.elementAt(j);
			if (chapter.findUnitByStageId(i) != null) {
				level = chapter.getIndex();
				break;
			}
		}
		return level;
	}

	public static void syncStatus() {
		// Schedules only when isOpen reports false.
		if (!StrengthenMoneyTipDialog.isOpen()) {
			ScheduleManager.getInstance().schedule(StrengthenMoneyTipDialog.getInstance());
		}
	}

	/**
	 * Shows s with two fixed button labels, and RefillHandler receives the choice.
	 */
	public static void showChoiceDialog(String s) {
		OverlayManager.showListDialog(s, new String[] { "\u8865\u5145", "\u53d6\u6d88" },
				new RefillHandler());
	}

	public static void postAction(int i) {
		OverlayManager.renderOverlay(new ItemUseListener(i));
	}

	public static void notifyServer(int i) {
		// While EquipWindow is open, the selection goes to the server as packet 12354. Otherwise the equip
		// window is given animation 5 and index i locally.
		if (EquipWindow.isOpen()) {
			final Packet tomove = Packet.create(12354);
			// The packet body is the single int i.
			tomove.getTrailer().writeInt(i);
			tomove.send();
		} else {
			EquipWindow.getInstance().setAnimation(Window.TRANSITION_CENTER_CLEAR);
			EquipWindow.getInstance().setSelectedIndex(i);
		}
	}

	public static void showConfirm(ItemCard itemcard_ext, int i, int j, boolean flag) {
		// An open dialog is dismissed, and the new one waits in a CraftCallback until the old
		// window's state becomes disposed. When no dialog is open, the new one is shown at once.
		if (ChoiceDialog.isOpen()) {
			ChoiceDialog.getInstance().dismiss();
			ChoiceDialog.getInstance().setCloseListener(
					new CraftCallback(itemcard_ext, i, j, flag));
		} else {
			showCraftDialog(itemcard_ext, i, j, flag);
		}
	}

	public static void refreshCraft(int i, int j, int k) {
		// The phase counter is set from j and k for every i, even values that start no screen.
		// Kind 3 starts its screen without using j or k.
		PhaseCounter.getInstance().init(j, k);
		switch (i) {
		case 1:
			StageScreen.getInstance().setSelection(j, k);
			StageScreen.getInstance().start();
			break;
		case 2:
			StageWindow.getInstance().moveBy(j, k);
			StageWindow.getInstance().start();
			break;
		case 3:
			StageSelectScreen.getInstance().start();
			break;
		default:
			break;
		}
	}

	static void showCraftDialog(ItemCard itemcard_ext, int i, int j, boolean flag) {
		// When flag is true, the dialog gets one button whose label and handler depend on the
		// card's lock state: OpenRoomHandler when locked, OpenDialogHandler otherwise. When flag
		// is false, the dialog opens with no buttons.
		if (flag) {
			if (itemcard_ext.isLocked()) {
				ChoiceDialog.getInstance()
						.openSimple(itemcard_ext, i, j, (byte) 1, new String[] { "\u5408\u6210\u516c\u5f0f" },
								new ActionButtonHandler[] { new OpenRoomHandler(itemcard_ext) })
						.start();
			} else {
				ChoiceDialog.getInstance()
						.openSimple(itemcard_ext, i, j, (byte) 1, new String[] { "\u83b7\u53d6\u9014\u5f84" },
								new ActionButtonHandler[] { new OpenDialogHandler(itemcard_ext) })
						.start();
			}
		} else {
			ChoiceDialog.getInstance().openSimple(itemcard_ext, i, j, (byte) 1, null, null)
					.start();
		}
	}
}
