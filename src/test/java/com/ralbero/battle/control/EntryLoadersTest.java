package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbero.app.sound.SoundManager;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.config.ClientBootstrap;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.input.MoveKeyController;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.item.data.ItemTemplate;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.platform.Texture;
import com.ralbero.quest.TestWire;
import com.ralbero.session.uc.UcGameSdk;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.WindowListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The remaining entries into the world, registered as GameBootstrap does with GameFlow as the
 * view: a reconnect (3233793) and a battle (3287297) read the player's position, its stats and the
 * scene type into the model, and the reconnect's scene stays on top; ResourceLoader (8388865)
 * hands a requested image to the image cache.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryLoadersTest {
	private static final long PLAYER = 7601L;
	private Stage stage;
	private Renderer renderer;
	private BattleUnit player;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	/** Stops the scheduler the entries start, as a return to the login does, for later tests. */
	@AfterClass
	public static void backToLogin() {
		ClientBootstrap.startModules();
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		closeScenes();
		DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
		ProtocolRegistry.getInstance().registerHandler(3233793, new ReconnectSessionLoader());
		ProtocolRegistry.getInstance().registerHandler(3287297, new BattleLoader());
		ProtocolRegistry.getInstance().registerHandler(8388865, new ResourceLoader());
		BattleUiHolder.getInstance().setView(new GameFlow());
		// What the finished battle's view uses, as MainActivity and GameBootstrap set it: the
		// role report's SDK, the music and the loading overlay.
		com.ralbero.session.ScreenManager.getInstance().setSdkListener(
				new UcGameSdk(Robolectric.buildActivity(Activity.class).get()));
		SoundManager.getInstance().setPlaylist((byte) 1, new String[] {"/sounds/bgm/201.ogg"});
		OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
		player = new BattleUnit(PLAYER, (short) 1, true, (byte) 1);
		player.setSlotCount((byte) 0);
		GameManager.getInstance().getPlayerStats().setOwner(player);
		ObjectPool.getInstance().add(player);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(PLAYER);
		GameManager.getInstance().getState().setReady(false);
		GameManager.getInstance().getState().setType((byte) 0);
		closeScenes();
	}

	/** Closes the cloud scene and the windows left open, so that an entry loads at once. */
	private void closeScenes() {
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().setListener((WindowListener) null);
			CloudScene.getInstance().dismiss();
		}
		for (int i = 0; i < 30 && CloudScene.isCreated(); i++) {
			render();
		}
		// A scene never started (as a time reply leaves it) is not drawn, so it cannot close itself.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().cancel();
		}
		TestWire.closeWindows(stage, renderer);
	}

	private void render() {
		try {
			stage.render(renderer);
		} catch (RuntimeException e) {
			// A window left unopened by another test fails in cancel, once off the stacks.
		}
	}

	/** WorldData's state block with the given bonus, then the scene type and the grid position. */
	static void stateBlock(DataOutputStream out, int bonus, int sceneType, int x, int y) throws IOException {
		// WorldData state block: bonus, boss count, spawning, started, four times, spawn count
		out.writeInt(1);
		out.writeInt(bonus);
		out.writeInt(0);
		out.writeBoolean(false);
		out.writeBoolean(false);
		for (int i = 0; i < 5; i++) {
			out.writeInt(0);
		}
		// hint, auto next, status, interval, gold, exp, no bonuses, attack, time bonus
		out.writeUTF("");
		out.writeBoolean(false);
		out.writeShort(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(0);
		out.writeLong(0L);
		// enemies, direction, waves, note, scene type, grid, no templates (types 1, 3: no tail)
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(0);
		out.writeUTF("");
		out.writeByte(sceneType);
		out.writeShort(x);
		out.writeShort(y);
		out.writeByte(0);
	}

	/**
	 * Reconnect and battle entries share this layout (no creature, no current unit stats); with no
	 * cloud scene up they load at once. With a map block the world reports its states to the loader.
	 */
	private void enter(int id, int sceneType, int x, int y, int attack, boolean map) throws Exception {
		TestWire.deliver(id, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// position: grid x, grid y, direction
			out.writeInt(1);
			out.writeShort(x);
			out.writeShort(y);
			out.writeByte(2);
			// the player's extra stats: attack, defence, speed, stance, no effects
			out.writeInt(1);
			out.writeInt(attack);
			out.writeInt(50);
			out.writeInt(6);
			out.writeShort(0);
			out.writeByte(0);
			stateBlock(out, 0, sceneType, x, y);
			// map block (little-endian): no objects, 40 x 23 cells, default tile, no entries,
			// sprites, triggers or boundaries
			if (map) {
				out.writeInt(16);
				for (int v : new int[] {0, 40, 23, 0, 0, 0, 0}) {
					out.writeShort(Short.reverseBytes((short) v));
				}
				out.writeShort(0);
			} else {
				out.writeInt(0);
			}
			// no other map blocks, positions, spawn groups, spells; no creature, no unit stats
			for (int i = 0; i < 10; i++) {
				out.writeInt(0);
			}
		});
	}

	@Test
	public void aReconnectPlacesThePlayerReadsItsStatsAndKeepsTheScene() throws Exception {
		enter(3233793, 1, 40, 25, 120, false);

		assertEquals(40, player.getCoords()[0]);
		assertEquals(25, player.getCoords()[1]);
		assertEquals(120, player.getBaseAttack());
		assertEquals(1, GameManager.getInstance().getState().getType());
		// The scene the reconnect starts is kept through its closing of the other screens.
		for (int i = 0; i < 5; i++) {
			render();
		}
		assertTrue(CloudScene.isCreated());
		assertSame(CloudScene.getInstance(), ScreenManager.getInstance().getTopScreen());
	}

	@Test
	public void aReconnectDropsTheItemTemplatesOfTheSceneBefore() throws Exception {
		ItemTemplate portal = new ItemTemplate();
		portal.setTemplateId(90501);
		ItemRegistry.getInstance().register(portal);

		// Its state block lists no templates.
		enter(3233793, 1, 40, 25, 120, false);
		assertNull(ItemRegistry.getInstance().getItem(90501));
		assertEquals(0, ItemRegistry.getInstance().toArray().length);
	}

	@Test
	public void aBattleEntryReadsTheBattleSceneAndFinishesOnceTheWorldIsDrawn() throws Exception {
		enter(3287297, 3, 12, 9, 300, true);

		assertEquals(12, player.getCoords()[0]);
		assertEquals(300, player.getBaseAttack());
		assertTrue(GameManager.getInstance().getState().isActive());
		// The world reports its first drawn frame (state 4) once the loaded animations are up.
		for (int i = 0; i < 100 && GameManager.getInstance().getState().isReady(); i++) {
			stage.render(renderer);
		}
		assertFalse(GameManager.getInstance().getState().isReady());
	}

	@Test
	public void aFinishedBattleEntryAsksOnceForWhatTheServerHolds() throws Exception {
		enter(3287297, 3, 12, 9, 300, true);
		for (int i = 0; i < 100 && GameManager.getInstance().getState().isReady(); i++) {
			stage.render(renderer);
		}
		int asked = 0;
		for (TestWire.Request r = TestWire.nextRequest(); r != null; r = TestWire.nextRequest()) {
			if (r.id == 12615) {
				asked++;
			}
		}
		assertEquals(1, asked);
	}

	@Test
	public void aResourceReplyGivesTheWaitingImageItsPicture() throws Exception {
		String icons = "/images/ui/icons/items";
		Texture placeholder = ImageCache.getInstance().getImage(icons, 97001, 0);
		// The world entry starts the scheduler, whose image task sends the request.
		ClientBootstrap.initOnce();
		Thread.sleep(500);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);

		TestWire.deliver(8388865, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeShort(1);
			out.writeInt(97001);
			out.writeUTF("97001.png");
			// three leading bytes, then the picture
			out.writeInt(3 + png.size());
			out.write(new byte[3]);
			png.writeTo(out);
		});

		Texture image = ImageCache.getInstance().getImage(icons, 97001, 0);
		assertNotSame(placeholder, image);
		assertEquals(3, image.getWidth());
		assertEquals(2, image.getHeight());
	}
}
