package com.ralbero.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.ui.EventBridge;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NPC dialog options, handed over with the id of GameBootstrap's two that the loader reads. */
@RunWith(RobolectricTestRunner.class)
public class NpcOptionLoaderTest {
	private static final int NPC = 503;
	private OptionSprite options;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(2119169, NpcOptionLoader.getInstance());
		EventBridge.dispatchEvent(3167233, NpcOptionLoader.getInstance());
		// The loader waits while a world load is under way; the session loaders clear this at the end.
		GameManager.getInstance().getState().setReady(false);
		BattleUnit unit = new BattleUnit(NPC, (short) 2, false, (byte) 0);
		options = new OptionSprite("SpriteRender.Option", unit);
		unit.addEffect(options);
		ObjectPool.getInstance().add(unit);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(NPC);
	}

	/** One option: two ints, weight, text, then the hidden flag. */
	private static void option(DataOutputStream out, String text) throws IOException {
		out.writeInt(1);
		out.writeInt(2);
		out.writeShort(0);
		out.writeUTF(text);
		out.writeBoolean(false);
	}

	private static void optionList(byte result) throws IOException {
		TestWire.deliver(3167233, new byte[0], out -> {
			out.writeByte(result);
			out.writeUTF("");
			out.writeByte(1);
			out.writeShort(NPC);
			out.writeByte(2);
			option(out, "Buy");
			option(out, "Leave");
		});
	}

	@Test
	public void theOptionsGoOntoTheNpcInTheirOrder() throws Exception {
		optionList((byte) 1);

		assertEquals(2, options.getTasks().size());
		assertEquals("Buy", ((QuestLabel) options.getTasks().get(0)).getLabel());
		assertEquals("Leave", ((QuestLabel) options.getTasks().get(1)).getLabel());
	}

	/**
	 * On the packet thread the options wait while a world load is under way, and go on once the
	 * frame thread's finishLoading clears the flag (the wait has been spinning long enough to be
	 * compiled, so it must read the flag afresh).
	 */
	@Test
	public void optionsDuringALoadWaitUntilTheFrameThreadEndsIt() throws Exception {
		GameManager.getInstance().getState().setReady(true);
		Thread packetThread = new Thread(() -> {
			try {
				optionList((byte) 1);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		packetThread.setDaemon(true);
		packetThread.start();
		Thread.sleep(2000);
		assertTrue(options.getTasks().isEmpty());

		GameManager.getInstance().getState().setReady(false);
		packetThread.join(5000);

		assertEquals(2, options.getTasks().size());
	}

	@Test
	public void aFailedReplyAddsNoOption() throws Exception {
		optionList((byte) 0);

		assertTrue(options.getTasks().isEmpty());
	}
}
