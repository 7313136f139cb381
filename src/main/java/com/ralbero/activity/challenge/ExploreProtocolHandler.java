/*
 * Decodes server replies for the exploration activity and applies them to the shared data in the
 * ExploreManager singleton. Afterwards it refreshes whichever ExplorePanel card changed, if the
 * panel is open. Each handled reply starts with a status byte and a UTF message, where 1 means
 * success; several cases show the message in an info dialog on failure. Because DataInputStream
 * reads sequentially, the order of reads in each case must match the reply's field layout exactly.
 * Some cases also start the CoinBoxPanel reward animation, open dialogs or schedule
 * EarnCoinsDialog instances.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.log.Log;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.TimeFormat;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ExploreProtocolHandler extends PacketHandler {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static ExploreProtocolHandler instance = new ExploreProtocolHandler();

    public static ExploreProtocolHandler getInstance() {
        return instance;
    }
    
    /**
     * Reads the setup reply: a status byte and a message, which is discarded, and it stops there
     * on any status other than 1. Otherwise it sets the countdown and game type, clears the
     * threshold list and adds one short per entry.
     */
    private static void readSetup(DataInputStream stream) {
		try {
			byte bool1 = stream.readByte();
			stream.readUTF();
			if (bool1 != 1) {
				return;
			}
			ExploreManager.getInstance().getStage().setCountdown(stream.readInt());
			ExploreManager.getInstance().getStage().setGameType(stream.readInt());
			ExploreManager.getInstance().getStage().clearThresholds();
			
			// The count is a signed byte, so values above 127 read as negative and the loop adds
			// nothing.
			byte b = stream.readByte();
			for (int i = 0; i < b; i++) {
				ExploreManager.getInstance().getStage().addThreshold(stream.readShort());
			}
			
		} catch (IOException localIOException) {
		  // Fields set before the failing read keep their new values.
		  Log.getInstance().logException(localIOException);
		}
		
	}
    
    @Override
    public final void parse(DataInputStream stream) {
        // Reused across cases as an icon count; each case assigns it before using it.
        int i;
        switch (this.protocolId) {
            // Full snapshot for all three cards, read in this order: challenge fields, exchange
            // fields, session fields, then the helper icon list.
            case 3240449:
            	try {
            		byte success = stream.readByte();
            		String message = stream.readUTF();
            		if (success == 1) {
                        ChallengeData challenge = ExploreManager.getInstance().getStage();
                        challenge.setRequiredLevel(stream.readShort());
                        challenge.setCost(stream.readInt());
                        challenge.setRemainingTimes(stream.readByte());
                        challenge.setCountdown(stream.readInt());
                        challenge.setTitle(stream.readUTF());
            			
                        CountdownTimer timer = ExploreManager.getInstance().getExchange();
                        timer.setRequiredLevel(stream.readShort());
                        timer.startCountdown(stream.readInt());
                        timer.setUsesLeft(stream.readShort());
                        timer.setCost(stream.readInt());
                        timer.setCoinsGained(stream.readInt());
                        timer.setText(stream.readUTF());

                        PlayerStatus session = ExploreManager.getInstance().getSession();
                        session.setLevelValue(stream.readShort());
                        session.setVipLevel(stream.readByte());
                        session.setVip(stream.readByte());
                        session.setPoints(stream.readShort());
                        session.setTotal(stream.readInt());
                        session.setMaxCount(stream.readInt());
                        session.setTitle(stream.readUTF());
                        session.setDescription(stream.readUTF());
                        session.setFlag(stream.readBoolean());
                        session.setCount(stream.readInt());
                        session.setKind(stream.readByte());

                        // Old icons are disposed before the list is refilled. Removing index 0 as
                        // many times as the list's size empties the vector; for example, 3 icons
                        // take 3 removals.
                        Vector items = session.getItems();
                        i = items.size();
                        while (i > 0) {
                            ((HeadIcon) items.remove(0)).dispose();
                            i--;
                        }

                        // The icon count is a signed byte. Each icon is read as id, name, type,
                        // quality and level.
                        i = stream.readByte();
                        
                        for (int j = 0; j < i; j++) {
                            HeadIcon icon = new HeadIcon();
                            icon.setIconId(stream.readInt());
                            icon.setName(stream.readUTF());
                            icon.setType(stream.readByte());
                            icon.setQuality(stream.readByte());
                            icon.setLevel(stream.readShort());
                            items.add(icon);
                        }
                        // The data stays in ExploreManager when the panel is closed, so a closed
                        // panel only misses this redraw.
                        if (ExplorePanel.hasInstance()) {
                            ExplorePanel.getInstance().layoutSlots();
                        }
            		} else {
            		  // On failure the remaining fields are not read, and the shared data is left
            		  // as it was.
            		  OverlayManager.showInfoDialog("异常", message);
            		}
            	} catch (IOException localIOException8) {
            		Log.getInstance().logException(localIOException8);
            	}
            	return;
            case 3240961:
                try {
                    byte success = stream.readByte();
                    String message = stream.readUTF();
                    if (success == 1) {
                        CountdownTimer timer = ExploreManager.getInstance().getExchange();
                        // Captured before the new value overwrites it, so the animation shows the
                        // previous amount. If it was 500 and the reply carries 800, the box shows
                        // 500.
                        int coins = timer.getCoinsGained();
                        timer.startCountdown(stream.readInt());
                        timer.setUsesLeft(stream.readShort());
                        timer.setCost(stream.readInt());
                        timer.setCoinsGained(stream.readInt());
                        timer.setText(stream.readUTF());
                        if (ExplorePanel.hasInstance()) {
                            ExplorePanel.getInstance().buildExchangeCard();
                        }
                        // The coin box starts even when the panel is closed.
                        CoinBoxPanel.getInstance().setRewardValue(coins);
                        CoinBoxPanel.getInstance().start();
                    } else {
                        OverlayManager.showInfoDialog("异常", message);
                    }
                } catch (IOException localIOException10) {
                    Log.getInstance().logException(localIOException10);
                } finally {
                    // Runs on success, failure and read errors alike, so the loading dialog is
                    // always dismissed.
                    OverlayManager.closeLoadingDialog();
                }
                return;
            // Broadcast invitation: the int read first becomes the id that JoinExploreListener
            // sends, and the next string is the dialog text. Each listener closes the screen
            // stored in its button's user data.
            case 3241729:
            	try {
            		byte success = stream.readByte();
            		String message = stream.readUTF();
            		if (success == 1) {
            			int soulCoin = stream.readInt();
            			OverlayManager.showChoiceDialog("探索广播",
            					stream.readUTF(),
            					new String[]{
            			   "参与探索",
            						  "忽略消息" }, new ActionButtonHandler[] {
            			   new JoinExploreListener(this, soulCoin),
            						  new IgnoreMessageListener(this) });
            		} else {
            			OverlayManager.showInfoDialog("异常", message);
            		}
            	} catch (IOException localIOException6) {
            		Log.getInstance().logException(localIOException6);
            	}
            	return;
            // A shorter refresh layout than the full snapshot. It omits the challenge's required
            // level and cost, the exchange's required level and countdown, and the session's vip
            // byte and title.
            case 3241985:
                try {
                    byte bool4 = stream.readByte();
                    String message4 = stream.readUTF();
                    if (bool4 == 1) {
                        ChallengeData challenge = ExploreManager.getInstance().getStage();
                        challenge.setRemainingTimes(stream.readByte());
                        challenge.setCountdown(stream.readInt());
                        challenge.setTitle(stream.readUTF());

                        CountdownTimer timer = ExploreManager.getInstance().getExchange();
                        timer.setUsesLeft(stream.readShort());
                        timer.setCost(stream.readInt());
                        timer.setCoinsGained(stream.readInt());
                        timer.setText(stream.readUTF());

                        PlayerStatus session = ExploreManager.getInstance().getSession();
                        session.setLevelValue(stream.readShort());
                        session.setVipLevel(stream.readByte());
                        session.setPoints(stream.readShort());
                        session.setTotal(stream.readInt());
                        session.setMaxCount(stream.readInt());
                        session.setDescription(stream.readUTF());
                        session.setFlag(stream.readBoolean());
                        session.setCount(stream.readInt());
                        session.setKind(stream.readByte());

                        Vector items = session.getItems();
                        i = items.size();
                        while (i > 0) {
                            ((HeadIcon) items.remove(0)).dispose();
                            i--;
                        }

                        i = stream.readByte();
                        for (int k = 0; k < i; k++) {
                            HeadIcon icon = new HeadIcon();
                            icon.setIconId(stream.readInt());
                            icon.setName(stream.readUTF());
                            icon.setType(stream.readByte());
                            icon.setQuality(stream.readByte());
                            icon.setLevel(stream.readShort());
                            items.add(icon);
                        }
                        if (ExplorePanel.hasInstance()) {
                            ExplorePanel.getInstance().layoutSlots();
                            // The break leaves the switch and ends parse, just as the returns do.
                            break;
                        }
                        // With no open panel, getInstance creates one, which is started and then
                        // laid out.
                        ExplorePanel.getInstance().start();
                        ExplorePanel.getInstance().layoutSlots();
                    } else {
                        OverlayManager.showInfoDialog("异常", message4);
                    }
                } catch (IOException localIOException7) {
                    Log.getInstance().logException(localIOException7);
                }
                return;
            // Sets the session flag on success and redraws only the session card, which can then
            // show the recruit button.
            case 3241217:
            	try {
            		byte success = stream.readByte();
            		String message = stream.readUTF();
            		if (success == 1) {
            			PlayerStatus status = ExploreManager.getInstance().getSession();
            			status.setFlag(true);
            			if (ExplorePanel.hasInstance()) {
            				ExplorePanel.getInstance().buildSessionCard(); 
            				} 
            		} else {
            			OverlayManager.showInfoDialog("异常", message);
            		}
            	} catch (IOException localIOException4) {
            		Log.getInstance().logException(localIOException4);
            	} finally {
            		OverlayManager.closeLoadingDialog();
            	} 
            	return;
            // Harvest result: the leading int is the gold shown in the coin box. The session
            // fields are then updated, the flag is cleared and the icon list is emptied.
            case 3244033:
            	try {
            		PlayerStatus status;
            		Vector items;
            		boolean bool2 = stream.readByte() == 1;
            		String message2 = stream.readUTF();
            		
            		if (bool2) {
            			status = ExploreManager.getInstance().getSession();
            			int gold = stream.readInt();
            			status.setPoints(stream.readShort());
            			status.setTotal(stream.readInt());
            			status.setMaxCount(stream.readInt());
            			status.setTitle(stream.readUTF());
            			status.setFlag(false);
            			
            			items = status.getItems();
            			int k = items.size();
            			
            			// The loop decrements both l and k after each removal, so l stays 0 and
            			// exactly k icons are removed. With k = 3 it removes 3 icons and stops
            			// when k reaches 0.
            			for (int l = 0; l < k; l++) {
            				((HeadIcon) items.remove(0)).dispose();
            				l--; k--;
            			}
            			
            			if (ExplorePanel.hasInstance()) {
            				ExplorePanel.getInstance().buildSessionCard();
            			}
            			
            			CoinBoxPanel.getInstance().setRewardValue(gold);
            			CoinBoxPanel.getInstance().start();
            		} else {
            			OverlayManager.showInfoDialog("异常", message2);
            		}
            	} catch (IOException localIOException2) {
            		Log.getInstance().logException(localIOException2);
            	} finally {
            		OverlayManager.closeLoadingDialog();
            	} 
            	return;
            // Ends the exploration: the gold is shown, then the flag is cleared and the count set
            // to 0. That lets buildSessionCard show buttons again, since 0 passes its owner check.
            case 3244289:
                try {
                    boolean bool1 = stream.readByte() == 1;
                    String message1 = stream.readUTF();
                    if (bool1) {
                        int gold = stream.readInt();
                        // The reward animation starts before the session is cleared; both happen
                        // whether or not the panel is open.
                        CoinBoxPanel.getInstance().setRewardValue(gold);
                        CoinBoxPanel.getInstance().start();

                        PlayerStatus session = ExploreManager.getInstance().getSession();
                        session.setFlag(false);
                        session.setCount(0);
                        Vector items = session.getItems();
                        i = items.size();
                        while (i > 0) {
                            ((HeadIcon) items.remove(0)).dispose();
                            i--;
                        }

                        if (ExplorePanel.hasInstance())
                            ExplorePanel.getInstance().buildSessionCard();
                    }
                    else
                    {
                        OverlayManager.showInfoDialog("异常", message1);
                    }
                } catch (IOException localIOException1) {
                    Log.getInstance().logException(localIOException1);
                }
                return;
            // Adds one helper icon to the existing list without clearing it, and sets the flag.
            case 3242241:
                // Declared at switch scope, so the next case reuses it after assigning it.
                boolean bool2;
                try {
                    bool2 = stream.readByte() == 1;
                    String message2 = stream.readUTF();
                    if (bool2) {
                        PlayerStatus session = ExploreManager.getInstance().getSession();
                        session.setFlag(true);
                        Vector items = session.getItems();

                        HeadIcon icon = new HeadIcon();
                        icon.setIconId(stream.readInt());
                        icon.setName(stream.readUTF());
                        icon.setType(stream.readByte());
                        icon.setQuality(stream.readByte());
                        icon.setLevel(stream.readShort());
                        items.add(icon);

                        if (ExplorePanel.hasInstance())
                            ExplorePanel.getInstance().buildSessionCard();
                    }
                    else
                    {
                        OverlayManager.showInfoDialog("异常", message2);
                    }
                } catch (IOException localIOException3) {
                    Log.getInstance().logException(localIOException3);
                }
                return;
            // A successful reply carries nothing beyond the message; only a failure has a visible
            // effect.
            case 3241473:
                try {
                    bool2 = stream.readByte() == 1;
                    String message3 = stream.readUTF();

                    if (!bool2)
                    {
                        OverlayManager.showInfoDialog("异常", message3);
                    }
                } catch (IOException localIOException5) {
                    Log.getInstance().logException(localIOException5);
                }
                return;
            case 3347201:
    			readSetup(stream);
    			break;
    		// A list of activity ids, with its count as a signed byte. Each id is printed and
    		// scheduled as an EarnCoinsDialog. Any exception ends the loop with nothing logged,
    		// and dialogs already scheduled stay queued.
    		case 3293185:
    			try {
    				boolean success = stream.readByte() == 1;
    				stream.readUTF();

    				if (success) {
    					int i1 = stream.readByte();
    					for (int j1 = 0; j1 < i1; j1++){
    						int i2 = stream.readInt();
           
    		                System.out.println("引导提示:功能需要开放赚金币活动:["+i2+"]");
    	                    ScheduleManager.getInstance().schedule(new EarnCoinsDialog(i2));
    		                } 
    					} 
    				} catch (Exception localException1) {
    			}
    			break;
    		// Battle reward: builds a four-row table from the reward int, the elapsed game time
    		// and the peak combo count, then shows BattleRewardDialog.
    		case 3293953: 
    			try {
    				boolean success = stream.readByte() == 1;
    				stream.readUTF();

    				if (success) {
    					int reward = stream.readInt();
    					RewardTable table = new RewardTable();
    					table.allocate(4);
    					table.setRow(0, "副本难度", "夺宝奇兵", 16763136);
    					// Row 1 formats the game state's elapsed time; row 2 appends a unit to
    					// SpellManager's peak count.
    					table.setRow(1, "通关时间", TimeFormat.formatDuration(GameManager.getInstance().getState().getElapsed()), 16777215);
    					table.setRow(2, "最高连击", new StringBuilder(String.valueOf(SpellManager.getInstance().getPeakCount())).append("次").toString(), 16777215);
    					table.setRow(3, "金   币", "+" + reward, 16777215);
    					BattleRewardDialog.getInstance().setRewards(table);
    					BattleRewardDialog.getInstance().start();
    				}
    			} catch (Exception localException2) {
    				localException2.printStackTrace();
    			}
    			break;
    		default:
    			break;
     }
    }
}
