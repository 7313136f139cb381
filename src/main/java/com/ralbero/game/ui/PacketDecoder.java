/*
 * Decodes server records from a DataInputStream into quests, item cards, battle units, spells and
 * UI sprite data, and registers the results with shared singletons such as SlotRegistry,
 * SpellCache, ObjectPool and GameManager, and with the battle field passed in. Each reader
 * consumes its fields in a fixed order, so it must be called exactly where its record starts and
 * must consume each field of that record to leave the stream at the next one. Many optional
 * sections are announced by an int that must be above zero. The unit readers share helpers for
 * position, stats, level timings and spell templates, and some consult GameManager state while
 * decoding.
 */
package com.ralbero.game.ui;

import com.ralbero.game.GameRegistry;
import com.ralbero.battle.control.AttackHandler;
import com.ralbero.battle.control.BattleUi;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.quest.model.ActionQuest;
import com.ralbero.quest.model.Quest;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.EquipSlotSet;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.slot.SlotSetRegistry;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCombo;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Container;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.equip.upgrade.AttributeLine;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Most readers are static; readQuestList and readQuestEntry are instance methods because each
 * decoded entry gets a ForwardingListener built on the decoder instance.
 */
public final class PacketDecoder {

	/**
	 * Fields are read in a strict wire order: the id, a byte-counted id list, fixed scalars and
	 * strings, then two int-gated sections for target progress and rewards.
	 */
	public static Quest readItemData(DataInputStream d) throws IOException {
		Quest q = new Quest();
		q.setId(d.readInt());
		// The count is a signed byte, so at most 127 ids; zero or a negative count reads no ids
		// and leaves the quest's id list unset.
		int questIdsLen = d.readByte();
		if (questIdsLen > 0) {
			int[] questids = new int[questIdsLen];
			for (int i = 0; i < questids.length; i++) {
				questids[i] = d.readInt();
			}
			q.setIds(questids);
		}
		q.setCategory(d.readByte());
		q.setStatus(d.readByte());
		q.setMode(d.readByte());
		q.setLevel(d.readShort());
		q.setWeight(d.readShort());
		q.setAcceptNpcId(d.readShort());
		q.setIconId(d.readShort());
		q.setShortTitle(d.readUTF());
		q.setSubmitNpcId(d.readShort());
		q.setAltIconId(d.readShort());
		q.setTitle(d.readUTF());
		q.setName(d.readUTF());
		System.out.println("create questvo: id=" + q.getId() + " hashcode="
				+ q.hashCode() + " name=" + q.getName());
		q.setLongTitle(d.readUTF());
		q.setDescription(d.readUTF());
		q.setExtra(d.readInt());
		q.setSubType(d.readByte());
		q.setTargetName(d.readUTF());
		q.setMinLevel(d.readInt());
		q.setMaxCount(d.readInt());
		q.setMinCount(d.readInt());
		q.setMaxLevel(d.readInt());
		// A flag above zero means the target block follows; otherwise none of its six fields are
		// on the wire and none are set.
		if (d.readInt() > 0) {
			q.setKind(d.readByte());
			q.setCount(d.readInt());
			q.setRank(d.readInt());
			q.setTargetNpc(d.readUTF());
			q.setCurrentProgress(d.readShort());
			q.setMaxProgress(d.readShort());
		}
		// Reward section: exp and gold, then a byte count of steps, each an ItemCard built from
		// duration, icon id and name, followed by a short quantity.
		if (d.readInt() > 0) {
			q.setExp(d.readInt());
			q.setGold(d.readInt());
			q.allocateSteps(d.readByte());
			// The loop runs over the array produced by allocateSteps, so the number of steps read
			// equals that array's length.
			for (int i = 0; i < q.getSteps().length; i++) {
				ItemCard vo = new ItemCard();
				vo.setDuration(d.readInt());
				vo.setIconId(d.readInt());
				vo.setName(d.readUTF());
				q.setStep(i, vo);
				short qty = d.readShort();
			}
		}
		return q;
	}

	public static ItemCard readInventoryItem(DataInputStream d)
			throws IOException {
		ItemCard vo = null;
		// Type 1 must produce an EquipmentCard, because readItemDetails casts to EquipmentCard
		// when the item type is 1. Any other type with item type 1 would throw a ClassCastException
		// there.
		byte voType = d.readByte();
		if (voType == 1) {
			vo = new EquipmentCard();
		} else
			vo = new ItemCard();
		// allocateIds(1) must come before setId(0, ...) so that index 0 exists for the id.
		vo.allocateIds(1);
		vo.setId(0, d.readLong());
		vo.setBound(d.readBoolean());
		// Details are present only when this int is above zero; otherwise the card carries just
		// its id and bound flag.
		if (d.readInt() > 0) {
			readItemDetails(vo, d);
		}
		return vo;
	}

	/**
	 * Reads the local hero, attaches it to stats before the remaining fields, rebuilds the
	 * equipment slot registry, and adds the hero to the field and the object pool. Position data
	 * is read right after the id, level and skin bytes, matching the stream layout.
	 */
	public static BattleUnit readLocalPlayer(DataInputStream d,
			PlayerStats stats, BattleUi field) throws IOException {
		// The id travels as a 4-byte int and is widened to long for the BattleUnit constructor.
		long heroId = d.readInt();
		byte heroLevel = d.readByte();
		byte skin = d.readByte();
		// toMonsterType keeps levels 1 to 4 and turns any other level into 1, while setClassIndex
		// below stores the raw byte.
		BattleUnit hero = new BattleUnit(heroId, toMonsterType(heroLevel),
				true, (byte) 1);
		readPositionInfo(hero, d);
		stats.setHero(hero);
		hero.setClassIndex(heroLevel);
		hero.setSide(skin);
		hero.setUnitName(d.readUTF());
		hero.setPower(d.readInt());
		hero.setLabel(d.readUTF());
		hero.setVipLevel(d.readByte());
		hero.setLevel(d.readShort());
		hero.setExperience(d.readInt());
		hero.setMaxExperience(d.readInt());
		short slotCapacity = d.readShort();
		// initSlots runs before the loop below, which looks up slots in the newly initialised
		// registry.
		SlotRegistry.getInstance().initSlots(slotCapacity);
		short resetCount = d.readShort();
		// Slot types 0 through resetCount − 1 are marked unavailable; with resetCount 3, types 0,
		// 1 and 2 are marked and the rest are untouched.
		for (short i = 0; i < resetCount; i++) {
			SlotRegistry.getInstance().findSlotByType(i).markUnavailable();
		}
		stats.setGold(d.readInt());
		stats.setRealMoney(d.readInt());
		stats.setEnergy(d.readInt());
		stats.setExtraStamina(d.readInt());
		stats.setReputation(d.readInt());
		stats.setMaxReputation(d.readInt());
		stats.setRankPoints(d.readInt());
		stats.setVipLevel(d.readInt());
		stats.setVipExp(d.readInt());
		if (d.readInt() > 0) {
			readStatExtras(hero, d);
		}
		if (d.readInt() > 0) {
			readLevelInfo(hero, d);
		}
		hero.setStartPos(d.readShort(), d.readShort());
		hero.setMoveSpeed(d.readByte());
		// the move speed sent by the server is replaced by a fixed one
		hero.setMoveSpeed((byte) 22);
		hero.setDirection(d.readByte(), false);
		// The speed arrives as an int and is narrowed to short, keeping only its low 16 bits;
		// 70000 becomes 4464.
		hero.setSpeed((short) d.readInt());
		hero.setTurnsToHits(d.readBoolean());
		hero.setSilenced(d.readBoolean());
		hero.setCollidable(d.readBoolean());
		// Registration happens after the fields are set: attack listener, then the field, then the
		// object pool.
		hero.addListener(new AttackHandler(hero));
		field.addUnit(hero);
		ObjectPool.getInstance().add(hero);
		return hero;
	}

	/**
	 * Returns null and reads nothing more when the id is 0; otherwise decodes a monster and places
	 * it on the field and in the object pool.
	 */
	public static BattleUnit readMonster(DataInputStream d, BattleUi field)
			throws IOException {
		BattleUnit hy = null;
		int monsterId = d.readInt();
		if (monsterId != 0) {
			byte monsterLevel = d.readByte();
			byte skin = d.readByte();
			byte monsterType;
			// Modes 6 and 8 build the unit with kind 3 and later make it GameManager's current
			// unit; any other mode uses kind 1.
			if (GameManager.getInstance().getState().getMode() == 6
					|| GameManager.getInstance().getState().getMode() == 8) {
				monsterType = 3;
			} else {
				monsterType = 1;
			}
			hy = new BattleUnit(monsterId, toMonsterType(monsterLevel), true,
					monsterType);
			readPositionInfo(hy, d);
			hy.setClassIndex(monsterLevel);
			hy.setSide(skin);
			hy.setUnitName(d.readUTF());
			hy.setPower(d.readInt());
			hy.setLabel(d.readUTF());
			hy.setVipLevel(d.readByte());
			hy.setLevel(d.readShort());
			hy.setHp(d.readInt());
			hy.setMaxHp(d.readInt());
			hy.setMp(d.readInt());
			hy.setMaxMp(d.readInt());
			hy.setStartPos(d.readShort(), d.readShort());
			hy.setMoveSpeed(d.readByte());
			hy.setDirection(d.readByte(), false);
			// assign is false, so the spells are cached with MODE_RELEASE and the hotkey bar is
			// left alone.
			if (d.readInt() > 0) {
				readEffectList(hy, d, false, true);
			}
			if (d.readInt() > 0) {
				readLevelInfo(hy, d);
			}
			hy.setSpeed((short) d.readInt());
			hy.setTurnsToHits(d.readBoolean());
			hy.setSilenced(d.readBoolean());
			hy.setCollidable(d.readBoolean());
			hy.setReady(true);
			hy.render();
			// An active state marks the unit alive; in an inactive state, modes 1 and 2 mark it
			// dead and any other mode leaves the alive flag unchanged.
			if (GameManager.getInstance().getState().isActive()) {
				hy.setAlive(true);
			} else if (GameManager.getInstance().getState().getMode() == 2
					|| GameManager.getInstance().getState().getMode() == 1) {
				hy.setAlive(false);
			}
			hy.addListener(new AttackHandler(hy));
			field.addUnit(hy);
			ObjectPool.getInstance().add(hy);
			if (GameManager.getInstance().getState().getMode() == 6
					|| GameManager.getInstance().getState().getMode() == 8) {
				GameManager.getInstance().setCurrentUnit(hy);
			}
		}
		return hy;
	}

	/**
	 * Like readMonster, but reads a bonus and an inline spell list, always becomes the current
	 * unit, and may be followed by a nested player record and then a stats block, in that order.
	 */
	public static BattleUnit readCreatureWithFlag(DataInputStream d,
			BattleUi field, boolean active) throws IOException {

		int monsterId = d.readInt();
		BattleUnit hy = null;
		if (monsterId != 0) {
			byte monsterLevel = d.readByte();
			byte skin = d.readByte();
			hy = new BattleUnit(monsterId, toMonsterType(monsterLevel), true,
					(byte) 1);
			readPositionInfo(hy, d);
			hy.setClassIndex(monsterLevel);
			hy.setSide(skin);
			hy.setUnitName(d.readUTF());
			hy.setPower(d.readInt());
			hy.setLabel(d.readUTF());
			hy.setVipLevel(d.readByte());
			hy.setLevel(d.readShort());
			hy.setHp(d.readInt());
			hy.setMaxHp(d.readInt());
			hy.setMp(d.readInt());
			hy.setMaxMp(d.readInt());
			hy.setStartPos(d.readShort(), d.readShort());
			hy.setMoveSpeed(d.readByte());
			hy.setDirection(d.readByte(), false);
			hy.setBonus(d.readInt());

			if (d.readInt() > 0) {
				byte count = d.readByte();
				// Each spell slot gets an equal share of 10000 by integer division: with 3 spells
				// every slot gets 3333. A count of zero or below never reaches the division,
				// because the loop body does not run.
				hy.allocSpellSlots(count);

				for (byte i = 0; i < count; i++) {
					Spell template = readMonsterTemplate(d, true);
					// Spells are cached with MODE_RELEASE, the same mode readEffectList uses when
					// assign is false.
					SpellCache.getInstance().cacheSpell(template,
							SpellCache.MODE_RELEASE);
					hy.setSpellSlot(i, template.getSpellId(), (short) (10000 / count));
				}
			}
			if (d.readInt() > 0) {
				readLevelInfo(hy, d);
			}
			hy.setSpeed((short) d.readInt());
			hy.setTurnsToHits(d.readBoolean());
			hy.setSilenced(d.readBoolean());
			hy.setCollidable(d.readBoolean());
			// An inactive creature gets AI type 1004 and is not ready.
			if (active) {
				hy.setReady(true);
			} else {
				hy.setAiType(1004);
				hy.setReady(false);
			}
			hy.render();
			// Unlike readMonster and readNpc, an inactive state marks the creature dead whatever
			// the mode.
			if (GameManager.getInstance().getState().isActive()) {
				hy.setAlive(true);
			} else {
				hy.setAlive(false);
			}
			hy.addListener(new AttackHandler(hy));
			field.addUnit(hy);
			ObjectPool.getInstance().add(hy);
			GameManager.getInstance().setCurrentUnit(hy);

			// The nested player record is added to BattleUiHolder's view, not to the field passed
			// in, and its bytes sit between the creature's own fields and the optional stats
			// block.
			if (d.readInt() > 0) {
				readPlayer(d, BattleUiHolder.getInstance().getView());
			}
			if (d.readInt() > 0) {
				readStatExtras(hy, d);
			}
		}
		return hy;
	}

	/**
	 * Decodes a creature that starts ready, by delegating with active set to true.
	 */
	public static BattleUnit readCreatureFull(DataInputStream d, BattleUi field)
			throws IOException {

		return readCreatureWithFlag(d, field, true);
	}

	/**
	 * Keeps levels 1, 2, 3 and 4 as they are and maps every other value to 1; level 7 yields 1,
	 * and so does level 0.
	 */
	private static short toMonsterType(byte level) {
		int monsterType = 1;
		switch (level) {
		case 1:
			monsterType = 1;
			break;
		case 4:
			monsterType = 4;
			break;
		case 2:
			monsterType = 2;
			break;
		case 3:
			monsterType = 3;
			break;
		}
		return (short) monsterType;
	}

	/**
	 * Reads a byte count of spell templates, each built as a new Spell, and caches each one with
	 * MODE_CLEAR.
	 */
	public static void readEventList(DataInputStream d) throws IOException {
		byte eventCount = d.readByte();
		for (byte i = 0; i < eventCount; i++) {
			Spell eventTemplate = readMonsterTemplate(d, true);
			SpellCache.getInstance().cacheSpell(eventTemplate,
					SpellCache.MODE_CLEAR);
		}
	}

	/**
	 * Updates equipment slots: each entry names a slot type and carries an item, its quantity and
	 * two flags, and is passed to SlotRegistry.updateSlot with the active flag.
	 */
	public static void readBarItems(DataInputStream d, boolean active)
			throws IOException {
		short slotCount = d.readShort();
		for (short i = 0; i < slotCount; i++) {
			EquipSlot slot = SlotRegistry.getInstance().findSlotByType(
					d.readShort());
			byte itemCount = d.readByte();
			ItemCard vo = readInventoryItem(d);
			int qty = d.readInt();
			boolean hasNew = d.readBoolean();
			vo.setFlagged(d.readBoolean());
			// Quantities stack when the slot already holds an item of the same duration: 5 held
			// plus 3 received gives 8. With a different duration, the new quantity is used as it
			// is.
			if (slot.getItem() != null
					&& slot.getItem().getDuration() == vo.getDuration()) {
				qty += slot.getCount();
			}
			SlotRegistry.getInstance().updateSlot(slot.getType(), vo, qty,
					hasNew, active);
		}
	}

	/**
	 * Finds the slot set keyed by group and id, creating and registering one when absent, then
	 * fills its entries with equipment cards read from the stream.
	 */
	public static void readSlotGroups(byte slotGroup, DataInputStream d)
			throws IOException {
		long groupId = d.readLong();
		EquipSlotSet set = SlotSetRegistry.getInstance()
				.findSet(slotGroup, groupId);
		if (set == null) {
			set = new EquipSlotSet(slotGroup, groupId);
			SlotSetRegistry.getInstance().addSet(set);
		}
		// The count is read as a signed byte into a short, so it goes up to 127, and a negative
		// count reads no entries.
		short slotCount = d.readByte();
		for (short i = 0; i < slotCount; i++) {
			byte slotType = d.readByte();
			EquipmentCard vo = new EquipmentCard();
			// This item type is overwritten when the details section is present, since
			// readItemDetails starts by reading its own type byte.
			vo.setItemType(d.readByte());
			vo.allocateIds(1);
			vo.setId(0, d.readLong());
			vo.setBound(d.readBoolean());
			if (d.readInt() > 0) {
				readItemDetails(vo, d);
			}
			vo.setCount(d.readInt());
			vo.setEnhanceLevel(d.readInt());
			// The entry is found by the card's slot type, which readItemDetails sets only for item
			// type 1; when the set has no entry for that type, the card is not stored anywhere.
			if (set.findEntry(vo.getSlotType()) != null) {
				set.findEntry(vo.getSlotType()).setItem(vo);
			}
		}
	}

	/**
	 * Decodes spawn layers: each becomes a Container with its own slot ints, and its units are
	 * either shown and pooled at once or held in the container, which is queued as pending with
	 * ObjectPool.
	 */
	public static void readSpawnGroups(DataInputStream d, BattleUi field)
			throws IOException {
		short layerCount = d.readShort();
		for (short i = 0; i < layerCount; i++) {
			Container container = new Container();
			container.setLayer(d.readInt());
			container.setCapacity(d.readInt());
			container.setType(d.readByte());

			boolean immediate = d.readBoolean();
			container.allocSlots(d.readByte());
			for (int j = 0; j < container.getSlots().length; j++) {
				container.setSlot(j, d.readInt());
			}
			short objectCount = d.readShort();
			// The container is queued before its units are added to it; a deferred container with
			// no units is never queued.
			if (!immediate && objectCount > 0) {
				ObjectPool.getInstance().addPending(container);
			}
			for (short j = 0; j < objectCount; j++) {

				BattleUnit unit = new BattleUnit(d.readLong(), d.readShort(),
						false, d.readByte());
				unit.setAiType(d.readInt());
				// Only an x coordinate is sent, narrowed from int to short; y starts at 0.
				unit.setCoords((short) d.readInt(), (short) 0);
				unit.setLabel(d.readUTF());
				unit.setUnitName(d.readUTF());
				unit.setTitle(d.readUTF());
				unit.setDescription(d.readUTF());
				unit.setHidden(d.readBoolean());
				unit.setStanceFlag(d.readBoolean());
				unit.setAlive(d.readBoolean());
				unit.setLevel(d.readShort());
				unit.setGroup(d.readByte());
				// Kind 2 disables animation here; kind 1 marks the unit attacking near the end,
				// after its other fields are set.
				byte kind = d.readByte();
				if (kind == 2) {
					unit.disableAnimation();
				}
				byte moveSpeed = d.readByte();
				unit.setMaxLaunchers(d.readShort());
				unit.setDirection(d.readByte(), false);
				unit.setScale(d.readShort());
				unit.setHp(d.readInt());
				unit.setMaxHp(d.readInt());
				unit.setMp(d.readInt());
				unit.setMaxMp(d.readInt());
				unit.allocSpellSlots(d.readByte());
				// The loop bound is the array that allocSpellSlots sized from the byte count, and
				// each slot takes a spell id and a short share.
				for (int k = 0; k < unit.getSpellIds().length; k++) {
					unit.setSpellSlot((byte) k, d.readInt(), d.readShort());
				}
				if (d.readInt() > 0) {
					readStatExtras(unit, d);
				}
				byte position = d.readByte();
				unit.setLastAttackTime(d.readLong());
				// A positive last-attack time makes the spawned unit ready; zero or below leaves
				// the ready flag untouched.
				if (unit.getLastAttackTime() > 0) {
					unit.setReady(true);
				}
				unit.setTargetCoords(d.readShort(), d.readShort());
				unit.setStartPos(d.readShort(), d.readShort());
				unit.setSpeed((short) d.readInt());
				unit.setTurnsToHits(d.readBoolean());
				unit.setSilenced(d.readBoolean());
				unit.setCollidable(d.readBoolean());
				if (d.readInt() > 0) {
					readLevelInfo(unit, d);
				}
				unit.setRetryDelay(d.readInt());
				unit.setWaitTime(d.readInt());
				unit.setHitSound(d.readInt());
				unit.setDeathSound(d.readInt());
				if (kind == 1) {
					unit.markAttacking();
				}
				// The move speed read earlier is applied after every other field has been set.
				unit.setMoveSpeed(moveSpeed);
				unit.addListener(new AttackHandler(unit));
				// Each spawned unit gets an ActionQuest effect labelled "QUEST" besides its attack
				// listener.
				unit.addEffect(new ActionQuest("QUEST", unit));
				field.addUnit(unit);
				// The unit's slot type is copied from the container type read at the start of the
				// layer.
				unit.setSlotType(container.getType());
				// Immediate units are rendered and pooled now; deferred units go into the
				// container queued with ObjectPool.
				if (immediate) {
					unit.render();
					ObjectPool.getInstance().add(unit);
				} else {
					container.addObject(unit);
				}
			}
			short actionCount = d.readShort();
			// Each action entry is consumed field by field in this fixed order, so after the loop
			// the stream sits at the next layer.
			for (int j = 0; j < actionCount; j++) {
				long actionTargetId = d.readLong();
				short actionTargetType = d.readShort();
				String actionTargetName = d.readUTF();
				byte actionType = d.readByte();
				byte actionFlag = d.readByte();
				short actionDamage = d.readShort();
				boolean targetIsEnemy = d.readBoolean();
				short actionTargetCount = d.readShort();
				short actionTime = d.readShort();
			}
		}
	}

	/**
	 * Maps a spell id to the cast delay used by readMonsterTemplate: 10008 and 14008 give 90;
	 * 10009, 10010, 14009 and 14010 give 30; any other id gives 0.
	 */
	public static int getCapacityForCode(int spellId) {
		int position = 0;
		switch (spellId) {
		case 10008:
		case 14008: {
			position = 90;
			break;
		}

		case 10009:
		case 14010:
		case 14009:
		case 10010: {
			position = 30;
			break;
		}
		}
		return position;
	}

	/**
	 * Reads a byte-counted spell list into the unit's slots with an equal share of 10000 each.
	 * Each spell is then either bound to the hotkey bar and cached with MODE_KEEP, or, when assign
	 * is false, cached with MODE_RELEASE. The skipTotal argument becomes readMonsterTemplate's
	 * createNew flag.
	 */
	public static void readEffectList(BattleUnit unit, DataInputStream d,
			boolean assign, boolean skipTotal) throws IOException {
		byte effectCount = d.readByte();
		unit.allocSpellSlots(effectCount);
		for (byte j = 0; j < effectCount; j++) {
			Spell stuff = readMonsterTemplate(d, skipTotal);
			unit.setSpellSlot(j, stuff.getSpellId(), (short) (10000 / effectCount));
			if (assign) {
				// A spell with a positive cooldown is bound to hotkey slot 0 as type 2, with its
				// cooldown as the hotkey number; each such spell overwrites slot 0, so the last
				// one read wins.
				if (stuff.getCooldown() > 0) {
					HotkeyBar.getInstance().getSlots()[0].type((byte) 2);
					HotkeyBar.getInstance().getSlots()[0].hotkeyNum(stuff.getCooldown());
					HotkeyBar.getInstance().getSlots()[0].icon(stuff.getIconId());
				} else {
					// Otherwise the element picks the hotkey slot; an element outside the bar's
					// range binds nothing, yet the spell is still cached with MODE_KEEP.
					int element = stuff.getElement();
					if (element >= 0
							&& element < HotkeyBar.getInstance().getSlots().length) {
						HotkeyBar.getInstance().getSlots()[element].type((byte) 1);
						HotkeyBar.getInstance().getSlots()[element].hotkeyNum(stuff.getSpellId());
						HotkeyBar.getInstance().getSlots()[element].icon(stuff.getIconId());
						HotkeyBar.getInstance().getSlots()[element].cooldown(stuff.getMana());
					}
				}
				SpellCache.getInstance().cacheSpell(stuff, SpellCache.MODE_KEEP);
			} else {
				SpellCache.getInstance()
						.cacheSpell(stuff, SpellCache.MODE_RELEASE);
			}
		}
	}

	/**
	 * Reads base attack, defense, speed and stance index, then a byte count of effect entries,
	 * each an int id and a short value.
	 */
	public static void readExtraStats(BattleUnit target, DataInputStream d)
			throws IOException {
		target.setBaseAttack(d.readInt());
		target.setBaseDefense(d.readInt());
		target.setBaseSpeed(d.readInt());
		target.setStanceIndex(d.readShort());
		byte itemEffectCount = d.readByte();
		for (byte i = 0; i < itemEffectCount; i++) {
			int effectId = d.readInt();
			short extVar = d.readShort();
		}
	}

	/**
	 * Builds a Spell from a fixed field sequence, registers its id in the SpellCombo for its
	 * cooldown, and derives the cast delay from getCapacityForCode.
	 */
	public static Spell readMonsterTemplate(DataInputStream d,
			boolean createNew) throws IOException {
		int effectId = d.readInt();
		int cooldown = d.readInt();
		Spell stuff = new Spell(effectId, cooldown, createNew);
		// The cooldown set here replaces the value the constructor received as its second
		// argument, and it is this value that picks the combo below.
		stuff.setCooldown(d.readInt());
		stuff.setType(d.readByte());
		stuff.setElement(d.readByte());
		stuff.setIconId(d.readInt());
		stuff.setState(d.readByte());
		stuff.setName(d.readUTF());
		stuff.setLevel(d.readShort());
		stuff.setGroup(d.readInt());
		stuff.setHitRate(d.readInt());
		stuff.setMana(d.readInt());
		stuff.setPower(d.readInt());
		stuff.setRange(d.readInt());
		int species = d.readInt();
		// A radius of zero or below falls back to 4001; a sent value of 12 is kept as 12.
		stuff.setRadius(species > 0 ? species : 4001);
		// The combo is fetched and the spell's data loaded; only then is the spell id added to the
		// combo and used to look up the cast delay.
		SpellCombo stuff2 = SpellManager.getInstance().getOrCreateCombo( stuff.getCooldown());
		stuff.loadData();
		stuff2.addSpell(stuff.getSpellId());
		stuff.setCastDelay(getCapacityForCode(stuff.getSpellId()));
		return stuff;
	}

	/**
	 * Precondition: when the item type read here is 1, vo must be an EquipmentCard. Types outside
	 * 1, 2, 3 and 5 read nothing more and create no attributes.
	 */
	public static void readItemDetails(ItemCard vo, DataInputStream d)
			throws IOException {
		vo.setItemType(d.readByte());
		vo.setDuration(d.readInt());
		vo.setIconId(d.readInt());
		vo.setQuality(d.readByte());
		vo.setBindKind(d.readByte());
		vo.setRank(d.readShort());
		vo.setRequiredLevel(d.readShort());
		vo.setLevel(d.readShort());
		vo.setPrice(d.readInt());
		vo.setName(d.readUTF());
		vo.setExtraText(d.readUTF());
		vo.setSubtitle(d.readUTF());
		vo.setHasSplinter(d.readBoolean());
		vo.setMarked(d.readBoolean());
		vo.setLocked(d.readBoolean());
		vo.setBroken(d.readBoolean());
		// Equipment reads an item id, a slot type and a byte count of attribute lines, each one a
		// 21-byte stat block.
		if (vo.getItemType() == 1) {
			EquipmentCard equipment = (EquipmentCard) vo;
			equipment.setItemId(d.readShort());
			equipment.setSlotType(d.readByte());
			equipment.createAttributes(d.readByte());
			for (byte i = 0; i < equipment.getAttributes().length; i++) {
				readStatBlock(equipment.getAttributes()[i], d);
			}
		} else if (vo.getItemType() == 3) {
			vo.createAttributes((byte) 1);
			vo.setAttribute(0, d.readByte(), d.readInt());
		} else if (vo.getItemType() == 5) {
			vo.setSubType(d.readByte());
			vo.setPower(d.readInt());
			vo.createAttributes((byte) 0);
		} else if (vo.getItemType() == 2) {
			vo.setCategory(d.readByte());
			byte pct = d.readByte();
			int thr = d.readInt();
			if (pct > 0) {
				vo.createAttributes((byte) 1);
				vo.setAttribute(0, pct, thr);
			} else {
				vo.createAttributes((byte) 0);
			}
		}
	}

	/**
	 * With a null unit, the position and hit points are read into local arrays; with a unit, they
	 * are stored on it. Either way the facade receives the coordinates, the hit arrays and
	 * GameManager's retreating flag.
	 */
	public static void readPositionInfo(BattleUnit unit, DataInputStream d)
			throws IOException {
		if (unit == null) {
			short x = d.readShort();
			short y = d.readShort();
			// The byte count sizes both arrays; in each pair, the first short goes to the z array
			// and the second to the x array.
			short[] hitPosZS = new short[d.readByte()];
			short[] hitPosXS = new short[hitPosZS.length];
			for (byte i = 0; i < hitPosZS.length; i++) {
				hitPosZS[i] = d.readShort();
				hitPosXS[i] = d.readShort();
			}
			GameRegistry.getInstance()
					.getFacade()
					.addItem(x, y, hitPosZS, hitPosXS,
							GameManager.getInstance().getState().isRetreating());
		} else {
			unit.setCoords(d.readShort(), d.readShort());
			unit.setSlotCount(d.readByte());
			// The number of pairs read is the length of the unit's hit-x array after setSlotCount,
			// so that call must size it to match the stream.
			for (byte i = 0; i < unit.getHitXs().length; i++) {
				unit.setHitPosition(i, d.readShort(), d.readShort());
			}
			GameRegistry
					.getInstance()
					.getFacade()
					.addItem(unit.getCoords()[0], unit.getCoords()[1],
							unit.getHitXs(), unit.getHitYs(),
							GameManager.getInstance().getState().isRetreating());
		}
	}

	/**
	 * Consumes exactly 13 bytes: an int and a byte for the step sound, then two ints for the click
	 * and escape delays.
	 */
	private static void readLevelInfo(BattleUnit unit, DataInputStream d)
			throws IOException {
		unit.setStepSound(d.readInt(), d.readByte());
		unit.setClickDelay(d.readInt());
		unit.setEscapeDelay(d.readInt());
	}

	/**
	 * Consumes 21 bytes: a byte and an int for the attribute itself, then four ints for
	 * multiplier, minimum, step and maximum.
	 */
	public static void readStatBlock(AttributeLine line, DataInputStream reader)
			throws IOException {
		line.set(reader.readByte(), reader.readInt());
		line.setMultiplier(reader.readInt());
		line.setMinValue(reader.readInt());
		line.setStep(reader.readInt());
		line.setMaxValue(reader.readInt());
	}

	/**
	 * Each entry is read as not visible and routed by its power value: 1 active, 2 standby, 3
	 * pool, 4 reserve; any other value leaves the entry unregistered.
	 */
	public final void readQuestList(DataInputStream d) throws IOException {
		short voCount = d.readShort();
		for (short i = 0; i < voCount; i++) {
			SpriteData vo = readQuestEntry(d, false);
			if (vo.getPower() == 1) {
				SpriteRegistry.getInstance().addToActive(vo);
			} else if (vo.getPower() == 2) {
				SpriteRegistry.getInstance().addToStandby(vo);
			} else if (vo.getPower() == 3) {
				SpriteRegistry.getInstance().addToPool(vo);
			} else if (vo.getPower() == 4) {
				SpriteRegistry.getInstance().addToReserve(vo);
			}
		}
	}

	/**
	 * Wire fields are remapped: stage to power, the second byte to type, id to level, description
	 * to label and progress to exp. The name gets the buttons image path as a prefix, so "ok.png"
	 * becomes "/images/ui/buttons/ok.png".
	 */
	public final SpriteData readQuestEntry(DataInputStream d, boolean active)
			throws IOException {
		byte voStage = d.readByte();
		byte voEdu = d.readByte();
		int voId = d.readInt();
		String voName = d.readUTF();
		String voDescription = d.readUTF();
		int progress = d.readInt();
		SpriteData vo = new SpriteData();
		vo.setPower(voStage);
		vo.setType(voEdu);
		vo.setLevel(voId);
		vo.setName("/images/ui/buttons/" + voName);
		vo.setLabel(voDescription);
		vo.setExp(progress);
		vo.setIcon(new ForwardingListener(this));
		vo.setVisible(active);
		byte itemCount = d.readByte();
		// The trailing item list is consumed in order, a byte, an int and two strings per entry,
		// so the stream ends at the next entry.
		for (byte i = 0; i < itemCount; i++) {
			byte itemIndex = d.readByte();
			d.readInt();
			String itemName = d.readUTF();
			String itemValue = d.readUTF();
		}
		return vo;
	}

	/**
	 * Consumes 62 bytes: fourteen ints and three shorts, the shorts being damage bonus, damage
	 * reduction and block rate.
	 */
	private static void readStatExtras(BattleUnit unit, DataInputStream d)
			throws IOException {
		unit.setHp(d.readInt());
		unit.setMaxHp(d.readInt());
		unit.setMp(d.readInt());
		unit.setMaxMp(d.readInt());
		unit.setAttackPower(d.readInt());
		unit.setDefensePower(d.readInt());
		unit.setSpeedStat(d.readInt());
		unit.setMagicPower(d.readInt());
		unit.setMagicDefense(d.readInt());
		unit.setHitRate(d.readInt());
		unit.setCritRate(d.readInt());
		unit.setDodgeRate(d.readInt());
		unit.setCritDamage(d.readInt());
		unit.setDamageBonus(d.readShort());
		unit.setAccuracy(d.readInt());
		unit.setDamageReduction(d.readShort());
		unit.setBlockRate(d.readShort());
	}

	/**
	 * Loads two length-prefixed data blocks into the facade first, then decodes a kind-4 unit and
	 * adds it to the field. GameManager's player stats must already hold a hero, because its unit
	 * id and position can be used here.
	 */
	public static BattleUnit readPlayer(DataInputStream dis, BattleUi field)
			throws IOException {
		byte[] skinData = readBlock(dis);

		GameRegistry.getInstance().getFacade().loadObjectData(skinData);

		byte[] hairData = readBlock(dis);

		GameRegistry.getInstance().getFacade().loadLayerData(hairData);

		BattleUnit hero = new BattleUnit(dis.readLong(), dis.readShort(), false, (byte) 4);
		readPositionInfo(hero, dis);
		hero.setUnitName(dis.readUTF());
		hero.setLevel(dis.readShort());
		hero.setAiType(dis.readInt());
		hero.setHidden(dis.readBoolean());
		hero.setStanceFlag(dis.readBoolean());
		hero.setAlive(dis.readBoolean());
		hero.setMoveSpeed(dis.readByte());
		hero.setMaxLaunchers(dis.readShort());
		hero.setDirection(dis.readByte(), false);
		hero.setHp(dis.readInt());
		hero.setMaxHp(dis.readInt());
		hero.setMp(dis.readInt());
		hero.setMaxMp(dis.readInt());
		if (dis.readInt() > 0) {
			readEventList(dis);
		}
		hero.allocSpellSlots(dis.readByte());
		for (byte i = 0; i < hero.getSpellIds().length; i++) {
			hero.setSpellSlot(i, dis.readInt(), dis.readShort());
		}
		if (dis.readInt() > 0) {
			readStatExtras(hero, dis);
		}
		byte spellCount = dis.readByte();
		hero.setLastAttackTime(dis.readLong());
		// Ready only when the last-attack time is positive and differs from the local hero's unit
		// id; otherwise not ready.
		if (hero.getLastAttackTime() > 0 && hero.getLastAttackTime() != GameManager.getInstance().getPlayerStats().getHero().getUnitId()) {
			hero.setReady(true);
		} else {
			hero.setReady(false);
		}
		short targetX = dis.readShort();
		short targetY = dis.readShort();
		// -1 means no target was sent; fall back to a known position
		if (targetX == -1 || targetY == -1) {
			// A moving unit aims at the pooled unit whose id equals its last-attack time, or at
			// (100, screen height − 200) when no such unit is found, so a 720-pixel screen gives y
			// 520; a unit that is not moving aims 50 pixels above the local hero.
			if (hero.isMoving()) {
				BattleUnit tgt = ObjectPool.getInstance().findById(hero.getLastAttackTime());
				if (tgt != null) {
					targetX = tgt.getPosition()[0];
					targetY = tgt.getPosition()[1];
				} else {
					targetX = 100;
					targetY = (short) (DefaultPlatform.getDefault().getScreenHeight() - 200);
				}
			} else {
				targetX = GameManager.getInstance().getPlayerStats().getHero()
						.getPosition()[0];
				targetY = (short) (GameManager.getInstance().getPlayerStats().getHero()
						.getPosition()[1] - 50);
			}
		}
		// The resolved target also becomes the start position, so the unit starts where it aims.
		hero.setTargetCoords(targetX, targetY);
		hero.setStartPos(targetX, targetY);
		hero.setSpeed((short) dis.readInt());
		hero.setTurnsToHits(dis.readBoolean());
		hero.setSilenced(dis.readBoolean());
		hero.setCollidable(dis.readBoolean());

		hero.addListener(new AttackHandler(hero));
		field.addUnit(hero);
		hero.setSlotType((byte) 1);
		return hero;
	}

	/**
	 * Reads an int length and then exactly that many bytes, in chunks of at most 8192. A negative
	 * length raises IOException, a stream that ends early raises EOFException, and a zero length
	 * returns an empty array. The output's initial capacity is capped at 8192, so a large declared
	 * length does not allocate its full size up front; 20000 bytes arrive in reads of at most
	 * 8192, 8192 and 3616.
	 */
	private static byte[] readBlock(DataInputStream d) throws IOException {
		int length = d.readInt();
		if (length < 0) {
			throw new IOException("Invalid block length: " + length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buf = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = d.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Decodes a kind-5 unit much like readMonster, except that a stats block comes before the
	 * effect list and readiness depends on an int compared with the local hero's unit id.
	 */
	public static BattleUnit readNpc(DataInputStream d, BattleUi field)
			throws IOException {
		int monsterId = d.readInt();
		BattleUnit hy = null;
		if (monsterId != 0) {
			byte monsterLevel = d.readByte();
			byte skin = d.readByte();
			hy = new BattleUnit(monsterId, toMonsterType(monsterLevel), true,
					(byte) 5);
			readPositionInfo(hy, d);
			hy.setClassIndex(monsterLevel);
			hy.setSide(skin);
			hy.setUnitName(d.readUTF());
			hy.setPower(d.readInt());
			hy.setLabel(d.readUTF());
			hy.setVipLevel(d.readByte());
			hy.setLevel(d.readShort());
			hy.setHp(d.readInt());
			hy.setMaxHp(d.readInt());
			hy.setMp(d.readInt());
			hy.setMaxMp(d.readInt());
			hy.setStartPos(d.readShort(), d.readShort());
			hy.setMoveSpeed(d.readByte());
			hy.setDirection(d.readByte(), false);
			if (d.readInt() > 0) {
				readStatExtras(hy, d);
			}
			if (d.readInt() > 0) {
				readEffectList(hy, d, false, true);
			}
			if (d.readInt() > 0) {
				readLevelInfo(hy, d);
			}
			hy.setSpeed((short) d.readInt());
			hy.setTurnsToHits(d.readBoolean());
			hy.setSilenced(d.readBoolean());
			hy.setCollidable(d.readBoolean());
			// The unit is ready unless this int equals the local hero's unit id.
			hy.setReady(d.readInt() != GameManager.getInstance().getPlayerStats()
					.getHero().getUnitId());
			// A unit that is not moving gets the local hero's unit id as its last-attack time.
			if (!hy.isMoving()) {
				hy.setLastAttackTime(GameManager.getInstance().getPlayerStats().getHero()
						.getUnitId());
			}
			hy.render();
			if (GameManager.getInstance().getState().isActive()) {
				hy.setAlive(true);
			} else if (GameManager.getInstance().getState().getMode() == 2
					|| GameManager.getInstance().getState().getMode() == 1) {
				hy.setAlive(false);
			}
			hy.addListener(new AttackHandler(hy));
			field.addUnit(hy);
			ObjectPool.getInstance().add(hy);
			if (GameManager.getInstance().getState().getMode() == 6
					|| GameManager.getInstance().getState().getMode() == 8) {
				GameManager.getInstance().setCurrentUnit(hy);
			}
		}
		return hy;
	}
}
