/*
 * Tests the SlotRegistry singleton with a listener that counts onSlotChanged reports and keeps the
 * last card reported. It also checks how EquipSlotSet and EquipmentCard look up quality slots.
 */
package com.ralbero.equip.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bag's cell rules: how cells are laid out, when a change is reported, how quality slots are found. */
@RunWith(RobolectricTestRunner.class)
public class SlotRegistryTest {
	private int reports;
	private ItemCard reported;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		reports = 0;
		SlotRegistry.getInstance().setListener(new SlotListener() {
			@Override
			public void onSlotChanged(ItemCard item, EquipSlot slot, boolean add) {
				reports++;
				reported = item;
			}
		});
	}

	@Test
	public void cellsAreSplitEvenlyOverTheFiveListsAndTheRemainderIsDropped() {
		// 17 cells over five lists gives 3 each. The 15 cells kept have types 0 to 14, and the 2
		// left over are dropped, so type 15 is not found.
		SlotRegistry.getInstance().initSlots((short) 17);
		assertEquals(3, SlotRegistry.getInstance().getPrimarySlots().size());
		assertEquals(3, SlotRegistry.getInstance().findSlotByType((short) 3).getType());
		assertEquals(14, SlotRegistry.getInstance().findSlotByType((short) 14).getType());
		assertNull(SlotRegistry.getInstance().findSlotByType((short) 15));
	}

	@Test
	public void onlyAGrowingUnflaggedCountIsReported() {
		SlotRegistry.getInstance().initSlots((short) 5);
		ItemCard pill = new ItemCard();
		// The count rises from 0 to 2, so this update is reported once, with this card.
		SlotRegistry.getInstance().updateSlot((short) 0, pill, 2, true, false);
		assertEquals(1, reports);
		assertSame(pill, reported);
		SlotRegistry.getInstance().updateSlot((short) 0, pill, 1, true, false);
		SlotRegistry.getInstance().updateSlot((short) 0, pill, 4, true, true);
		// Count 1 is fewer, count 4 is flagged and the null card changes nothing. Since the count
		// still reads 4, the flagged update stored its count without a report, and the null one
		// stored nothing.
		SlotRegistry.getInstance().updateSlot((short) 0, null, 9, true, false);
		assertEquals("fewer, flagged or no card: silent", 1, reports);
		assertEquals(4, SlotRegistry.getInstance().findSlotByType((short) 0).getCount());
	}

	@Test
	public void qualitySlotsAreFoundByTheirQualityNotTheirPosition() {
		EquipSlotSet set = new EquipSlotSet((byte) 0, 7L);
		// The entry for a quality carries that quality as its visual id; the unknown quality 9 has
		// index -1 and no entry.
		assertEquals(EquipmentCard.QUALITY_FINE, set.findEntry(EquipmentCard.QUALITY_FINE).getVisualId());
		assertEquals(1, EquipmentCard.qualityIndex(EquipmentCard.QUALITY_RARE));
		assertEquals(-1, EquipmentCard.qualityIndex((short) 9));
		assertNull(set.findEntry((byte) 9));
	}
}
