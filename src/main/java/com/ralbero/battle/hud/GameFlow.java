/*
 * Runs the client side of entering and leaving a stage through the BattleUi callbacks. hide()
 * registers guide scripts with a RefreshHandler callback, and if it registered none it calls
 * startStage(), which runs the hotkey guide or falls back to showStageScreen(). onBattleEnd()
 * builds the stage widgets, starts a sync task and sets state to 1. onBattleStart() cancels that
 * task, stops damage reports and sets state back to 0. The static helpers keep no state of their
 * own and work only through the shared managers (ObjectPool, QuestManager, TriggerManager and
 * others).
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.app.sound.SoundManager;
import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Container;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.control.BattleUi;
import com.ralbero.battle.control.ClockBar;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.config.AppConfig;
import com.ralbero.config.ClientBootstrap;
import com.ralbero.config.TongResourceSet;
import com.ralbero.ui.equipupgrade.EliteTaskGuideDialog;
import com.ralbero.ui.equipupgrade.TipDialog;
import com.ralbero.ui.hud.HeadTextRenderer;
import com.ralbero.ai.strategy.StrategyDispatcher;
import com.ralbero.ai.strategy.TimerStrategy;
import com.ralbero.game.event.ui.ActivityWindow;
import com.ralbero.announce.AnnouncePanel;
import com.ralbero.autofight.BattleInfoPanel;
import com.ralbero.activity.challenge.CurrencyBarPanel;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentScreen;
import com.ralbero.b.a.a.a.b.ambush.CrisisPanel;
import com.ralbero.b.a.a.a.b.ambush.GameState;
import com.ralbero.b.a.a.a.b.ambush.RankBoardPanel;
import com.ralbero.b.a.a.a.b.aw.advance.DungeonPanel;
import com.ralbero.b.a.a.a.b.aw.advance.MoveAction;
import com.ralbero.southerngate.challenge.InfoBarPanel;
import com.ralbero.southerngate.challenge.PursuitAction;
import com.ralbero.b.a.a.a.b.enhance.NewFunctionWindow;
import com.ralbero.quest.DamageTextLayer;
import com.ralbero.quest.OptionSprite;
import com.ralbero.quest.QuestGuidePanel;
import com.ralbero.quest.QuestMenuButton;
import com.ralbero.quest.QuestTaskRef;
import com.ralbero.game.client.app.module.feature.combat.BattleFailTips;
import com.ralbero.game.client.app.module.feature.combat.DamageReportQueue;
import com.ralbero.battle.pass.BattleWinDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.b.a.character.ui.RoleNameHolder;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.session.RoleInfo;
import com.ralbero.session.ScreenManager;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Widget;

import java.util.Random;
import java.util.Vector;

public final class GameFlow implements BattleUi {
	/**
	 * The current sync task. startNewTask() sets it to a BattleSyncTask and the inactive branch of
	 * onBattleEnd() sets it to a PositionSyncTask; onBattleStart() cancels it and sets it to null.
	 */
	private ScheduledTask task;
	/**
	 * Assigned by refresh() only for stage types 1 and 2; otherwise it keeps its last value, which
	 * starts as null.
	 */
	private QuestGuidePanel hud=null;
	/**
	 * 0 after construction and after onBattleStart(), 1 once onBattleEnd() has finished;
	 * getState() returns it.
	 */
	private byte state=0;
	/**
	 * The most recently constructed GameFlow, or null until a constructor has run.
	 */
	private static GameFlow instance = null;

	public GameFlow() {
		// Each construction replaces the shared instance, so getInstance() returns the newest
		// GameFlow.
		instance = this;
	}

	public static GameFlow getInstance() { return instance; }

	// Releases the next pending unit group, or hands it to the trigger manager when it still has capacity.
	static boolean flushPending() {
		// Returns false and changes nothing when no group is pending; only one group is polled per
		// call, so draining several groups needs repeated calls.
		boolean issended = false;
		if (ObjectPool.getInstance().pendingCount() > 0) {
			Container container = ObjectPool.getInstance().pollPending();
			// With capacity 0 or less, each unit is removed from the front, rendered and added to
			// the pool until the container is empty. Then the entity group for every slot id is
			// destroyed through the facade.
			if (container.getCapacity() <= 0) {
		        while (container.getObjectCount() > 0) {
		          BattleUnit s = container.removeFirstObject();
		          s.render();
		          ObjectPool.getInstance().add(s);
		        }
		        for (int j=0;j<container.getSlots().length;j++) {
		          GameRegistry.getInstance().getFacade().destroyEntityGroup(container.getSlots()[j]);
		        }
		    } else {
		          // With positive capacity, the capacity serves as both the trigger id and the
		          // GuideScripts key. The container is passed to a TaskQueueFlusher callback
		          // instead of being drained here.
		          TriggerManager.getInstance().registerWithCallback(
		                            container.getCapacity(),
		                            (new GuideScripts()).getScript(container.getCapacity()),
		                            new TaskQueueFlusher(container));
		          // The suspended flag is cleared only after the callback has been registered.
		          TriggerManager.getInstance().setSuspended(false);
		    }

		    // Runs in both branches, so any call that finds a pending group starts the damage
		    // report queue and returns true.
		    DamageReportQueue.getInstance().start();
		    issended=true;
		}

		return issended;
  	}

	// Marks the unit tied to the first quest that is in progress or ready to be handed in.
	static void selectQuestTarget() {
		// Quests are checked in list order and the first qualifying quest ends the loop. If its
		// unit is not in the pool, the selection stays unchanged.
		int i = 0;
		while (i < QuestManager.getInstance().getQuests().size()) {
			Quest quest = QuestManager.getInstance().getQuests().elementAt(i);
			// Status 1 with kind 2 or 4 selects the quest's accept unit.
			if (quest.getStatus() == 1 && (quest.getKind() == 2 || quest.getKind() == 4)) {
				BattleUnit sprite = ObjectPool.getInstance().findById(quest.getAcceptNpcId());
				if (sprite != null) {
					GameManager.getInstance().getPlayerStats().setSelected(sprite);
				}
				break;
			}
			// && binds tighter than ||, so a quest is skipped unless it has status 3 and kind 3 or
			// 4. Example: status 3, kind 4 falls through to the submit unit; status 3, kind 2 is
			// skipped. Kind 4 qualifies under both statuses, each time for a different unit.
			if (quest.getStatus() != 3 || quest.getKind() != 3 && quest.getKind() != 4) {
				i++;
				continue;
			}
			BattleUnit sprite = ObjectPool.getInstance().findById(quest.getSubmitNpcId());
			if (sprite != null) {
				GameManager.getInstance().getPlayerStats().setSelected(sprite);
			}
			break;
		}
	}

	// Shows the team wiped out tips once the player is down and no other teammate is left alive.
	static void showTeamWipeTips() {
		// Does nothing at all while the win dialog is open.
		if (!BattleWinDialog.isOpen()) {
			boolean hasTeam = false;
			// If every slot is empty there is no team, and no tips are shown.
			for (int i=0;i<ShortcutSlots.getInstance().getSlots().length;i++) {
				if (ShortcutSlots.getInstance().getSlots()[i] != null) {
					hasTeam = true;
					break;
				}
			}
			if (hasTeam) {
				// Returns as soon as an occupied, unlocked slot holds someone other than the
				// player. Tips therefore need every other occupied slot to be locked.
				for (int i=0;i<ShortcutSlots.getInstance().getSlots().length;i++) {
					if (ShortcutSlots.getInstance().getSlots()[i] != null && ShortcutSlots.getInstance().getSlots()[i].getId()
							!= GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()
							&& !ShortcutSlots.getInstance().getSlots()[i].isLocked()) {
						return;
					}
				}
				// The dialog is checked again here together with the player's max hp value being 0
				// or less.
				if (GameManager.getInstance().getPlayerStats().getPlayer().getMaxHpValue() <= 0 && !BattleWinDialog.isOpen()) {
					RewardTable msg = new RewardTable();
					// Two rows: row 0 is fixed and row 1 is one of two alternatives.
					msg.allocate(2);
					msg.setRow(0, "", "\u961f\u4f0d\u8986\u706d", 16773120);
					// nextInt() % 2 is -1, 0 or 1, and abs maps it to 0 or 1. Example: nextInt() =
					// -7 gives -1, abs gives 1, so the else text is used. Each alternative appears
					// about half the time.
					if (Math.abs(new Random().nextInt() % 2) == 0) {
						msg.setRow(1, "", "\u63d0\u9ad8\u81ea\u5df1\u7684\u6218\u6597\u529b\u5f88\u91cd\u8981", 16777215);
					} else {
						msg.setRow(1, "", "\u961f\u53cb\u7684\u7b49\u7ea7\u4e5f\u5f88\u91cd\u8981", 16777215);
					}
					// The data is set before start() so that the dialog starts with these rows.
					BattleWinDialog.getInstance().setData(msg);
					BattleWinDialog.getInstance().start();
				}
			}
		}
	}



	///////////////////////////////////////////////////////
	final void startStage() {
    	// The listener is installed before any guide can start, so a guide begun below is already
    	// wired to this GameFlow.
    	TutorialGuide.getInstance().setListener(new StateListener(this));
    	// The three level tests cover every level, so startHotkeyGuide() runs exactly once.
    	// showStageScreen() runs whenever it returns false. Only below level 6 does a started
    	// guide also stop the cloud scene.
    	if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel()<6) {
      		if (!TutorialGuide.getInstance().startHotkeyGuide()){
        		showStageScreen();
      		}else {
	     		CloudScene.getInstance();
	     		CloudScene.stopAll();
      		}
    	}else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel()==6) {
			if (!TutorialGuide.getInstance().startHotkeyGuide()){
      			showStageScreen();
      		}
		}else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel()>6) {
      		if (!TutorialGuide.getInstance().startHotkeyGuide()) {
				showStageScreen();
			}
		}
 	}

	final void showStageScreen() {
		// Type 4 gets an EmpowermentScreen. Types 3, 5, 6, 8, 10, 11, 12, 15, 16, 17 and 18 get a
		// BattleScreen. Any other type, for example 7, leaves sc null and nothing is registered.
		AnimatedScreen sc=null;
		if(GameManager.getInstance().getState().getStageType()==3){
			 	sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==15){
			 	sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==16){
			 	sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==4){
				sc=new EmpowermentScreen();
		}else if(GameManager.getInstance().getState().getStageType()==5){
				sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==6) {
		        sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==12){
				sc=new BattleScreen();
	  	}else if(GameManager.getInstance().getState().getStageType()==10){
				sc=new BattleScreen();
	  	}else if(GameManager.getInstance().getState().getStageType()==11){
				sc=new BattleScreen();
	  	}else if(GameManager.getInstance().getState().getStageType()==17){
				sc=new BattleScreen();
	  	}else if(GameManager.getInstance().getState().getStageType()==18){
				sc=new BattleScreen();
		}else if(GameManager.getInstance().getState().getStageType()==8){
				sc=new BattleScreen();
		}
		// The screen reports to a PacketStateListener bound to this GameFlow and is added as a
		// trigger listener.
		if (sc != null) {
			sc.setListener(new PacketStateListener(this));
			TriggerManager.getInstance().addListener(sc);
		}
	}

	final void startNewTask() {
		// Replaces the task reference with a BattleSyncTask bound to this GameFlow and schedules
		// it; both startable paths in onBattleEnd() call this.
		task = new BattleSyncTask(this);
		task.schedule();
	}

	static void sendSpriteList() {
		// Collects the pool's type 3 units that are not moving, in pool order.
		Vector sprites = new Vector();
		for (int i=0;i<ObjectPool.getInstance().getObjects().size();i++) {
			BattleUnit sprite = (BattleUnit)ObjectPool.getInstance().getObjects().elementAt(i);
			if (!sprite.isMoving() && sprite.getUnitType() == 3) {
				sprites.add(sprite);
			}
		}
		// Packet 12552 is sent only when at least one unit qualifies. Its trailer holds an int
		// count, then one long unit id per unit. Example: two units give the int 2 followed by two
		// longs.
		if (sprites.size() > 0) {
			Packet pk = Packet.create(12552);
			pk.getTrailer().writeInt(sprites.size());
			for (int i=0;i<sprites.size();i++) {
				BattleUnit sprite = (BattleUnit)sprites.elementAt(i);
				pk.getTrailer().writeLong(sprite.getUnitId());
			}
			pk.send();
		}

	}


	//////////////////////////////////////////////////////////////
	@Override
	public final void setMapPos(int x,int y) {
		OverlayManager.getOverlayHost().setMapPos(x,y);
	}
	@Override
	public final void addUnit(BattleUnit sprite) {
		// Components attach in this order for every unit; BattleFailTips is added only in an active
		// (battle) state.
		sprite.setOwnerCallback(new StrategyDispatcher());
		if(GameManager.getInstance().getState().isActive()) {
			sprite.addListener(new BattleFailTips(sprite));
		}
		sprite.addEffect(new OptionSprite("SpriteRender.Option", sprite));
		sprite.addEffect(new DamageTextLayer("SpriteDamage.Option", sprite));
		// Unit types 1, 2, 4 and 5 get the "vip" HeadTextRenderer; type 3 and other types do not.
		if(sprite.getUnitType() == 1||sprite.getUnitType() == 4 || sprite.getUnitType() == 2||sprite.getUnitType() == 5) {
			sprite.addEffect(new HeadTextRenderer("vip", sprite));
		}
		// Only type 3 units get stage-specific listeners: PursuitAction in stage 17 and MoveAction
		// in stage 18. Stage 12 adds none.
		if (GameManager.getInstance().getState().getStageType() == 12) {
			if (sprite.getUnitType() == 3) {
		        AppConfig.isEnabled();
			}
		} else if (GameManager.getInstance().getState().getStageType() == 17) {
			if (sprite.getUnitType() == 3) {
		        sprite.addListener(new PursuitAction(sprite));
		   }
		} else if (GameManager.getInstance().getState().getStageType() == 18) {
			if (sprite.getUnitType() == 3) {
		        sprite.addListener(new MoveAction(sprite));
		   }
		}

		// A type 4 unit whose getLastAttackTime equals the current player's unit id becomes the
		// player stats' owner. The player is read only for type 4 units.
		if (sprite.getUnitType() == 4 && sprite.getLastAttackTime() == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) {
	            	GameManager.getInstance().getPlayerStats().setOwner(sprite);
		}
	}
	@Override
 	public final void showMessage(String text) {
		// The overlay is reset with null before the FloatingText starts; onBattleEnd() later
		// installs a StateChangeListener through the same call.
		OverlayManager.updateOverlay(null);
		FloatingText hs = new FloatingText(text, 0xFF0000, 0);
		hs.start();
	}
	@Override
	public final void setTurnOrder(long[] ids) {
		// Skipped while the hud state is 1 or the boss type is 0. Only the first unit whose
		// animation frame equals the boss type gets the bounds. Every id is expected to resolve
		// in the pool.
		if(BattleHud.getInstance().getState() != 1) {
			short mvp=GameManager.getInstance().getState().getBossType();
			if (mvp==0) return;

			// Example: for ids {5, 9}, if only unit 9's frame equals mvp, unit 9 becomes the boss.
			// If no frame matches, the existing boss is left as it was.
			for (int i=0;i<ids.length;i++) {

				BattleUnit sprite = ObjectPool.getInstance().findById(ids[i]);
				if (sprite.getAnimFrame()==mvp) {
					BattleHud.getInstance().setBoss(sprite);
					break;
				}
			}
		}
	}
	@Override
	public final void showAttack(String text) {
		// Same steps and arguments as showMessage(): the overlay is reset, then a FloatingText is
		// started.
		OverlayManager.updateOverlay(null);
		FloatingText hs = new FloatingText(text, 0xFF0000, 0);
		hs.start();
	}
	@Override
  	public final void onBattleStart() {
		// The task is cancelled and dropped first, then the player's flag is cleared. The player is
		// kept for the scene loaders that follow; only the selected unit is dropped.
		if (task != null) {
		      task.cancel();
		      task = null;
		}
		if (GameManager.getInstance().getPlayerStats().getPlayer() != null) {
		      GameManager.getInstance().getPlayerStats().getPlayer().setFlagFalse();
		}

		// Stops the queue that flushPending() and onBattleEnd() start; the state goes back to 0 so
		// getState() reports it.
		DamageReportQueue.getInstance().stop();
		GameManager.getInstance().getPlayerStats().setSelected(null);
		state=0;
	}

	/**
	 * An active (battle) state builds the battle HUD and sync; otherwise the header panel and a
	 * PositionSyncTask are set up. Stage-type widgets, quest effects, the clock bar and the role
	 * report follow in both cases.
	 */
	@Override
 	public final void onBattleEnd() {

		// Zoom and one-time bootstrap run before either branch, so both active and inactive stages
		// get them.
		GameRegistry.getInstance().getFacade().setZoom(TongResourceSet.getInstance().getScale());
		ClientBootstrap.initOnce();
		if(GameManager.getInstance().getState().isActive()) {
			SoundManager.getInstance().playMode((byte) 1);
			// disableSoundEffects() runs in both sub-branches; only an attacking state that is not
			// pending also sets the player's flag.
			if(GameManager.getInstance().getState().isAttacking())
			{
				GameRegistry.getInstance().getFacade().disableSoundEffects();
				if(!GameManager.getInstance().getState().isPending())
				{
				   GameManager.getInstance().getPlayerStats().getPlayer().setFlagTrue();
				}
			} else {
				GameRegistry.getInstance().getFacade().disableSoundEffects();
			}
			// Map 110000 gets a non-attacking status panel and hidden clouds. Map 110001 gets no
			// panels here. Every other map builds panels according to whether the state is
			// attacking.
			if(GameManager.getInstance().getState().getMapId() ==110000) {
				CloudScene.getInstance().getContentArea().addChild(new PlayerStatusPanel(false));
				CloudScene.getInstance().setCloudVisible(false);
			} else if(GameManager.getInstance().getState().getMapId() !=110001) {

	          	if(GameManager.getInstance().getState().isAttacking()) {
	                CloudScene.getInstance().getContentArea().addChild(new PlayerStatusPanel(true));
	                CloudScene.getInstance().getContentArea().addChild(new BattlePlayerPanel());
	                CloudScene.getInstance().addWidget((Widget) AutoHintPanel.getInstance());
	            } else {

	                CloudScene.getInstance().getContentArea().addChild(new PlayerStatusPanel(false));
	                CloudScene.getInstance().addWidget((Widget) AutoHintPanel.getInstance());
	            }
	           	// BattleControlPanel is added, with exit and auto enabled, at level 6 or below in
	           	// every case. Above level 6 it is added only when the stage type is neither 6 nor
	           	// 8. Example: level 10 in stage 6 gets no control panel.
	           	if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel()<6) {
					BattleControlPanel.getInstance().enableExit();
					BattleControlPanel.getInstance().enableAuto();
					CloudScene.getInstance().addWidget((Widget) BattleControlPanel.getInstance());
	            } else if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel()==6) {

					BattleControlPanel.getInstance().enableExit();
					BattleControlPanel.getInstance().enableAuto();
					CloudScene.getInstance().addWidget((Widget) BattleControlPanel.getInstance());
	           	} else if (GameManager.getInstance().getState().getStageType() != 6
	           			&& GameManager.getInstance().getState().getStageType() != 8) {
					BattleControlPanel.getInstance().enableExit();
	               	BattleControlPanel.getInstance().enableAuto();
					CloudScene.getInstance().addWidget((Widget) BattleControlPanel.getInstance());
	            }
	            // Clouds are hidden below level 3 and shown from level 3 upward.
	            if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 3) {
	               CloudScene.getInstance().setCloudVisible(false);
	            } else {
	               CloudScene.getInstance().setCloudVisible(true);
	            }
	        }
			// In a started state the sync sequence runs only on map 110000 with a positive session
			// id, and it first registers that session's guide script. A state that is not started
			// runs the same sequence without registration and also sends packet 12615.
			if(GameManager.getInstance().getState().isStarted()) {
				if (GameManager.getInstance().getState().getSessionId() > 0) {
			  		if(GameManager.getInstance().getState().getMapId()==110000) {
					   	TriggerManager.getInstance().register(
				                          GameManager.getInstance().getState().getSessionId(),
				                          (new GuideScripts()).getScript(GameManager.getInstance().getState().getSessionId()));
					   	CloudScene.getInstance();
					   	CloudScene.stopAll();
					   	sendSpriteList();
					   	CloudScene.getInstance().startPing();
			      		DamageReportQueue.getInstance().start();
			      		startNewTask();
			      	}
				}
			}else{
	         	CloudScene.getInstance();
	         	CloudScene.stopAll();
	           	sendSpriteList();
	         	CloudScene.getInstance().startPing();
		        DamageReportQueue.getInstance().start();
			    startNewTask();
	         	Packet.create(12615).send();
	        }
			// Both paths end by showing the head bar and adding BattleHud to the scene.
			BattleHud.getInstance().showHeadBar();
	       	CloudScene.getInstance().addWidget((Widget) BattleHud.getInstance());
	       	// A player with max hp 0 or less is frozen; action points are reset to 0 in either
	       	// case.
	       	if( GameManager.getInstance().getPlayerStats().getPlayer().getMaxHpValue() <= 0) {
	          	GameManager.getInstance().getPlayerStats().getPlayer().markFrozen();
	       	}
	       	GameManager.getInstance().getPlayerStats().getPlayer().setActionPoints(0);
	    } else {
	       	// A positive session id registers its guide script here without a callback, whereas
	       	// hide() registers with a RefreshHandler.
	       	int sid = GameManager.getInstance().getState().getSessionId();
	       	if (sid > 0) {
	            TriggerManager.getInstance().register(sid, (new GuideScripts()).getScript(sid));
	        }
	     	SoundManager.getInstance().playMode((byte) 2);
	      	CloudScene.getInstance().getContentArea().addChild(new PlayerHeaderPanel());
	      	CloudScene.getInstance().startPing();
	       	// The PositionSyncTask replaces the task reference. markPending() sets the flag that
	       	// the active branch tests with isPending() before setting the player's flag.
	       	task = new PositionSyncTask(this);
	       	task.schedule();
	      	Packet.create(12615).send();
	       	GameManager.getInstance().getState().markPending();
	       	// Below level 20 TipDialog is scheduled unless NewFunctionWindow.isOpen()
	       	// returns true. Levels 20 and 21 get the elite guide only at quality 15 with a current
	       	// quest whose name has the given prefix, and TipDialog at any other quality. Levels 22
	       	// to 30 always get TipDialog, and above 30 nothing is scheduled.
	       	if (TongResourceSet.getInstance().getQuality() > 0) {
	       		if( GameManager.getInstance().getPlayerStats().getPlayer().getLevel()< 20) {
	                if (!NewFunctionWindow.isOpen()) {
	                   ScheduleManager.getInstance().schedule(TipDialog.getInstance());
	                }
	          	} else if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel()<22) {
	                if( TongResourceSet.getInstance().getQuality() == 15 ) {
	                   if(QuestManager.getInstance().getCurrent()!=null&&QuestManager.getInstance().getCurrent().getName().startsWith("\u7cbe\u82f1")) {
		                  ScheduleManager.getInstance().schedule(EliteTaskGuideDialog.getInstance());
		               }
	                } else {
	                   ScheduleManager.getInstance().schedule(TipDialog.getInstance());
	                }
	            } else if( GameManager.getInstance().getPlayerStats().getPlayer().getLevel() <= 30) {
	               ScheduleManager.getInstance().schedule(TipDialog.getInstance());
	            }
	            // Quality is reset to 0 after the tip checks, so this block runs again only after
	            // the quality becomes positive.
	            TongResourceSet.getInstance().setQuality((byte)0);
	        }
	    }
		// Only one stage-type widget is added. Types 12, 17 and 18 are offset from (screenWidth -
		// 530) / 2; for example, a width of 960 gives 215 + 80 = 295 for types 12 and 18, and 305
		// for type 17. Type 7 uses screenWidth - 260.
		if(GameManager.getInstance().getState().getStageType() == 7) {
			CloudScene.getInstance().addWidget((Widget)
				new ActivityWindow(DefaultPlatform.getDefault().getScreenWidth()-260));
		} else if(GameManager.getInstance().getState().getStageType() ==  12) {
	        AppConfig.isEnabled();
	        GameManager.getInstance().getState().setKillCount(GameManager.getInstance().getState().getKillCount());
			// Stage 12 starts with its cost set to 0.
			GameManager.getInstance().getState().setCost((short)0);
	        CloudScene.getInstance().addWidget((Widget)
	            new CurrencyBarPanel((DefaultPlatform.getDefault().getScreenWidth()-530)/2+80));
	    } else if(GameManager.getInstance().getState().getStageType() ==9) {
			CloudScene.getInstance().addWidget((Widget)
				new CrisisPanel());
		} else if(GameManager.getInstance().getState().getStageType() ==10) {
			CloudScene.getInstance().addWidget((Widget)
				new RankBoardPanel());
		} else if(GameManager.getInstance().getState().getStageType() ==17) {
			CloudScene.getInstance().addWidget((Widget)
				new InfoBarPanel((DefaultPlatform.getDefault().getScreenWidth()-530)/2+90));
		}else if(GameManager.getInstance().getState().getStageType() ==18) {
			CloudScene.getInstance().addWidget((Widget)
				new DungeonPanel((DefaultPlatform.getDefault().getScreenWidth()-530)/2+80));
		}
		else if(GameManager.getInstance().getState().getStageType() ==2) {
			// Stage 2 closes every window and resets GameState only while it is active.
			WindowManager.getInstance().closeAll();
			if(GameState.isActive()){
				GameState.getInstance().reset();
			}
		}

		// Centred at (screenWidth - 118) / 2, for example 421 at width 960; stage 12 never gets
		// this panel.
		if(GameManager.getInstance().getState().hasHint()&&GameManager.getInstance().getState().getStageType()!=12) {
			CloudScene.getInstance().addWidget((Widget)
				new BattleInfoPanel((DefaultPlatform.getDefault().getScreenWidth()-118)/2));

		}
		// Replaces the null overlay left by showMessage() or showAttack() with a listener bound to
		// this GameFlow.
		OverlayManager.updateOverlay(new StateChangeListener(this));
		if(GameManager.getInstance().getState().getEventId()==1001) {
	   		GameManager.getInstance().getPlayerStats().getPlayer().setFlagTrue();
		}
		int qid=GameManager.getInstance().getState().getQuestId();
		int mid=GameManager.getInstance().getState().getMapId();
		GameFacade ef=GameRegistry.getInstance().getFacade();
		// Each sprite gets fresh random values: px_0 in [0, 1960), the next argument in [200,
		// 720), and the third px_0 plus [-200, 200). Example: if every Math.random() returns 0.5,
		// the arguments are 980, 460 and 980.
		if(qid==16001) {
  	  		ef.addBobbingImage("1600101.zpng");
	  		int px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600102.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-260,220,0.01F);
  	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600103.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-460,460,0.02F);
	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600104.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,180,0.0F);
	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600105.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-560,160,0.0F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600106.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-160,360,0.02F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1600107.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-360,500,0.0F);
			// Map 110001 also clears effects and shows the clouds; markPanelReady() runs for quest
			// 16001 on any map.
			if (mid==110001) {
				CloudScene.getInstance().clearEffects();
				CloudScene.getInstance().showClouds();
	      	}
   			CloudScene.getInstance().markPanelReady();
		  } else if(qid==14005) {
				CloudScene.getInstance().clearEffects();
		  } else if(qid==14011) {
			int px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401101.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,200,0.01F);
  	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401102.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,600,0.02F);
	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401103.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,580,0.0F);
	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401104.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,460,0.0F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401105.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,160,0.02F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401106.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,500,0.0F);


			px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401105.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,450,0.0F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401104.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,450,0.4F);




			px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401101.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,1200,0.01F);
  	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401102.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,600,0.02F);


	 		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401103.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,880,0.0F);



		  	px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401104.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,360,0.0F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401105.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,160,0.02F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401106.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,700,0.0F);


			px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401105.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,450,0.0F);
	  		px_0=(int)(Math.random()*1960.0);
	  		ef.addSprite("1401104.zpng",px_0,(int)(Math.random()*520.0)+200,(int)(Math.random()*400.0-200.0)+px_0,-60,450,0.4F);





		  }



 		// ClockBar is added on every map except 110000 and 110001.
 		if(GameManager.getInstance().getState().getMapId() !=110000&&GameManager.getInstance().getState().getMapId() !=110001) {
	    	CloudScene.getInstance().getContentArea().addChild(ClockBar.getInstance());
		}

		// The role report is sent only while the GameManager reports running.
		if (GameManager.getInstance().isRunning()) {
            RoleInfo report = new RoleInfo();
            report.setRoleId((int)GameManager.getInstance().getPlayerStats().getOwnerId());
            report.setRoleName(GameManager.getInstance().getPlayerStats().getPlayer().getUnitName());
            report.setRoleLevel(GameManager.getInstance().getPlayerStats().getPlayer().getLevel());
            ScreenManager.getInstance().reportRoleInfo(report);
        }
		// state becomes 1 only after every widget and task is set up, then the action times in
		// TimerStrategy are cleared.
		state=1;
		TimerStrategy.clearActionTimes();
	}

	@Override
	public final void refresh() {
		// A new MenuActionHandler replaces the scene lifecycle on every call.
		CloudScene.getInstance().setLifecycle(new MenuActionHandler());

   		// While enabled, the role names are cleared and the player gets BattleFailTips. Disabling
   		// afterwards stops this block from running again until something re-enables it.
   		if(TongResourceSet.getInstance().isEnabled()) {
	        RoleNameHolder.getInstance().clearEntries();
	        GameManager.getInstance().getPlayerStats().getPlayer().addListener(new BattleFailTips(GameManager.getInstance().getPlayerStats().getPlayer()));
	        TongResourceSet.getInstance().disable();
	    }
	    // One QuestTaskRef is dispatched per quest, in list order.
	    for (short i=0;i< QuestManager.getInstance().getQuests().size();i++) {
	        Quest quest= QuestManager.getInstance().getQuests().elementAt(i);
	        QuestTaskRef.dispatchTask(new QuestTaskRef(quest.getId()));
	    }
    	CloudScene.getInstance().addWidget((Widget) new AnnouncePanel());
   		// Only stage types 1 and 2 get the guide panel, kept in hud, and the quest menu button.
   		if ((GameManager.getInstance().getState().getStageType()==2||GameManager.getInstance().getState().getStageType()==1)) {
   	 	  hud=new QuestGuidePanel(CloudScene.getInstance().getContentArea());
		  CloudScene.getInstance().addWidget(hud);
		  CloudScene.getInstance().addWidget(new QuestMenuButton());
		}
	}
	@Override
	public final void hide() {
		// newBorn records whether any guide script was registered; both registrations share the
		// same RefreshHandler.
		boolean newBorn=false;
		RefreshHandler listener = new RefreshHandler(this);

		if (GameManager.getInstance().getState().getSessionId() > 0) {
	   	   TriggerManager.getInstance().registerWithCallback(
	                                GameManager.getInstance().getState().getSessionId(),
	                                (new GuideScripts()).getScript(GameManager.getInstance().getState().getSessionId()),
	                                listener);
		   newBorn=true;
		}
		// The first quest with status 2, a quest group equal to its extra value and a positive max
		// count has its max count used as trigger id and script key, and the loop stops there.
		// This can happen in addition to the session registration.
		for (int i=0;i< QuestManager.getInstance().getQuests().size();i++) {
	   	  	Quest quest=QuestManager.getInstance().getQuests().elementAt(i);
		  	if (quest.getStatus()==2) {
			  	if(GameManager.getInstance().getState().getQuestGroup()==quest.getExtra()){
					if(quest.getMaxCount()>0) {
               			TriggerManager.getInstance().registerWithCallback(
									quest.getMaxCount(),
									(new GuideScripts()).getScript(quest.getMaxCount()),
									listener);
			       			newBorn=true;
			       		break;
			       	}
				}
			}
		}
		// startStage() runs only when nothing was registered, and the scene's busy flag mirrors
		// newBorn either way.
		if (!newBorn) startStage();

		CloudScene.getInstance().setBusy(newBorn);
	}



	@Override
	public final byte getState(){
		return state;
  }



}
