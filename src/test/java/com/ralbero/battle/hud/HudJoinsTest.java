package com.ralbero.battle.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ralbero.app.sound.SoundManager;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.battle.effect.BattleScreen;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.config.ClientBootstrap;
import com.ralbero.friend.FriendWindow;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.session.uc.UcGameSdk;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.equipupgrade.LevelUpWindow;
import com.ralbero.ui.widget.ScheduleManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The HUD's two NavigationManager parts as GameBootstrap sets them: ScreenRenderer, the state
 * source that the battle overlay draws, opens the windows scheduled meanwhile (here the level-up
 * notice's, 4198913) once the view is up; TabDispatcher, the scene listener, opens what a menu
 * entry's label names.
 */
@RunWith(RobolectricTestRunner.class)
public class HudJoinsTest {
	private Stage stage;
	private Renderer renderer;
	private int[] surface;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	/** Stops the scheduler the view starts, as a return to the login does, for later tests. */
	@AfterClass
	public static void backToLogin() {
		ClientBootstrap.startModules();
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// The overlay's effects draw on the landscape surface (floating texts of no width throw).
		surface = TestWire.landscape();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		TriggerManager.getInstance().clear();
		TestWire.closeWindows(stage, renderer);
		// A scheduled window that another test closed stays current until the next advance.
		ScheduleManager.getInstance().advance();
		com.ralbero.session.ScreenManager.getInstance().setSdkListener(
				new UcGameSdk(Robolectric.buildActivity(Activity.class).get()));
		SoundManager.getInstance().setPlaylist((byte) 2, new String[] {"/sounds/bgm/101.ogg"});
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		NavigationManager.getInstance().setStateSource(new ScreenRenderer());
		if (ScreenManager.getInstance().countScreens((byte) 3) == 0) {
			new BattleScreen().start();
		}
		NavigationManager.getInstance().setSceneListener(new TabDispatcher());
		EventBridge.dispatchEvent(4198913, ServerPacketHandler.getInstance());
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7701L, (short) 1, true, (byte) 1));
		while (TestWire.nextRequest() != null) {
		}
	}

	@After
	public void tearDown() throws Exception {
		TestWire.closeWindows(stage, renderer);
		GameManager.getInstance().getState().setType((byte) 0);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void theOverlayOpensTheLevelUpScheduledWhileTheViewWasDown() throws Exception {
		GameFlow view = new GameFlow();
		BattleUiHolder.getInstance().setView(view);
		GameManager.getInstance().getState().setType((byte) 1);
		GameManager.getInstance().getState().setReady(false);
		// The scene a world entry starts, under the overlay.
		CloudScene.getInstance().start();
		TestWire.deliver(4198913, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(21);
			out.writeInt(620);
		});
		assertEquals(21, GameManager.getInstance().getPlayerStats().getPlayer().getLevel());
		assertEquals(620, GameManager.getInstance().getPlayerStats().getMaxStamina());
		for (int i = 0; i < 5; i++) {
			stage.render(renderer);
		}
		assertNotSame(LevelUpWindow.getInstance(), ScreenManager.getInstance().getTopScreen());

		// As a loader does once the world is drawn.
		view.onBattleEnd();
		// The schedule keeps 300 ms between two windows.
		for (int i = 0; i < 50 && ScreenManager.getInstance().getTopScreen() != LevelUpWindow.getInstance(); i++) {
			stage.render(renderer);
			Thread.sleep(20);
		}
		assertSame(LevelUpWindow.getInstance(), ScreenManager.getInstance().getTopScreen());
	}

	@Test
	public void aMenuEntryNamingFriendsOpensTheListAndAsksForIt() throws Exception {
		// A menu entry as the world entry lists it: stage, kind, id, image, label, progress, no items.
		byte[] entry = TestWire.bytes(out -> {
			out.writeByte(1);
			out.writeByte(0);
			out.writeInt(3);
			out.writeUTF("friend.png");
			out.writeUTF("好友");
			out.writeInt(0);
			out.writeByte(0);
		});
		ActionButton icon = new PacketDecoder()
				.readQuestEntry(new DataInputStream(new ByteArrayInputStream(entry)), true).createSprite();

		// A touch fires the button on the pointer's move.
		icon.onPointerTap(0, 1, 1, 0);

		assertSame(FriendWindow.getInstance(), ScreenManager.getInstance().getTopScreen());
		TestWire.Request request;
		while ((request = TestWire.nextRequest()) != null && request.id != 12345) {
		}
		assertEquals(12345, request.id);
	}
}
