package com.ralbero.client.app.game.world.logic.module.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.a.mob.Mob;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.ui.CountdownConfirmDialog;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.QuestSyncHandler;
import com.ralbero.quest.TestWire;
import com.ralbero.render.TestWorld;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A route to an NPC, sent as the path guide (3182849), walked by the player over the frames. */
@RunWith(RobolectricTestRunner.class)
public class RouteManagerTest {
	private static final long PLAYER = 31L;
	private static final long NPC = 32L;
	private static final short NPC_TYPE = 150;
	private static final int MAP = 1001;

	private BattleUnit player;
	private BattleUnit npc;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void enterATownWithAnNpc() throws Exception {
		player = TestWorld.enter(PLAYER, (short) 400, (short) 300);
		ObjectPool.getInstance().add(player);
		// The map id of the world data.
		GameManager.getInstance().getState().setMapId(MAP);
		EventBridge.dispatchEvent(3182849, QuestSyncHandler.getInstance());

		// The NPC's type names a tile entry that shows it in the player's skin.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(NPC_TYPE);
		out.writeByte(1);
		out.writeShort(TestWorld.SKIN);
		out.writeByte(1);
		out.writeByte(1);
		GameRegistry.getInstance().getFacade().loadLayerData(bytes.toByteArray());
		npc = new BattleUnit(NPC, NPC_TYPE, false, (byte) 0);
		npc.setTile((short) 448, (short) 320);
		npc.render();
		ObjectPool.getInstance().add(npc);
	}

	@After
	public void leave() {
		// The arrival notice is closed as a tap on it would, over the next two draws.
		Window notice = ScreenManager.getInstance().getTopScreen();
		if (notice instanceof CountdownConfirmDialog) {
			notice.dismiss();
			Renderer renderer = TestWire.renderer();
			ScreenManager.getInstance().render(renderer);
			ScreenManager.getInstance().render(renderer);
		}
		ObjectPool.getInstance().removeById(PLAYER);
		ObjectPool.getInstance().removeById(NPC);
		RouteManager.getInstance().clear();
		GameManager.getInstance().getState().setMapId(0);
		TestWorld.leave();
	}

	@Test
	public void thePlayerWalksTheStepOnThisMapAndArrivesAtTheNpc() throws Exception {
		// The request echoed back starts with the type of the NPC sought; steps are in cells.
		TestWire.deliver(3182849, new byte[] { 0, (byte) NPC_TYPE }, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			out.writeInt(MAP);
			out.writeShort(14);
			out.writeShort(10);
		});
		assertEquals(NPC_TYPE, RouteManager.getInstance().mapId);

		TestWorld.frames(40);

		Mob walker = TestWorld.mob(PLAYER);
		assertEquals(448f, walker.posX, 0f);
		assertEquals(320f, walker.posY, 0f);
		assertEquals(0, RouteManager.getInstance().mapId);
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof CountdownConfirmDialog);
	}
}
