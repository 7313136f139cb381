/*
 * The tests check EventPacketHandler for the crisis event under Robolectric. Each reply goes
 * through TestWire.deliver to the one handler bound to all eight ids. The UI is then checked
 * through ScreenManager's top screen or the next request the wire sent. GameState holds the rank
 * rows and is reset in tearDown, and the windows are closed in both setUp and tearDown so each
 * test starts with no screen on top.
 */
package com.ralbero.b.a.a.a.b.ambush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.CountdownConfirmDialog;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.RowData;
import com.ralbero.ui.ScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The heavenly crisis: the event's replies (the eight ids GameBootstrap registers) show a refusal's
 * message; in the event scene CrisisPanel's return button sends 16902 with the player id that
 * 4326145 gave once the loading overlay is shown, and its rank tab opens CrisisWindow on the rows
 * that 4326401 gave.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPacketHandlerTest {
	/**
	 * The same array both binds the ids in setUp and drives the refusal loop, so an id added here
	 * is covered by both.
	 */
	private static final int[] IDS = {4327425, 4326145, 4326401, 4326657, 4326913, 4327169, 4327681, 4343041};
	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		// Windows are closed before the test runs as well, so the null top-screen check does not
		// depend on an earlier test.
		TestWire.closeWindows(stage, renderer);
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		for (int id : IDS) {
			EventBridge.dispatchEvent(id, EventPacketHandler.getInstance());
		}
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		GameState.getInstance().reset();
	}

	@Test
	public void aRefusalOnAnyIdShowsItsMessageAndASuccessShowsNothing() throws Exception {
		// Each id gets a refusal with flag 0 and a message and must raise a
		// CountdownConfirmDialog; closing it before the next id means each check sees a new
		// dialog.
		for (int id : IDS) {
			TestWire.deliver(id, new byte[0], out -> {
				out.writeByte(0);
				out.writeUTF("not open yet");
			});
			assertTrue(ScreenManager.getInstance().getTopScreen() instanceof CountdownConfirmDialog);
			TestWire.closeWindows(stage, renderer);
		}
		// A success head with no body, on an id that needs nothing more, opens no screen.
		TestWire.deliver(4326913, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
		});
		assertNull(ScreenManager.getInstance().getTopScreen());
	}

	@Test
	public void theRankPacketFillsTheCrisisWindowsRows() throws Exception {
		TestWire.deliver(4326401, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// A row count of 2, then three cells for each row.
			out.writeShort(2);
			for (String cell : new String[] {"1", "甲", "900", "2", "乙", "450"}) {
				out.writeUTF(cell);
			}
		});
		// A fresh CrisisPanel is built, and its rank tab is found by its label and pressed.
		TestWire.press(TestWire.find(new CrisisPanel(), "天庭危机排名"));
		CrisisWindow window = CrisisWindow.getInstance();
		assertSame(window, ScreenManager.getInstance().getTopScreen());
		stage.render(renderer);

		ListWidget rows = TestWire.find(window.getContentArea(), ListWidget.class);
		// Each row is 40 pixels high, so two rows make the list 80 high.
		assertEquals(2 * 40, rows.getHeight());
		// Row 1, cell 1 is the second row's name, "乙".
		assertEquals("乙", ((Cursor) ((RowData) GameState.getInstance().rankEntries.get(1)).getValues()[1]).getText());
	}

	@Test
	public void theReturnButtonSendsThePlayerIdTheEventPacketGave() throws Exception {
		TestWire.deliver(4326145, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(0);
			out.writeInt(600);
			// 61 is the player id that the return request has to carry back.
			out.writeInt(61);
			out.writeUTF("rules");
			out.writeUTF("rewards");
		});
		CrisisPanel panel = new CrisisPanel();

		// The return button is the one found with an empty label.
		TestWire.press(TestWire.find(panel, ""));
		// Five frames let the loading overlay show before the request goes out.
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		TestWire.Request request = TestWire.nextRequest();
		assertNotNull(request);
		assertEquals(16902, request.id);
		assertEquals(61, request.trailer.readInt());
	}
}
