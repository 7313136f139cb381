/*
 * Reads the world section of the session packet into GameManager's wave state, the ItemRegistry
 * and the GameRegistry facade. An int flag gates a main block of battle settings, bonuses, item
 * templates and type-specific fields, ending with background and panel setup. Six int-length data
 * blocks for the facade loaders follow, then three flagged lists handled by PacketDecoder.
 * SessionLoader.loadWorld calls it between the local player and the quest lists, and every read
 * must stay in the sender's order.
 */
package com.ralbero.battle.control;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveEvent;
import com.ralbero.game.GameRegistry;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.item.data.ItemTemplate;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * 世界数据读取器 从数据流中读取战场世界的各种配置数据
 */
final class WorldDataReader {

	/**
	 * 从数据输入流中读取世界数据
	 * 
	 * @param dataIn
	 *            数据输入流
	 * @param ui
	 *            战斗界面
	 * @throws IOException
	 *             读取异常
	 */
	public static void readWorldData(DataInputStream dataIn, BattleUi ui)
			throws IOException {
		byte len = 0;
		DefaultPlatform.getDefault().resetInput();
		new PacketDecoder();

		int len2;
		// The state is reset before the main block's fields are assigned.
		if (dataIn.readInt() > 0) {
			GameManager.getInstance().getState().reset();
			GameManager.getInstance().getState()
					.setBattleId(dataIn.readInt());
			GameManager.getInstance().getState()
					.setBossCount(dataIn.readInt());
			GameManager.getInstance().getState()
					.setSpawning(dataIn.readBoolean());
			GameManager.getInstance().getState()
					.setStarted(dataIn.readBoolean());
			// These four values are multiplied by 1000 in int arithmetic, so 30 becomes 30000 and
			// inputs above 2147483 wrap.
			GameManager.getInstance().getState()
					.setTimeLeft(dataIn.readInt() * 1000);
			GameManager.getInstance().getState()
					.setTotalTime(dataIn.readInt() * 1000);
			GameManager.getInstance().getState()
					.setLimit(dataIn.readInt() * 1000);
			GameManager.getInstance().getState()
					.setOffset(dataIn.readInt() * 1000);
			GameManager.getInstance().getState()
					.setSpawnCount(dataIn.readInt());
			GameManager.getInstance().getState()
					.setHint(dataIn.readUTF());
			GameManager.getInstance().getState()
					.setAutoNext(dataIn.readBoolean());
			GameManager.getInstance().getState()
					.setStatus(dataIn.readShort());
			GameManager.getInstance().getState()
					.setInterval(dataIn.readInt());
			GameManager.getInstance().getState()
					.setRewardGold(dataIn.readInt());
			GameManager.getInstance().getState()
					.setRewardExp(dataIn.readInt());

			// The count is a byte and each bonus is a type byte plus an int amount; a negative
			// count reads no entries.
			len = dataIn.readByte();
			for (byte i = 0; i < len; i++) {
				byte itemType = dataIn.readByte();
				int amount = dataIn.readInt();
				GameManager.getInstance().getState()
						.addBonus(itemType, amount);
			}

			GameManager.getInstance().getState()
					.setAttackPower(dataIn.readInt());
			GameManager.getInstance().getState()
					.setTimeBonus(dataIn.readLong());
			GameManager.getInstance().getState()
					.setMapId(dataIn.readInt());
			GameManager.getInstance().getState()
					.setDirection(dataIn.readByte());
			GameManager.getInstance().getState()
					.setWaveCount(dataIn.readInt());
			GameManager.getInstance().getState()
					.setNote(dataIn.readUTF());
			GameManager.getInstance().getState()
					.setType(dataIn.readByte());
			// Java evaluates arguments left to right, so the first short read is the first grid
			// argument.
			GameManager.getInstance().getState()
					.setGrid(dataIn.readShort(), dataIn.readShort());

			// The registry is emptied before templates are added, so only this packet's templates
			// remain; each entry has a fixed field order ending in a quality short.
			ItemRegistry.getInstance().clear();
			len2 = dataIn.readByte();
			for (byte i = 0; i < len2; i++) {
				ItemTemplate templateEntry = new ItemTemplate();
				templateEntry.setTemplateId(dataIn.readInt());
				templateEntry.setMinLevel(dataIn.readShort());
				templateEntry.setMaxLevel(dataIn.readShort());
				templateEntry.setStackSize(dataIn.readInt());
				templateEntry.setName(dataIn.readUTF());
				templateEntry.setQuality(dataIn.readShort());
				ItemRegistry.getInstance().register(templateEntry);
			}

			// Types 4, 12, 17 and 18 carry extra trailing fields, and any other type reads none
			// here; type 18 adds a byte-counted list of wave events.
			if (GameManager.getInstance().getState().getType() == 4) {
				GameManager.getInstance().getState()
						.setGateCount(dataIn.readInt());
				GameManager.getInstance().getState()
						.setWaveDelay(dataIn.readInt());
				GameManager.getInstance().getState()
						.setUnitLimit(dataIn.readInt());
			} else if (GameManager.getInstance().getState().getType() == 12) {
				GameManager.getInstance().getState()
						.setPendingCount(dataIn.readInt());
				GameManager.getInstance().getState()
						.setKillCount(dataIn.readInt());
				GameManager.getInstance().getState()
						.setCost(dataIn.readShort());
			} else if (GameManager.getInstance().getState().getType() == 17) {
				GameManager.getInstance().getState()
						.setSpawnDelay(dataIn.readInt());
				GameManager.getInstance().getState()
						.setDifficulty(dataIn.readInt());
				GameManager.getInstance().getState()
						.setDurationSec(dataIn.readInt());
				GameManager.getInstance().getState()
						.setShowWave(dataIn.readBoolean());
				GameManager.getInstance().getState()
						.setWaveIndex(dataIn.readByte());
			} else if (GameManager.getInstance().getState().getType() == 18) {
				GameManager.getInstance().getState()
						.setDurationSec(dataIn.readInt());
				GameManager.getInstance().getState()
						.setShowWave(dataIn.readBoolean());
				GameManager.getInstance().getState()
						.setWaveIndex(dataIn.readByte());

				len = dataIn.readByte();
				for (byte i = 0; i < len; i++) {
					WaveEvent waveBonusEntry = GameManager.getInstance()
							.getState().createEvent();
					waveBonusEntry.kind = dataIn.readByte();
					waveBonusEntry.delay = dataIn.readInt();
					waveBonusEntry.amount = dataIn.readInt();
					waveBonusEntry.direction = dataIn.readByte();
					waveBonusEntry.priority = dataIn.readShort();
					waveBonusEntry.label = dataIn.readUTF();
					waveBonusEntry.count = dataIn.readInt();
					GameManager.getInstance().getState()
							.addEvent(waveBonusEntry);
				}
			}

			// Only a positive id loads an image, so id 12 gives "/map/bg/12.png".
			if (GameManager.getInstance().getState().getBackgroundId() > 0) {
				String bgPath = "/map/bg/"
						+ GameManager.getInstance().getState()
								.getBackgroundId() + ".png";
				GameRegistry.getInstance().getFacade()
						.loadImage(bgPath);
			}

			// The panel is created only when the main block is present.
			CloudScene.getInstance().createPanel();
		}

		// Each of the six blocks has an int length; zero or negative reads no bytes and skips its
		// loader. The loaders run in the order map, tile, layer, object, tile, layer.
		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] bossStateData = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadMapData(bossStateData);
		}

		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] spellSlotData = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadTileData(spellSlotData);
		}

		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] groupStateData = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadLayerData(groupStateData);
		}

		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] blockLayout = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadObjectData(blockLayout);
		}

		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] blockStateData = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadTileData(blockStateData);
		}

		len2 = dataIn.readInt();
		if (len2 > 0) {
			byte[] levelConfig = readBlock(dataIn, len2);
			GameRegistry.getInstance().getFacade()
					.loadLayerData(levelConfig);
		}

		// Position entries use a short count and are decoded with a null target.
		if (dataIn.readInt() > 0) {
			short count = dataIn.readShort();
			for (int i = 0; i < count; i++) {
				PacketDecoder.readPositionInfo(null, dataIn);
			}
		}

		if (dataIn.readInt() > 0) {
			PacketDecoder.readSpawnGroups(dataIn, ui);
		}

		if (dataIn.readInt() > 0) {
			PacketDecoder.readEventList(dataIn);
		}
	}

	/**
	 * 读取指定长度的数据块，按实际收到的数据逐步分配
	 */
	private static byte[] readBlock(DataInputStream in, int length)
			throws IOException {
		// Same routine as in SessionLoader: negative lengths throw, chunks are at most 4096 bytes,
		// and EOFException follows if the stream ends before length bytes arrive.
		if (length < 0) {
			throw new IOException("invalid block length: " + length);
		}
		// Capping the initial capacity stops a large declared length from allocating the whole
		// buffer before any data arrives.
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
}
