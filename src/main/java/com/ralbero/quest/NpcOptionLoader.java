/*
 * Handles one packet type that carries NPC menu options. For each listed NPC unit id it finds the
 * unit in ObjectPool, then adds a QuestLabel built from each option record to that unit's option
 * sprite. Other protocol ids, and read failures, end parsing; labels already added stay.
 */
package com.ralbero.quest;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class NpcOptionLoader extends PacketHandler {
	private static NpcOptionLoader instance = new NpcOptionLoader();
	
	public static NpcOptionLoader getInstance() {
		return instance;
	}

	@Override
	public final void parse(DataInputStream input) {
		try {
			if (protocolId == 3167233) {
				// 等待状态空闲后再处理
				while(GameManager.getInstance().getState().isReady()) {}
				// Field order is fixed: an error byte and a UTF string, then, when the byte is 1,
				// an NPC count and for each NPC a short id, an option count and records of int,
				// int, short, UTF and boolean.
				byte errorCode = input.readByte();
				String questSet = input.readUTF();
				if (errorCode == 1) {
					byte optionCountOfNPC = input.readByte();
					for (byte i = 0; i < optionCountOfNPC; i++) {
						short npcUnitId = input.readShort();
						BattleUnit npcUnit = ObjectPool.getInstance().findById(npcUnitId);
						byte optionCount = input.readByte();
						for (byte j = 0; j < optionCount; j++) {
							QuestLabel label = new QuestLabel();
							label.setCount(input.readInt());
							label.setIndex(input.readInt());
							label.setWeight(input.readShort());
							label.setText(input.readUTF());
							label.setVisible(!input.readBoolean());
							
							OptionSprite npcOption = (OptionSprite)npcUnit.getComponent("SpriteRender.Option");
							npcOption.addTask(label);
						}
					}
				}
			}
			return;
		} catch (IOException e) {
			return;
		}
	}
}
