/*
 * Updates the targetable flag of the type-5 units in the ObjectPool. After the status byte and
 * string, status 1 carries a battle id and a unit id. Nothing changes unless that battle id equals
 * the current state's battle id.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.util.Vector;

public final class SpriteStateHandler extends PacketHandler {
	@Override
	public final void parse(DataInputStream inputStream) {
		try {
			byte res = inputStream.readByte();
			inputStream.readUTF();
			if (res == 1) {
				long playerId = inputStream.readLong();
				int spriteId = inputStream.readInt();
				if (GameManager.getInstance().getState().getBattleId() == playerId) {
					Vector spriteList = ObjectPool.getInstance().getObjects();
					for (int i = 0; i < spriteList.size(); i++) {
						BattleUnit sprite = (BattleUnit) spriteList.get(i);
						if (sprite.getUnitType() == 5) {
							// The hero's id, not each unit's id, is compared with the received id.
							// Every type-5 unit therefore gets the same outcome: all become
							// untargetable when the hero matches, and all become targetable
							// otherwise.
							if (GameManager.getInstance().getPlayerStats().getHero().getUnitId() == spriteId) {
								sprite.setTargetable(false);
								sprite.setLastAttackTime(spriteId);
							} else {
								sprite.setTargetable(true);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
