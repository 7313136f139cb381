package com.ralbero.b.a.a.a.b.aq.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralbero.autofight.PacketDispatcher;
import com.ralbero.autofight.SweepWindow;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stage map: the main stage list (3146241, read by the autofight PacketDispatcher that
 * GameBootstrap registers) fills StageManager, StageScreen shows one page per stage with a button
 * per unit, and only a cleared (tier 3) unit's button opens the sweep window, whose enter button
 * enters the stage (12289 with the unit's stage id).
 */
@RunWith(RobolectricTestRunner.class)
public class StageScreenTest {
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
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		EventBridge.dispatchEvent(3146241, PacketDispatcher.getInstance());
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		StageManager.getInstance().clearStages();
		StageManager.getInstance().setCurrentStageId(0);
		StageManager.getInstance().setSelectedStageId(0);
	}

	/** One stage with no drops and one unit without configs, equips or skills. */
	private static void stage(DataOutputStream out, int index, boolean open, int level, String name, byte tier)
			throws IOException {
		out.writeInt(index);
		out.writeUTF("Stage " + index);
		out.writeBoolean(open);
		out.writeShort(3);
		out.writeShort(0);
		out.writeBoolean(false);
		out.writeByte(0);
		out.writeByte(1);
		out.writeInt(level);
		out.writeInt(1);
		out.writeShort(0);
		out.writeUTF(name);
		out.writeInt(level + 4000);
		out.writeByte(tier);
		out.writeBoolean(false);
		out.writeBoolean(true);
		for (int i = 0; i < 5; i++) {
			out.writeInt(0);
		}
		out.writeByte(0);
		for (int i = 0; i < 3; i++) {
			out.writeInt(0);
		}
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
	}

	@Test
	public void theStageListBuildsTheMapAndOnlyAClearedUnitOpensTheSweepWindow() throws Exception {
		TestWire.deliver(3146241, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(2);
			stage(out, 1, true, 101, "Wolf", (byte) 3);
			stage(out, 2, false, 201, "Tiger", (byte) 2);
		});
		assertEquals(1, StageManager.getInstance().getCurrentStageId());

		StageScreen screen = StageScreen.getInstance();
		screen.start();
		stage.render(renderer);
		assertEquals(1, screen.selectedStage.getIndex());

		TestWire.press(TestWire.find(screen.getContentArea(), "Tiger"));
		assertSame(screen, ScreenManager.getInstance().getTopScreen());
		TestWire.press(TestWire.find(screen.getContentArea(), "Wolf"));
		assertSame(SweepWindow.getInstance(), ScreenManager.getInstance().getTopScreen());

		// The sweep window's enter button enters the stage by its stage id once the loading
		// screen is up.
		stage.render(renderer);
		TestWire.press(TestWire.find(SweepWindow.getInstance().getContentArea(), "进入"));
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		TestWire.Request enter = TestWire.nextRequest();
		assertEquals(12289, enter.id);
		assertEquals(4101, enter.trailer.readInt());
	}

	@Test
	public void theTeacherHintOverTheGuidedUnitsEnterButtonGivesBackTheClipItSaved() throws Exception {
		// The guide points at the Wolf unit (stage id 101), so its sweep window opens in mode 1
		// and fades the teacher in above the enter button. The landscape surface gives the frames
		// their clip.
		int[] surface = TestWire.landscape();
		TestWire.deliver(3146241, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(1);
			stage(out, 1, true, 101, "Wolf", (byte) 3);
		});
		StageScreen screen = StageScreen.getInstance();
		screen.setSelection(0, 101);
		screen.start();
		stage.render(renderer);
		TestWire.press(TestWire.find(screen.getContentArea(), "Wolf"));
		assertSame(SweepWindow.getInstance(), ScreenManager.getInstance().getTopScreen());

		// Counts the clips saved and not yet restored over a second of frames, past the end of the
		// fade.
		int[] open = {0};
		Renderer counting = TestWire.countingClips(renderer, open);
		for (int i = 0; i < 30; i++) {
			stage.render(counting);
			Thread.sleep(33);
		}
		TestWire.restoreSurface(surface);
		assertEquals(0, open[0]);
	}
}
