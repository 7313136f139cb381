/*
 * Handles the session-start packet: parse reads a type byte and a message, and shows the message
 * for types 0, 2 and 3. Any other type sets the state ready and either loads at once or first
 * dismisses the existing CloudScene, loading when LoaderCallback sees it disposed. loadWorld reads
 * a fixed series of flagged or length-prefixed sections, with world settings delegated to
 * WorldDataReader, and registers a ResultHandler. The load completes in finishLoading only after
 * both loadWorld and that handler's state 4 have happened, in either order.
 */
package com.ralbero.battle.control;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.ui.widget.ScreenRegistry;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.render.SpriteManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.WorldView;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * 游戏会话加载器 负责处理初始数据包，初始化游戏世界和角色
 */
public final class SessionLoader extends PacketHandler {

	/** 数据输入流 */
	DataInputStream stream;

	/** 是否已初始化 */
	private boolean initialized = false;

	/** 回调是否执行 */
	boolean callbackFired = false;

	/** 加载完成后再加入对象池的单位 */
	private BattleUnit pendingPlayer = null;

	/**
	 * 加载世界数据
	 * 
	 * @param dataIn
	 *            数据输入流
	 */
	final void loadWorld(DataInputStream dataIn) {
		try {
			// Clearing both flags keeps flags from an earlier load from letting finishLoading
			// complete before this one finishes.
			callbackFired = false;
			initialized = false;
			pendingPlayer = null;

			BattleUiHolder.getInstance().getView().onBattleStart();

			TriggerManager.getInstance().setSuspended(true);
			BattleListener.getInstance().setAutoMode(
					false);
			// The handler is registered before any reads so its state-4 callback can reach
			// finishLoading.
			BattleListener.getInstance().setCallback(
					new ResultHandler(this));
			GameRegistry.getInstance().setSession(
					BattleListener.getInstance());

			GameRegistry.getInstance();
			SpriteManager.getInstance().drawFrame();
			GameRegistry.getInstance().getFacade()
					.reset();

			GameRegistry.getInstance();
			WorldView worldView = SpriteManager.getInstance();
			DefaultPlatform.getDefault().getScreenWidth();
			DefaultPlatform.getDefault().getScreenHeight();
			worldView.initView();

			PacketDecoder encoder = new PacketDecoder();

			// Each optional section is preceded by an int whose positive value marks it as
			// present. The reads must match the sender's order exactly, since skipping one leaves
			// every later read misaligned.
			if (dataIn.readInt() > 0) {
				BattleUnit player = PacketDecoder.readLocalPlayer(dataIn,
						GameManager.getInstance().getPlayerStats(),
						BattleUiHolder.getInstance().getView());
				GameManager.getInstance().getPlayerStats()
						.setOwner(player);
				NetworkClient.getInstance().setStatus(
						(int) player.getUnitId());
				GameRegistry.getInstance();
				SpriteManager.getInstance().setPlayerId(
						player.getUnitId());
			}

			// The world section comes right after the local player and before the quest lists.
			WorldDataReader.readWorldData(dataIn,
					BattleUiHolder.getInstance().getView());

			// Two separately flagged lists both go to addQuest, each with a short count.
			if (dataIn.readInt() > 0) {
				short count = dataIn.readShort();
				for (short i = 0; i < count; i++) {
					QuestManager.getInstance().addQuest(
							PacketDecoder.readItemData(dataIn));
				}
			}

			if (dataIn.readInt() > 0) {
				short count = dataIn.readShort();
				for (short i = 0; i < count; i++) {
					QuestManager.getInstance().addQuest(
							PacketDecoder.readItemData(dataIn));
				}
			}
			QuestManager.getInstance().selectCurrent();

			// The int prefix gives the byte count, and readBlock consumes exactly that many bytes
			// so the next flag lines up.
			byte[] questData = readBlock(dataIn, dataIn.readInt());

			if (dataIn.readInt() > 0) {
				PacketDecoder.readBarItems(dataIn, true);
			}

			if (dataIn.readInt() > 0) {
				encoder.readQuestList(dataIn);
			}

			if (dataIn.readInt() > 0) {
				PacketDecoder.readEffectList(GameManager.getInstance()
						.getPlayerStats().getPlayer(), dataIn, true, true);
			}

			if (dataIn.readInt() > 0) {
				// This player is only decoded here and joins the ObjectPool in finishLoading.
				pendingPlayer = PacketDecoder.readPlayer(dataIn,
						BattleUiHolder.getInstance().getView());
			}

			if (dataIn.readInt() > 0) {
				PacketDecoder.readExtraStats(GameManager.getInstance()
						.getPlayerStats().getPlayer(), dataIn);
			}

			SpellCache.getInstance().getSentinelB().loadData();
			SpellCache.getInstance().cacheSpell(
					SpellCache.getInstance().getSentinelB(),
					SpellCache.MODE_KEEP);

			SpellCache.getInstance().getSentinelA().loadData();
			SpellCache.getInstance().cacheSpell(
					SpellCache.getInstance().getSentinelA(),
					SpellCache.MODE_KEEP);

			// An active wave locks the player, types 1 and 2 unlock it, and any other type leaves
			// the lock unchanged.
			if (GameManager.getInstance().getState().isActive()) {
				GameManager.getInstance().getPlayerStats().getPlayer()
						.setLocked(true);
			} else if (GameManager.getInstance().getState().getType() == 2
					|| GameManager.getInstance().getState().getType() == 1) {
				GameManager.getInstance().getPlayerStats().getPlayer()
						.setLocked(false);
			}

			GameRegistry.getInstance();
			SpriteManager.getInstance();
			// The scene is inactive while the view refreshes, the scene starts and screens update,
			// and is reactivated afterwards.
			CloudScene.getInstance().setActive(false);
			BattleUi view = BattleUiHolder.getInstance().getView();
			CloudScene.getInstance();
			view.refresh();

			CloudScene.getInstance().start();
			ScreenRegistry.getInstance().updateScreens();
			CloudScene.getInstance().setActive(true);

			// For types 1, 2 and 9, the sprites in each of the four SpriteRegistry lists are
			// created and added to the matching CloudScene list.
			if (GameManager.getInstance().getState().getType() == 2
					|| GameManager.getInstance().getState().getType() == 1
					|| GameManager.getInstance().getState().getType() == 9) {
				for (int i = 0; i < SpriteRegistry.getInstance()
						.poolSize(); i++) {
					CloudScene.getInstance().addPoolSprite(
							SpriteRegistry.getInstance()
									.getFromPool(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance()
						.standbySize(); i++) {
					CloudScene.getInstance().addStandbySprite(
							SpriteRegistry.getInstance()
									.getFromStandby(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance()
						.activeSize(); i++) {
					CloudScene.getInstance().addActiveSprite(
							SpriteRegistry.getInstance()
									.getFromActive(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance()
						.reserveSize(); i++) {
					CloudScene.getInstance().addReserveSprite(
							SpriteRegistry.getInstance()
									.getFromReserve(i).createSprite());
				}
			}

			// initialized becomes true only after every read succeeded; after an exception it
			// stays false, so finishLoading cannot complete this load and the error text is shown
			// instead.
			initialized = true;
			finishLoading();
		} catch (Exception ex) {
			ex.printStackTrace();
			BattleUiHolder.getInstance().getView()
					.showMessage(ex.toString());
		}
	}

	/**
	 * 读取指定长度的数据块，按实际收到的数据逐步分配
	 */
	private static byte[] readBlock(DataInputStream in, int length)
			throws IOException {
		// A negative length throws and 0 returns an empty array. Capacity is capped at 4096 and
		// data is read in chunks of up to 4096 bytes, so 10000 bytes arrive in reads of 4096, 4096
		// and 1808 when each read fills its chunk. The stream ending early throws EOFException.
		if (length < 0) {
			throw new IOException("invalid block length: " + length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 4096));
		byte[] buf = new byte[4096];
		while (length > 0) {
			int n = in.read(buf, 0, Math.min(buf.length, length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			length -= n;
		}
		return out.toByteArray();
	}

	/**
	 * 完成加载处理 回调与世界数据都就绪后恢复运行并加入待添加的单位
	 */
	final void finishLoading() {
		// Whichever of loadWorld and the state-4 callback comes second passes this check and does
		// the work.
		if (!callbackFired || !initialized) {
			return;
		}

		BattleUiHolder.getInstance().getView()
				.onBattleEnd();
		TriggerManager.getInstance().setSuspended(false);
		// This clears the ready flag that parse set before loading.
		GameManager.getInstance().getState().setReady(false);

		GameManager.getInstance().stop();

		// Nulling after the add means a repeated call cannot add the same unit twice.
		if (pendingPlayer != null) {
			pendingPlayer.render();
			ObjectPool.getInstance().add(pendingPlayer);
			pendingPlayer = null;
		}
	}

	/**
	 * 解析数据包
	 * 
	 * @param dataIn
	 *            数据输入流
	 */
	@Override
	public final void parse(DataInputStream dataIn) {
		this.stream = dataIn;
		try {
			// The type byte and message are always read first, so a load packet still carries a
			// message before its world data.
			byte type = stream.readByte();
			String msg = stream.readUTF();

			if (type == 0 || type == 3) {
				BattleUiHolder.getInstance().getView()
						.showMessage(msg);
				return;
			} else if (type == 2) {
				BattleUiHolder.getInstance().getView()
						.showAttack(msg);
				return;
			}

			GameManager.getInstance().getState().setReady(true);

			// With an existing scene, loading waits for the disposed state and then reads the
			// stream saved in this.stream by LoaderCallback.
			if (CloudScene.isCreated()) {
				CloudScene.getInstance().setListener(
						new LoaderCallback(this));
				CloudScene.getInstance().dismiss();
			} else {
				loadWorld(stream);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			BattleUiHolder.getInstance().getView()
					.showMessage(ex.toString());
		}
	}
}
