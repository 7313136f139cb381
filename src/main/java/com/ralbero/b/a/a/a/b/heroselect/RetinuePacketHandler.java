/*
 * Decodes the server replies for the retinue screens. parse dispatches on the inherited protocol
 * id, reads each reply from the stream in a fixed field order, writes the values into the
 * RetinueManager singleton, then asks SummonScreen to refresh. Every reply starts with a result
 * byte and a UTF message, and 1 means success; on failure the list reply does nothing, while the
 * others show the message in a dialog. Reads must match the server's layout exactly, because one
 * wrong field width shifts every later field. Exceptions are printed and swallowed, and several
 * cases close the loading dialog in finally whether or not reading succeeded.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.net.socket.PacketHandler;
import com.ralbero.game.ui.OverlayManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class RetinuePacketHandler extends PacketHandler {
	private static RetinuePacketHandler instance;

	public static RetinuePacketHandler getInstance() {
		if(instance==null) {
			instance=new RetinuePacketHandler();
		}
		return instance;
	}

	/**
	 * Applies a successful devour to the battle retinue and removes the consumed assist retinues.
	 */
	private static void handleDevourResult(DataInputStream stream) {
		try {
			byte result=stream.readByte();
			String message=stream.readUTF();
			if(result!=1) {
				OverlayManager.showInfoDialog("提示", message);
			} else {
				SummonData summon;
				if((summon=RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId()))!=null) {
					// Rank and experience are captured before the setters overwrite them, so the
					// level window can show both the before and after values.
					short oldRank=summon.getRank();
					int oldMaxExp=summon.getMaxExp();
					int oldExp=summon.getExpValue();
					// These fields are read only when the battle retinue exists; otherwise they
					// stay unread, which changes nothing because the method reads nothing more
					// from the stream.
					summon.setPower(stream.readShort());
					summon.setRank(stream.readShort());
					summon.setExpValue(stream.readInt());
					summon.setMaxExp(stream.readInt());
					summon.setSkill1Id(stream.readInt());
					summon.setSkill2Id(stream.readInt());
					summon.setSkill5Id(stream.readInt());
					summon.setMaxHp(stream.readInt());
					summon.setSpeed(stream.readInt());
					summon.setHit(stream.readInt());
					summon.setMp(stream.readInt());
					new WorldLevelWindow(oldRank, summon.getRank(), oldExp, summon.getExpValue(), oldMaxExp, summon.getMaxExp()).start();
				}

				// Each consumed assist is removed from every index through removeRetinue; then the
				// assist ids become six zeros and the devour preview is reset to zero.
				for(int i=0; i<6; ++i) {
					// Unused assist slots hold 0
					if(RetinueManager.getInstance().getAssistIdAt(i)!=0L) {
						RetinueManager.getInstance().removeRetinue(RetinueManager.getInstance().getAssistIdAt(i));
					}
				}

				RetinueManager.getInstance().setAssistIds(new long[6]);
				SummonScreen.getInstance().setDevourInfo(0, 0, 0);
				SummonScreen.getInstance().refreshRetinueList();
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, failure and exception alike.
			OverlayManager.closeLoadingDialog();
		}

	}

	@Override
	public final void parse(DataInputStream stream) {
		switch(super.protocolId) {
			// Full list reply: clearing first makes a refresh replace the collection. The shared
			// counters and base stats follow, then a record count.
			case 3306753:
				try {
					byte result=stream.readByte();
					stream.readUTF();
					if(result==1) {
						RetinueManager.getInstance().clear();
						RetinueManager.getInstance().setGoldRefinesLeft(stream.readInt());
						RetinueManager.getInstance().setGoldRefineCost(stream.readInt());
						RetinueManager.getInstance().setIngotRefinesLeft(stream.readInt());
						RetinueManager.getInstance().setIngotRefineCost(stream.readInt());
						RetinueManager.getInstance().setAdvanceCost(stream.readInt());
						RetinueManager.getInstance().setHp(stream.readShort());
						RetinueManager.getInstance().setPhysAttack(stream.readShort());
						RetinueManager.getInstance().setPhysDefense(stream.readShort());
						RetinueManager.getInstance().setMagicAttack(stream.readShort());
						RetinueManager.getInstance().setMagicDefense(stream.readShort());
						RetinueManager.getInstance().setCritical(stream.readShort());
						// A count of 0 leaves the manager with no retinues, holding only the
						// counters and base stats.
						int count=stream.readInt();

						for(int i=0; i<count; ++i) {
							SummonData summon;
							(summon=new SummonData()).setSummonId(stream.readLong());
							summon.setStar(stream.readShort());
							summon.setTemplateId(stream.readShort());
							summon.setName(stream.readUTF());
							summon.setPower(stream.readShort());
							summon.setElement(stream.readByte());
							summon.setQuality(stream.readByte());
							summon.setFaction(stream.readByte());
							summon.setType(stream.readByte());
							summon.setSkillPoint(stream.readInt());
							summon.setAttackRange(stream.readShort());
							summon.setRank(stream.readShort());
							summon.setStage(stream.readShort());
							summon.setExpValue(stream.readInt());
							summon.setMaxExp(stream.readInt());
							summon.setEvolveStage(stream.readByte());
							summon.setTier(stream.readByte());
							summon.setCombatPower(stream.readInt());
							summon.setCost(stream.readInt());
							summon.setMaxLevel(stream.readShort());
							summon.setSkill1Id(stream.readInt());
							summon.setSkill2Id(stream.readInt());
							summon.setSkill3Id(stream.readShort());
							summon.setSkill4Id(stream.readShort());
							summon.setSkill5Id(stream.readInt());
							summon.setLevel(stream.readShort());
							summon.setHp(stream.readShort());
							summon.setMaxHp(stream.readInt());
							summon.setAttack(stream.readShort());
							summon.setDefense(stream.readShort());
							summon.setSpeed(stream.readInt());
							summon.setCrit(stream.readShort());
							summon.setDodge(stream.readShort());
							summon.setHit(stream.readInt());
							summon.setMagic(stream.readShort());
							summon.setResist(stream.readShort());
							summon.setMp(stream.readInt());
							summon.setMaxMp(stream.readShort());
							summon.setExp(stream.readShort());
							// The skill count is one signed byte, so there are at most 127 skills
							// per record, and a negative value skips the loop.
							short skillCount=stream.readByte();

							for(int j=0; j<skillCount; ++j) {
								SpellEntry spell;
								(spell=new SpellEntry()).setRank(stream.readInt());
								spell.setSpellId(stream.readInt());
								spell.setSpellName(stream.readUTF());
								spell.setCooldown(stream.readShort());
								spell.setSpellDesc(stream.readUTF());
								summon.addSkill(spell);
							}

							// addRetinue also records the retinue in the equipped slot for its
							// type.
							RetinueManager.getInstance().addRetinue(summon);
						}

						SummonScreen.getInstance().refreshRetinueList();
						SummonScreen.getInstance().refreshRefineButton();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			// On success this unequips the retinue and then applies its new faction.
			case 3307265:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						// The request body holds the id of the retinue this response refers to
						DataInputStream requestStream;
						// The id comes from getData rather than from the reply, so after the
						// result and message the reply carries only the new faction byte.
						requestStream=new DataInputStream(new ByteArrayInputStream(super.getData()));
						long retinueId=requestStream.readLong();
						requestStream.close();
						RetinueManager.getInstance().unequipRetinue(retinueId);
						// unequipRetinue has just set faction to 1; this overwrites it with the
						// server's value.
						RetinueManager.getInstance().getRetinue(retinueId).setFaction(stream.readByte());
						SummonScreen.getInstance().refreshDeployButton();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			// Refine reply: the four refine counters are always read, and the summon's stats only
			// when the id resolves.
			case 3307009:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						DataInputStream requestStream=new DataInputStream(new ByteArrayInputStream(super.getData()));
						long retinueId=requestStream.readLong();
						requestStream.close();
						SummonData summon=RetinueManager.getInstance().getRetinue(retinueId);
						RetinueManager.getInstance().setGoldRefinesLeft(stream.readInt());
						RetinueManager.getInstance().setGoldRefineCost(stream.readInt());
						RetinueManager.getInstance().setIngotRefinesLeft(stream.readInt());
						RetinueManager.getInstance().setIngotRefineCost(stream.readInt());
						if(summon!=null) {
							summon.setSkill1Id(stream.readInt());
							summon.setSkill2Id(stream.readInt());
							summon.setSkill3Id(stream.readShort());
							summon.setSkill5Id(stream.readInt());
							summon.setLevel(stream.readShort());
							summon.setMaxHp(stream.readInt());
							summon.setAttack(stream.readShort());
							summon.setSpeed(stream.readInt());
							summon.setCrit(stream.readShort());
							summon.setHit(stream.readInt());
							summon.setMagic(stream.readShort());
							summon.setMp(stream.readInt());
							summon.setMaxMp(stream.readShort());
						}

						SummonScreen.getInstance().refreshRefineButton();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			// Equip change: the reply names the retinue with its new faction, type and skill
			// point, then a displaced retinue and its new faction; a displaced id of 0 or less
			// means none.
			case 3310081:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						long retinueId=stream.readLong();
						byte faction=stream.readByte();
						byte type=stream.readByte();
						int skillPoint=stream.readInt();
						long replacedId=stream.readLong();
						byte replacedFaction=stream.readByte();
						if(replacedId>0L) {
							SummonData replaced=RetinueManager.getInstance().getRetinue(replacedId);
							// The slot is cleared using the displaced retinue's old type before
							// its type is reset to 0; in the other order nothing would be cleared,
							// since type 0 matches no slot.
							RetinueManager.getInstance().setEquippedId(replaced.getType(), 0L);
							replaced.setFaction(replacedFaction);
							replaced.setType((byte)0);
							replaced.setSkillPoint(0);
						}

						SummonData summon;
						if((summon=RetinueManager.getInstance().getRetinue(retinueId))!=null) {
							// Faction 3 stores the id in the slot for the new type. Any other
							// faction clears the slot of the current type, again before setType
							// changes it.
							if(faction!=3) {
								RetinueManager.getInstance().setEquippedId(summon.getType(), 0L);
							} else {
								RetinueManager.getInstance().setEquippedId(type, retinueId);
							}

							summon.setFaction(faction);
							summon.setType(type);
							summon.setSkillPoint(skillPoint);
						}

						// Battle, selection and assist choices are dropped after every successful
						// equip change.
						RetinueManager.getInstance().resetBattle();
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					OverlayManager.closeLoadingDialog();
				}
				break;
			case 3307777:
				handleDevourResult(stream);
				break;
			// Advance preview: two shorts passed to the screen.
			case 3309569:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						short first=stream.readShort();
						short second=stream.readShort();
						SummonScreen.getInstance().refreshUpgradeBonus(first, second);
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					OverlayManager.closeLoadingDialog();
				}
				break;
			// Advance result: updates the battle retinue, then removes the selected retinue as
			// consumed.
			case 3309825:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						SummonData summon;
						if((summon=RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId()))!=null) {
							summon.setEvolveStage(stream.readByte());
							summon.setCombatPower(stream.readInt());
							summon.setCost(stream.readInt());
							summon.setStage(stream.readShort());
							summon.setMaxLevel(stream.readShort());
							summon.setSkill4Id(stream.readShort());
							summon.setHp(stream.readShort());
							summon.setDefense(stream.readShort());
							summon.setDodge(stream.readShort());
							summon.setResist(stream.readShort());
							summon.setExp(stream.readShort());
						}

						// The selected id is read for removal before it is set to 0.
						RetinueManager.getInstance().removeRetinue(RetinueManager.getInstance().getSelectedRetinueId());
						RetinueManager.getInstance().setSelectedRetinueId(0L);
						SummonScreen.getInstance().refreshUpgradeBonus((short)0, (short)0);
						SummonScreen.getInstance().refreshRetinueList();
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					OverlayManager.closeLoadingDialog();
				}
				break;
			// Devour preview: two ints and a short passed straight to setDevourInfo;
			// handleDevourResult later resets the preview to zeros.
			case 3307521:
				try {
					byte result=stream.readByte();
					String message=stream.readUTF();
					if(result!=1) {
						OverlayManager.showInfoDialog("提示", message);
					} else {
						int first=stream.readInt();
						int second=stream.readInt();
						short third=stream.readShort();
						SummonScreen.getInstance().setDevourInfo(first, second, third);
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					OverlayManager.closeLoadingDialog();
				}
			default:
		}
	}
}
