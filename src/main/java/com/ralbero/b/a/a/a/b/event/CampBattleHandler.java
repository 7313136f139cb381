/*
 * Decodes camp-battle server packets from a DataInputStream and applies them to the shared
 * CampBattleState data and, mostly only while it is open, to CampBattlePanel. parse switches on
 * the inherited protocolId. Each non-default case first reads a status byte and a UTF message:
 * status 0 or 2 shows the message in an info dialog, and any other status goes on to read the rest
 * of the payload. The full-data packet rebuilds CampBattleVO from scratch. Later packets patch
 * statuses, scores, records and rewards inside the lists that packet filled, so their player
 * lookups only find entries once it has arrived. Every read must follow the server's field order
 * exactly, because the stream has no field markers and one skipped or extra read shifts every
 * later value.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButtonHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public final class CampBattleHandler extends PacketHandler {
	
	/**
	 * Single shared handler, created by the first getInstance call.
	 */
	private static CampBattleHandler instance;
	
	private CampBattleHandler() {}
	
	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards; the
	 * private constructor leaves this as the only way to obtain one.
	 */
	public static CampBattleHandler getInstance() {
		if (instance == null) {
			instance = new CampBattleHandler();
		}
		
		return instance;
	}
	
	/**
	 * 复制当前玩家的状态
	 * @param player
	 */
	private static void copyPlayerState(
			CampBattlePlayerVO player) {
		// Writes into the VO already held by CampBattleState instead of replacing it, so every
		// holder of that reference sees the local player's id, level, kill count, name, status and
		// team type; parse later reads it back as myVO to decide the roster swap.
		CampBattlePlayerVO copy = CampBattleState.getInstance().getPlayerVo();
		copy.setPlayerId(player.getPlayerId());
		copy.setPlayerLevel(player.getPlayerLevel());
		copy.setMaxKillCount(player.getMaxKillCount());
		copy.setPlayerName(player.getPlayerName());
		copy.setPlayerStatus(player.getPlayerStatus());
		copy.setTeamType(player.getTeamType());
	}
	
	/**
	 * Reads one roster entry in wire order: int id, UTF name, short level, byte status. Team type
	 * and max kill count are left unset here, and parse sets the team type after the call.
	 */
	private static CampBattlePlayerVO readPlayer(DataInputStream in) throws IOException {
		CampBattlePlayerVO vo = new CampBattlePlayerVO();
		vo.setPlayerId(in.readInt());
		vo.setPlayerName(in.readUTF());
		vo.setPlayerLevel(in.readShort());
		vo.setPlayerStatus(in.readByte());
		return vo;
	}

	/**
	 * On status 0 or 2 only the message is shown. Otherwise, while the panel is open, it reads two
	 * byte-counted rosters, skyshatter then submerge, and appends them to the existing lists
	 * without clearing them first, then rebuilds both list panels.
	 */
	private static void readCampPlayers(
			DataInputStream in) {
		try {
			byte state = in.readByte();
			String content = in.readUTF();
			
			if (state == 0 ||
					state == 2) {
				OverlayManager.showInfoDialog("阵营玩家变更",
						content);
			} else {
				if (CampBattlePanel.isOpen()) {
					CampBattleVO battleInfo = CampBattleState.getInstance().getBattleInfo();
					Vector skyshatterPlayers = battleInfo.getSkyshatterPlayers();
					Vector submergePlayers = battleInfo.getSubmergePlayers();
					
					// Counts are signed bytes, so a count above 127 reads as negative and the loop
					// reads no entries.
					byte skyshatterSize = in.readByte();
					for (int i = 0; i < skyshatterSize; i++) {
						skyshatterPlayers.add(readPlayer(in));
					}
					
					byte submergeSize = in.readByte();
					for (int i = 0; i < submergeSize; i++) {
						submergePlayers.add(readPlayer(in));
					}
					
					if (CampBattlePanel.isOpen()) {
						// The own-side list panel is rebuilt from the submerge roster with
						// buildPlayerList and the other panel from the skyshatter roster with
						// buildRecordList, each after a reset.
						CampBattlePanel.getInstance()
							.getMyListPanel().reset();
						CampBattlePanel.getInstance()
							.buildPlayerList(CampBattlePanel.getInstance().getMyListPanel(),
									submergePlayers);
						
						CampBattlePanel.getInstance()
							.getOtherListPanel().reset();
						CampBattlePanel.getInstance()
							.buildRecordList(CampBattlePanel.getInstance()
									.getOtherListPanel(), skyshatterPlayers);
					} else {
						
						battleInfo.reset();
					}
				}
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * On status 0 or 2 the message dialog is shown and the fight label is updated with that
	 * status. Otherwise, while the panel is open, a floating notice is shown and the local
	 * player's entry in each roster is set back to STATUS_WAITING.
	 */
	private static void handleActivityLeft(DataInputStream in) {
		try {
			byte state = in.readByte();
			String content = in.readUTF();
			if (state == 0 ||
					state == 2) {
				OverlayManager.showInfoDialog("停止参战", content);
				
				if(CampBattlePanel.isOpen()) {
					CampBattlePanel.getInstance().showFightLabel(state);
				}
			} else {
				if (CampBattlePanel.isOpen()) {
					new FloatingText("您已离开活动,感谢您的参与。",
							458496, 0).start();
					CampBattlePanel.getInstance().showFightLabel(state);
					
					Vector submergePlayers = CampBattleState.getInstance()
							.getBattleInfo().getSubmergePlayers();
					Vector skyshatterPlayers = CampBattleState.getInstance()
							.getBattleInfo().getSkyshatterPlayers();
					CampBattlePlayerVO vo;
					// Matches on the id from GameManager's player stats and stops at the first
					// match, so at most one entry per list changes.
					for (Iterator iterator = submergePlayers.iterator();iterator.hasNext();) {
						vo = (CampBattlePlayerVO) iterator.next();
						if (vo.getPlayerId() == GameManager.getInstance().getPlayerStats().getPlayerId()) {
							vo.setPlayerStatus(CampBattlePlayerVO.STATUS_WAITING);
							break;
						}
					}
					
					for (Iterator iterator = skyshatterPlayers.iterator(); iterator.hasNext();) {
						vo = (CampBattlePlayerVO) iterator.next();
						if (vo.getPlayerId() == GameManager.getInstance().getPlayerStats().getPlayerId()) {
							vo.setPlayerStatus(CampBattlePlayerVO.STATUS_WAITING);
							break;
						}
					}
					CampBattlePanel.getInstance().showFightLabel(state);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dispatches on the protocolId set on this handler before the call. An IOException is printed
	 * and ends processing of that packet, and any fields already set by then keep their new
	 * values.
	 */
	@Override
	public final void parse(
			DataInputStream in) {
		byte state;
		String content;
		int playerId;
		short addValue;
		PlayerInfo playerInfo;
		CampBattlePlayerVO changeState;
		boolean isEmptyBattle;
		
		switch (protocolId) {
			// 阵营数据
		case 4329473:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				// Any status other than 0 or 2 carries the full payload read below; 0 and 2 carry
				// only the message, which the else branch shows.
				if ( !(state == 0 ||
						state == 2)) {
					// True only when getData() returns an empty array; it later decides whether a
					// closed panel gets opened.
					isEmptyBattle = !(super.getData().length != 0);
					playerId = (int) GameManager.getInstance().
							getPlayerStats().getPlayerId();
					
					CampBattleVO battleInfo = CampBattleState
							.getInstance().getBattleInfo();
					// Clears all four lists before refilling them, so this packet replaces the
					// earlier snapshot instead of adding to it; reset runs resetText on each
					// dropped entry.
					battleInfo.reset();
					
					battleInfo.setActivityDescription(
							in.readUTF());
					battleInfo.setActivityTitle(
							in.readUTF());
					
					battleInfo.setStimulateNeedRealMoney(
							in.readInt());
					// The odds arrive as a short scaled by 10000, so 2500 becomes 0.25.
					addValue = in.readShort();
					battleInfo.setStimulatePromoteOdds((
							double) addValue / 10000);
					
					// The setter also rebuilds the formatted time string.
					battleInfo.setActivitySurplusTime(
							in.readInt());
					battleInfo.setInFightingScene(
							in.readBoolean());
					battleInfo.setInStimulateScene(
							in.readBoolean());
					
					addValue = in.readShort();
					battleInfo.setMyMaxWinningStreakCount(
							addValue);
					addValue = in.readShort();
					battleInfo.setMyCurrentKillPeopleCount(
							addValue);
					addValue = in.readShort();
					battleInfo.setMyWinningCount(
							addValue);
					addValue = in.readShort();
					battleInfo.setMyLoserCount(
							addValue);
					
					battleInfo.setHavedGetReputation(
							in.readInt());
					battleInfo.setHavedGetGameMoney(
							in.readInt());
					battleInfo.setHavedGetGameSoulMoney(
							in.readInt());
					
					addValue = in.readShort();
					battleInfo.setSkyshatterScore(
							addValue);
					addValue = in.readShort();
					battleInfo.setSubmergeScore(
							addValue);
					
					// skyshatter 阵营的队员信息
					byte playerNumber = in.readByte();
					// Skyshatter entries are tagged team type 2 and submerge entries team type 1
					// below. The entry whose id equals the local player's is also copied into the
					// shared player VO.
					for (int i = 0; i < playerNumber; i++) {
						changeState = readPlayer(in);
						changeState.setTeamType(
								(byte) 2);
						if (changeState.getPlayerId() == playerId) {
							copyPlayerState(changeState);
						}
						
						battleInfo.getSkyshatterPlayers().add(
								changeState);
					}
					
					// submerge 阵营的队员信息
					playerNumber = in.readByte();
					for (int i = 0; i < playerNumber; i++) {
						changeState = readPlayer(in);
						changeState.setTeamType(
								(byte) 1);
						if (changeState.getPlayerId() == playerId) {
							copyPlayerState(changeState);
						}
						
						battleInfo.getSubmergePlayers().add(
								changeState);
					}
					
					PlayerNameHolder player;
					
					// 战斗记录
					short resultNumber = in.readShort();
					// Battle records are short-counted, unlike the byte-counted rosters; each
					// record is a UTF name followed by a selected flag.
					for (int i = 0; i < resultNumber; i++) {
						player = new PlayerNameHolder();
						
						player.setName(in.readUTF());
						player.setSelected(in.readBoolean());
						
						battleInfo.getFightedResults().add(player);
					}
					
					// 第一的玩家
					playerNumber = in.readByte();
					// Top-player entries carry only id, name and max kill count, with no level or
					// status.
					for (int i = 0; i < playerNumber; i++) {
						CampBattlePlayerVO firstVO = new CampBattlePlayerVO();
						firstVO.setPlayerId(in.readInt());
						firstVO.setPlayerName(in.readUTF());
						firstVO.setMaxKillCount(in.readShort());
						
						battleInfo.getActivityKillPeoples().add(
								firstVO);
					}
					
					// 是否可进行换位置
					CampBattlePlayerVO myVO = CampBattleState
							.getInstance().getPlayerVo();
					
					System.out.println(myVO == null ? true : false);
					if (myVO != null) {
						// Moves the local player to index 0 of their own camp's roster: team type
						// 2 uses the skyshatter list and any other value uses the submerge list.
						// Only fields are exchanged, and no object in the Vector is replaced. For
						// example, a roster holding [A, B, Me] ends up holding [Me, B, A].
						if (myVO.getTeamType() == 2) {
							Vector playerList = CampBattleState
								.getInstance().getBattleInfo()
								.getSkyshatterPlayers();
							if (playerList.size() != 0) {
								// 需要替换的玩家不是自己
								if (((CampBattlePlayerVO) playerList.get(0))
										.getPlayerId() != myVO.getPlayerId()) {
									// Snapshot of index 0's fields, taken before index 0 is
									// overwritten with the local player's data.
									CampBattlePlayerVO vo = new CampBattlePlayerVO();
									vo.setPlayerId(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerId());
									vo.setPlayerName(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerName());
									vo.setMaxKillCount(((CampBattlePlayerVO) playerList.get(0))
											.getMaxKillCount());
									vo.setPlayerLevel(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerLevel());
									vo.setPlayerStatus(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerStatus());
									vo.setTeamType(((CampBattlePlayerVO) playerList.get(0))
											.getTeamType());
									
									CampBattlePlayerVO tmpVO;
									// Gives the local player's old slot the former first player's
									// fields. If the local player has no entry in the list, this
									// loop changes nothing, but index 0 is still overwritten
									// below.
									for (Iterator iterator = playerList.iterator(); iterator.hasNext();) {
										tmpVO = (CampBattlePlayerVO) iterator.next();
										if (tmpVO.getPlayerId() == myVO.getPlayerId()) {
											tmpVO.setPlayerId(vo.getPlayerId());
											tmpVO.setPlayerName(vo.getPlayerName());
											tmpVO.setMaxKillCount(vo.getMaxKillCount());
											tmpVO.setPlayerLevel(vo.getPlayerLevel());
											tmpVO.setPlayerStatus(vo.getPlayerStatus());
											tmpVO.setTeamType(vo.getTeamType());
											break;
										}
									}
									
									((CampBattlePlayerVO) playerList.get(0)).setPlayerId(
											myVO.getPlayerId());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerName(
											myVO.getPlayerName());
									((CampBattlePlayerVO) playerList.get(0)).setMaxKillCount(
											myVO.getMaxKillCount());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerLevel(
											myVO.getPlayerLevel());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerStatus(
											myVO.getPlayerStatus());
									((CampBattlePlayerVO) playerList.get(0)).setTeamType(
											myVO.getTeamType());
									
									vo.resetText();
								}
							}
						} else {
							// The same swap on the submerge roster, taken for every team type
							// other than 2.
							Vector playerList = CampBattleState
									.getInstance().getBattleInfo()
									.getSubmergePlayers();
							if (playerList.size() != 0) {
								// 需要替换的玩家不是自己
								if (((CampBattlePlayerVO) playerList.get(0))
										.getPlayerId() != myVO.getPlayerId()) {
									CampBattlePlayerVO vo = new CampBattlePlayerVO();
									vo.setPlayerId(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerId());
									vo.setPlayerName(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerName());
									vo.setMaxKillCount(((CampBattlePlayerVO) playerList.get(0))
											.getMaxKillCount());
									vo.setPlayerLevel(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerLevel());
									vo.setPlayerStatus(((CampBattlePlayerVO) playerList.get(0))
											.getPlayerStatus());
									vo.setTeamType(((CampBattlePlayerVO) playerList.get(0))
											.getTeamType());
									
									CampBattlePlayerVO tmpVO;
									for (Iterator iterator = playerList.iterator(); iterator.hasNext();) {
										tmpVO = (CampBattlePlayerVO) iterator.next();
										if (tmpVO.getPlayerId() == myVO.getPlayerId()) {
											tmpVO.setPlayerId(vo.getPlayerId());
											tmpVO.setPlayerName(vo.getPlayerName());
											tmpVO.setMaxKillCount(vo.getMaxKillCount());
											tmpVO.setPlayerLevel(vo.getPlayerLevel());
											tmpVO.setPlayerStatus(vo.getPlayerStatus());
											tmpVO.setTeamType(vo.getTeamType());
											break;
										}
									}
									
									((CampBattlePlayerVO) playerList.get(0)).setPlayerId(
											myVO.getPlayerId());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerName(
											myVO.getPlayerName());
									((CampBattlePlayerVO) playerList.get(0)).setMaxKillCount(
											myVO.getMaxKillCount());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerLevel(
											myVO.getPlayerLevel());
									((CampBattlePlayerVO) playerList.get(0)).setPlayerStatus(
											myVO.getPlayerStatus());
									((CampBattlePlayerVO) playerList.get(0)).setTeamType(
											myVO.getTeamType());
									
									vo.resetText();
								}
							}
						}
					}
					
					// An open panel is redrawn from the new data. A closed panel is started, with
					// the tip flag cleared, only when isEmptyBattle is true.
					if (CampBattlePanel.isOpen()) {
						CampBattlePanel.getInstance().refreshPanels();
					} else {
						if (isEmptyBattle) {
							CampBattleState.getInstance().setShowTip(false);
							CampBattlePanel.getInstance().start();
						}
					}
				} else {
					OverlayManager.showInfoDialog("阵营数据",
							content);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			break;
			
			// 阵营参战
		case 4329729:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				// On success with the panel open, a notice is shown and the local player's entry
				// in each roster is set to STATUS_ELIMINATED. On either path the stop label is
				// updated only while the panel is open.
				if (state != 0 &&
						state != 2) {
					if(CampBattlePanel.isOpen()) {
						new FloatingText("参战成功,请等待进入玩家对战。",
								458496, 0).start();
						
						playerId = (int) GameManager.getInstance()
							.getPlayerStats().getPlayerId();
						
						CampBattleVO battleInfo = CampBattleState
								.getInstance().getBattleInfo();
						
						// 已参战的玩家状态改变
						Vector playerList = battleInfo.getSkyshatterPlayers();
						for (Iterator iterator = playerList.iterator(); iterator.hasNext();) {
							changeState = (CampBattlePlayerVO) iterator.next();
							
							if (changeState.getPlayerId() == playerId) {
								changeState.setPlayerStatus(
										CampBattlePlayerVO.STATUS_ELIMINATED);
								break;
							}
						}
						playerList = battleInfo.getSubmergePlayers();
						for (Iterator iterator = playerList.iterator(); iterator.hasNext();) {
							changeState = (CampBattlePlayerVO) iterator.next();
							
							if (changeState.getPlayerId() == playerId) {
								changeState.setPlayerStatus(
										CampBattlePlayerVO.STATUS_ELIMINATED);
								break;
							}
						}
						CampBattlePanel.getInstance().showStopLabel(state);
					}
				} else {
					OverlayManager.showInfoDialog("阵营参战",
							content);
					if (CampBattlePanel.isOpen()) {
						CampBattlePanel.getInstance().showStopLabel(state);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 状态更新
		case 4330241:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state == 0 ||
						state == 2) {
					OverlayManager.showInfoDialog("状态更新",
							content);
				} else {
					// Reads the target player id, then searches skyshatter and then submerge. The
					// status byte is read and applied only when a match is found, and return
					// leaves parse right after; with no match the status byte stays unread.
					playerId = in.readInt();
					
					Vector players = CampBattleState
							.getInstance().getBattleInfo().getSkyshatterPlayers();
					for (Iterator iterator = players.iterator(); iterator.hasNext();) {
						CampBattlePlayerVO playerVO = (CampBattlePlayerVO) iterator.next();
						
						if (playerVO.getPlayerId() == playerId) {
							playerVO.setPlayerStatus(in.readByte());
							return;
						}
					}
					
					players = CampBattleState.getInstance().getBattleInfo()
							.getSubmergePlayers();
					for (Iterator iterator = players.iterator(); iterator.hasNext();) {
						CampBattlePlayerVO playerVO = (CampBattlePlayerVO) iterator.next();
						
						if (playerVO.getPlayerId() == playerId) {
							playerVO.setPlayerStatus(in.readByte());
							return;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 进入对战
		case 4329985:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state != 0 &&
						state != 2) {
					// Fills the shared PlayerInfo in wire order: id, score, kills, name, camp,
					// status, level. It is then handed to WarCountdownDialog.
					playerInfo = CampBattleState
							.getInstance().getPlayerInfo();
					
					playerInfo.setId(in.readInt());
					playerInfo.setScore(in.readInt());
					playerInfo.setKills(in.readInt());
					playerInfo.setName(in.readUTF());
					playerInfo.setCamp(in.readByte());
					playerInfo.setStatus(in.readByte());
					playerInfo.setLevel(in.readShort());
					
					if(CampBattlePanel.isOpen()) {
						// findCurrentEntry may return null, so the fighting status is set only
						// when an entry is found; the panel is refreshed either way.
						CampBattlePlayerVO vo =
								CampBattlePanel.getInstance().findCurrentEntry();
						if (vo != null) {
							vo.setPlayerStatus(
									CampBattlePlayerVO.STATUS_FIGHTING);
						}
						CampBattlePanel.getInstance().refreshPanels();
					}
					// The countdown dialog gets the info and starts whether or not the panel is
					// open.
					WarCountdownDialog.getInstance().setInfo(playerInfo);
					WarCountdownDialog.getInstance().start();
				} else {
					OverlayManager.showInfoDialog("进入对战",
							content);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			
			// 战斗结果
		case 4330497:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state == 0 ||
						state == 2) {
					OverlayManager.showInfoDialog("战斗结果",
							content);
				} else {
					// Win streak, wins, losses and the three reward totals are read only while the
					// panel is open. Otherwise the rest of the payload stays unread and the stored
					// values keep their old numbers. The current kill count is not part of this
					// packet.
					if(CampBattlePanel.isOpen()) {
						CampBattleVO battleInfo = CampBattleState
								.getInstance().getBattleInfo();
						
						battleInfo.setMyMaxWinningStreakCount(in.readShort());
						battleInfo.setMyWinningCount(in.readShort());
						battleInfo.setMyLoserCount(in.readShort());
						
						battleInfo.setHavedGetReputation(in.readInt());
						battleInfo.setHavedGetGameMoney(in.readInt());
						battleInfo.setHavedGetGameSoulMoney(in.readInt());
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 战报
		case 4330753:
			try {
				state = in.readByte();
				content = in.readUTF();
				if (state != 0 &&
						state != 2) {
					
					// Scores are overwritten, but records are appended to fightedResults, which
					// this handler empties only through reset.
					if(CampBattlePanel.isOpen()) {
						CampBattleVO battleInfo = CampBattleState
								.getInstance().getBattleInfo();
						
						battleInfo.setSkyshatterScore(in.readShort());
						battleInfo.setSubmergeScore(in.readShort());
						
						addValue = in.readShort();
						PlayerNameHolder nameHolder;
						
						// Here addValue holds the record count, a signed short.
						for (int i = 0; i < addValue; i++) {
							nameHolder = new PlayerNameHolder();
							nameHolder.setName(in.readUTF());
							nameHolder.setSelected(in.readBoolean());
							
							battleInfo.getFightedResults().add(nameHolder);
						}
						
						if (CampBattlePanel.isOpen()) {
							CampBattlePanel.getInstance().refreshRecordList();
						}
					}
				} else {
					OverlayManager.showInfoDialog("战报更新",
							content);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 记录更新
		case 4331009:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state == 0 ||
						state == 2) {
					OverlayManager.showInfoDialog("记录更新",
							content);
				} else {
					if(CampBattlePanel.isOpen()) {
						Vector originPlayers = CampBattleState
								.getInstance().getBattleInfo()
								.getActivityKillPeoples();
						
						// Builds a fresh list and installs it with the setter before emptying the
						// old one. originPlayers still refers to the old Vector, so the drain
						// below runs resetText only on the replaced entries.
						Vector players = new Vector();
						byte len = in.readByte();
						CampBattlePlayerVO player;
						
						for (int i = 0; i < len; i++) {
							player = new CampBattlePlayerVO();
							player.setPlayerId(in.readInt());
							player.setPlayerName(in.readUTF());
							player.setMaxKillCount(in.readShort());
							
							players.add(player);
						}
						
						CampBattleState.getInstance().getBattleInfo()
							.setActivityKillPeoples(players);
						
						while (originPlayers.size() > 0) {
							CampBattlePlayerVO playerVO =
									(CampBattlePlayerVO) originPlayers.remove(0);
							playerVO.resetText();
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 停止参战
		case 4331521:
			// These two packets are handled by their own methods, which read their own status byte
			// and message.
			handleActivityLeft(in);
			
			break;
			// 阵营玩家变更
		case 4333569:
			readCampPlayers(in);
			
			break;
			// 活动结束
		case 4331265:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state == 0 ||
						state == 2) {
					OverlayManager.showInfoDialog("阵营活动结束",
							content);
					
				} else {
					if (CampBattlePanel.isOpen()) {
						// Setting the time to 0 also sets the time string to "00:00:00". The
						// single button of the dialog uses CampBattleOkCallback, which refreshes
						// the panel and closes the dialog.
						CampBattleState.getInstance().getBattleInfo()
							.setActivitySurplusTime(0);
						
						OverlayManager.showChoiceDialog("活动结束", 
								"今日阵营战活动已经结束，感谢您的参与。",
								new String[] { "确定" },
								new ActionButtonHandler[] {
										new CampBattleOkCallback(this)
								});
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			// 阵营鼓舞
		case 4331777:
			try {
				state = in.readByte();
				content = in.readUTF();
				
				if (state == 0 ||
						state == 2) {
					OverlayManager.showInfoDialog("阵营鼓舞",
							content);
				} else {
					// Success reads nothing more; the floating notice appears only while the panel
					// is open.
					if (CampBattlePanel.isOpen()) {
						new FloatingText("鼓舞成功,本效果将在一次对战失败后消失。",
								458496, 0).start();
					}
				}
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			break;
			
		// Unknown protocol ids read nothing from the stream.
		default:
			break;
		}
	}
}
