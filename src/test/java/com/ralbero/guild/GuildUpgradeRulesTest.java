/*
 * Checks the rules UpgradeClickHandler applies before it asks the server for an upgrade, reading
 * each request back with TestWire.nextRequest. setUp gives the cached guild page 120000 funds and
 * a main base at level 2 of 4 that costs 50000 to upgrade. The tab set on GuildBuildingScreen
 * decides whether the base or the selected building is upgraded. In the cases tested, a request
 * goes out while the level is below its cap and the funds cover the cost; otherwise nothing is
 * queued and nextRequest returns null.
 */
package com.ralbero.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuildUpgradeRulesTest {
	private GuildBuildingScreen screen;
	private GuildBaseInfo base;

	@Before
	public void setUp() throws Exception {
		TestWire.connect();

		// The guild page as the "my guild" reply leaves it: 120000 funds.
		TongPage page = new TongPage();
		page.setGuildFunds(120000);
		GuildData.getInstance().setMyGuild(page);
		// The main base as the buildings reply leaves it: level 2 of at most 4, upgrade cost 50000.
		base = new GuildBaseInfo();
		base.setBuildScale((short) 2);
		base.setCapacity((short) 4);
		base.setUpgradeCost(50000);
		// The screen is a shared singleton, so each test sets its own tab and selection.
		screen = GuildBuildingScreen.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		// Clears the page so other tests do not see these funds.
		GuildData.getInstance().setMyGuild(null);
	}

	@Test
	public void theMainBaseIsUpgradedOnlyBelowItsCapAndWhileFundsCoverTheCost() throws Exception {
		screen.setCurrentTab(0);
		UpgradeClickHandler upgrade = new UpgradeClickHandler(screen, base);

		upgrade.onAction(new ActionButton());
		// Funds of 120000 cover the cost of 50000 and level 2 is below the cap of 4, so the base
		// request goes out.
		assertEquals(12696, TestWire.nextRequest().id);

		GuildData.getInstance().getMyGuild().setGuildFunds(40000);
		upgrade.onAction(new ActionButton());
		assertNull("funds short of the cost", TestWire.nextRequest());

		GuildData.getInstance().getMyGuild().setGuildFunds(120000);
		// Level 4 equals the cap, so with the funds restored only the cap can stop the request.
		base.setBuildScale((short) 4);
		upgrade.onAction(new ActionButton());
		assertNull("already at the cap", TestWire.nextRequest());
	}

	@Test
	public void aBuildingIsUpgradedByTypeAndTheTechWorkshopByItsOwnRequest() throws Exception {
		GuildBuilding forge = new GuildBuilding();
		forge.setType((byte) 1);
		forge.setLevel((short) 1);
		forge.setLevelCap((short) 3);
		forge.setUpgradeCost(20000);
		screen.setCurrentTab(1);
		// Tab 1 upgrades the selected building instead of the base.
		screen.selectedBuilding = forge;
		UpgradeClickHandler upgrade = new UpgradeClickHandler(screen, base);

		upgrade.onAction(new ActionButton());
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12697, request.id);
		// The request's trailer carries the building type, here 1.
		assertEquals(1, request.trailer.readByte());

		forge.setType((byte) 4);
		upgrade.onAction(new ActionButton());
		// Type 4 is sent under a different request id than type 1.
		assertEquals(12833, TestWire.nextRequest().id);

		// Level 3 reaches the cap of 3, while funds of 120000 still cover the cost of 20000, so
		// only the cap stops the request.
		forge.setLevel((short) 3);
		upgrade.onAction(new ActionButton());
		assertNull("level already at the building's cap", TestWire.nextRequest());
	}
}
