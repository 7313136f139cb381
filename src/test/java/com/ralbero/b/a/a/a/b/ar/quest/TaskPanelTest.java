package com.ralbero.b.a.a.a.b.ar.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.OptionSprite;
import com.ralbero.quest.QuestSyncHandler;
import com.ralbero.quest.TestWire;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.ui.RecordRegistry;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quest panel: the quest list (3150081, read by QuestSyncHandler as GameBootstrap registers it)
 * is sorted into the taken and the acceptable tab, and a card's button makes its quest current and
 * sets out for it: a quest ready to hand in whose NPC's sprite is not in sight asks where it is
 * (12433).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPanelTest {
	private static final short OFFERER = 601;
	private static final short HAND_IN = 602;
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
		EventBridge.dispatchEvent(3150081, QuestSyncHandler.getInstance());
		// The offering and hand-in NPCs by unit id, as the map holds them (their sprite type is
		// another number).
		for (short id : new short[] {OFFERER, HAND_IN}) {
			BattleUnit npc = new BattleUnit(id, (short) 2, false, (byte) 0);
			npc.addEffect(new OptionSprite("SpriteRender.Option", npc));
			ObjectPool.getInstance().add(npc);
		}
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		QuestManager.getInstance().clear();
		ObjectPool.getInstance().removeById(OFFERER);
		ObjectPool.getInstance().removeById(HAND_IN);
	}

	/** One quest record as PacketDecoder.readItemData reads it, without objective or rewards. */
	private static void quest(DataOutputStream out, int id, int category, int status, String name) throws IOException {
		out.writeInt(id);
		out.writeByte(0);
		out.writeByte(category);
		out.writeByte(status);
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(1);
		out.writeShort(OFFERER);
		out.writeShort(0);
		out.writeUTF("Elder");
		out.writeShort(HAND_IN);
		out.writeShort(0);
		out.writeUTF("Smith");
		out.writeUTF(name);
		out.writeUTF("");
		out.writeUTF("");
		out.writeInt(0);
		out.writeByte(0);
		out.writeUTF("");
		for (int i = 0; i < 6; i++) {
			out.writeInt(0);
		}
	}

	@Test
	public void theQuestListFillsBothTabsAndAQuestToHandInAsksWhereItsNpcIs() throws Exception {
		TestWire.deliver(3150081, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			out.writeShort(4);
			quest(out, 9101, 2, 1, "Lost Cat");
			quest(out, 9102, 2, 3, "Old Debt");
			quest(out, 9103, 1, 2, "First Steps");
			quest(out, 9104, 1, 4, "Done Before");
		});

		TaskPanel panel = TaskPanel.getInstance();
		panel.start();
		stage.render(renderer);
		// Taken: main quests first, then the rest; status 3 ahead of status 2 within each.
		assertEquals(2, TaskManager.getInstance().getSubmittableTasks().size());
		assertEquals(9103, ((Quest) TaskManager.getInstance().getSubmittableTasks().get(0)).getId());
		assertEquals(9101, ((Quest) TaskManager.getInstance().getAcceptableTasks().get(0)).getId());

		TestWire.press(TestWire.find(panel.getContentArea(), "立即提交"));
		assertEquals(9102, QuestManager.getInstance().getCurrent().getId());
		TestWire.Request request = TestWire.nextRequest();
		assertNotNull(request);
		assertEquals(12433, request.id);
		assertEquals(HAND_IN, request.trailer.readShort());
	}
}
