/*
 * Checks CompoundState on its own, with no wire: when its slots count as complete and which fields
 * clear() resets.
 */
package com.ralbero.compound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When a recipe counts as complete, and what clearing it keeps. */
@RunWith(RobolectricTestRunner.class)
public class CompoundStateTest {
	private CompoundState state;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		state = new CompoundState();
	}

	/**
	 * Builds a slot holding a blank card; the first argument is the count held and the second is
	 * the value passed to setQuality.
	 */
	private static CompoundIngredient need(int count, int quality) {
		CompoundIngredient slot = new CompoundIngredient();
		slot.setItem(new ItemCard());
		slot.setQuality((short) quality);
		slot.setCount(count);
		return slot;
	}

	@Test
	public void aRecipeIsCompleteOnlyWhenNoSlotIsShort() {
		assertTrue("nothing needed", state.isComplete());
		// Count 5 against quality 5 is complete, while count 2 against quality 3 is short, so the
		// second addRecipe turns the result false.
		state.addRecipe(need(5, 5));
		assertTrue(state.isComplete());
		state.addRecipe(need(2, 3));
		assertFalse(state.isComplete());
		state.clear();
		// After clear() the material list is empty, yet a main slot with count 0 against quality 1
		// is short on its own.
		state.setSelected(need(0, 1));
		assertFalse("the main slot counts too", state.isComplete());
	}

	@Test
	public void clearingDropsTheTargetAndMaterialsButKeepsMainSlotAndLevel() {
		CompoundIngredient main = need(1, 1);
		state.setSelected(main);
		state.setLevel((short) 12);
		state.setTarget(new ItemCard());
		state.addRecipe(need(1, 2));

		// Target and materials go, but the same main-slot object and level 12 stay.
		state.clear();

		assertNull(state.getTarget());
		assertEquals(0, state.getRecipes().size());
		assertSame(main, state.getSelected());
		assertEquals(12, state.getLevel());
	}
}
