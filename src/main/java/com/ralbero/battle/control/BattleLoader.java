/*
 * Loads a battle from a server packet in two phases that may finish in either order. parse reads a
 * result byte and a message; codes 0 and 3 show the message, 2 shows an attack notice, and any
 * other code marks the game state ready and runs loadBattle. That run happens at once, or, if a
 * CloudScene exists, only after that scene is disposed, through ReloadListener and the saved
 * stream. loadBattle reads the payload and sets ready, while TurnStateListener sets started on
 * state 4; whichever of the two comes last lets finishLoad close the load.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.WorldView;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.render.SpriteManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.widget.ScreenRegistry;

import java.io.DataInputStream;

public final class BattleLoader extends PacketHandler {
	/**
	 * Set only after loadBattle has read the whole payload; an exception leaves it false.
	 */
	private boolean ready = false;
	/**
	 * Package-private so TurnStateListener can set it on state 4.
	 */
	boolean started = false;
	private BattleUnit pendingSprite = null;

	// Completes loading once both the battle data is read and the transition has started.
	final void finishLoad() {
		// Both loadBattle and TurnStateListener call this; whichever runs first returns here
		// without effect, and the later call completes the load.
		if (this.started && this.ready) {
			BattleUiHolder.getInstance().getView().onBattleEnd();
			TriggerManager.getInstance().setSuspended(false);
			GameManager.getInstance().getState().setReady(false);
			if (this.pendingSprite != null) {
				this.pendingSprite.render();
				ObjectPool.getInstance().add(this.pendingSprite);
				this.pendingSprite = null;
			}
		}
	}

	/**
	 * Reads the battle payload in a fixed order. Each section is guarded by an int that must be
	 * above 0, and its fields follow. The reads must match the sender's layout, because skipping a
	 * guard shifts every later field. An exception resumes the triggers, clears the state's ready
	 * flag, is shown and logged, and leaves ready false, so finishLoad does nothing.
	 */
	final void loadBattle(DataInputStream input) {
		// Reset first so flags left from an earlier battle cannot let finishLoad complete before
		// this payload is read.
		this.started = false;
		this.ready = false;
		this.pendingSprite = null;
		try {
			BattleUiHolder.getInstance().getView().onBattleStart();
			// Triggers stay suspended until finishLoad or the exception handler below turns them
			// back on.
			TriggerManager.getInstance().setSuspended(true);
			BattleListener.getInstance().setAutoMode(false);
			BattleListener.getInstance();
			// Registers the listener whose state 4 sets started, the second condition for
			// finishLoad.
			BattleListener.setCallback(new TurnStateListener(this));
			GameRegistry.getInstance().setSession(BattleListener.getInstance());
			ObjectPool.getInstance().clearNonPlayer();
			SpellCache.getInstance().releaseSpells((byte)0);
			TriggerManager.getInstance().clear();
			GameRegistry.getInstance();
			// Sprite updates are paused here and resumed by TurnStateListener on state 1.
			SpriteManager.getInstance().pause();
			GameRegistry.getInstance().getFacade().clearItems();
			GameRegistry.getInstance();
			WorldView worldView = SpriteManager.getInstance();
			DefaultPlatform.getDefault().getScreenWidth();
			DefaultPlatform.getDefault().getScreenHeight();
			worldView.initView();
			// Player position section: after a positive guard int come a short x, a short y and a
			// byte, so a present section takes 4 + 2 + 2 + 1 = 9 bytes.
			if (input.readInt() > 0) {
				GameManager.getInstance().getPlayerStats().getPlayer().warpTo(input.readShort(), input.readShort(), input.readByte());
				GameManager.getInstance().getPlayerStats().getPlayer().setMoveSpeed(GameManager.getInstance().getPlayerStats().getPlayer().getMoveSpeed());
				GameRegistry.getInstance();
				SpriteManager.getInstance().setPlayerId(GameManager.getInstance().getPlayerStats().getPlayer().getUnitId());
			}

			new PacketDecoder();
			if (input.readInt() > 0) {
				PacketDecoder.readExtraStats(GameManager.getInstance().getPlayerStats().getPlayer(), input);
			}

			// World data has no guard int and is always read.
			WorldDataReader.readWorldData(input, BattleUiHolder.getInstance().getView());
			if (input.readInt() > 0) {
				PacketDecoder.readCreatureFull(input, BattleUiHolder.getInstance().getView());
			}

			// These extra stats go to the current unit rather than the player.
			if (input.readInt() > 0) {
				PacketDecoder.readExtraStats(GameManager.getInstance().getCurrentUnit(), input);
			}

			// An active state locks the unit, as SessionLoader does. Types 1 and 2 unlock it. Any other
			// type leaves the flag as it was.
			if (GameManager.getInstance().getState().isActive()) {
				GameManager.getInstance().getPlayerStats().getPlayer().setLocked(true);
			} else if (GameManager.getInstance().getState().getType() == 2 || GameManager.getInstance().getState().getType() == 1) {
				GameManager.getInstance().getPlayerStats().getPlayer().setLocked(false);
			}

			BattleUnit unit = GameManager.getInstance().getPlayerStats().getPlayer();
			// The facade was emptied earlier in this method, so the player's entry with its
			// coordinates, hit areas and retreat flag is registered fresh.
			GameRegistry.getInstance().getFacade().addItem(unit.getCoords()[0], unit.getCoords()[1], unit.getHitXs(), unit.getHitYs(), GameManager.getInstance().getState().isRetreating());

			for (int i = 0; i < SpellCache.getInstance().getPinnedIds().size(); ++i) {
				SpellCache.getInstance().getSpell(((Integer)SpellCache.getInstance().getPinnedIds().elementAt(i)).intValue()).release();
			}

			SpellCache.getInstance().getSentinelB().release();
			SpellCache.getInstance().getSentinelA().release();
			GameRegistry.getInstance();
			SpriteManager.getInstance();
			// The scene is kept inactive while the view refreshes and the scene restarts, and is
			// turned back on only after the screens are updated.
			CloudScene.getInstance().setActive(false);
			BattleUi view = BattleUiHolder.getInstance().getView();
			CloudScene.getInstance();
			view.refresh();
			CloudScene.getInstance().start();
			ScreenRegistry.getInstance().updateScreens();
			CloudScene.getInstance().setActive(true);
			// For state types 1 and 2 the scene is rebuilt from the registry, one new RemindIcon
			// per entry, in the order pool, standby, active, reserve.
			if (GameManager.getInstance().getState().getType() == 2 || GameManager.getInstance().getState().getType() == 1) {
				SpriteRegistry registry = SpriteRegistry.getInstance();

				for (int i = 0; i < registry.poolSize(); ++i) {
					SpriteData sprite = registry.getFromPool(i);
					CloudScene.getInstance().addPoolSprite(sprite.createSprite());
				}

				for (int i = 0; i < registry.standbySize(); ++i) {
					SpriteData sprite = registry.getFromStandby(i);
					CloudScene.getInstance().addStandbySprite(sprite.createSprite());
				}

				for (int i = 0; i < registry.activeSize(); ++i) {
					SpriteData sprite = registry.getFromActive(i);
					CloudScene.getInstance().addActiveSprite(sprite.createSprite());
				}

				for (int i = 0; i < registry.reserveSize(); ++i) {
					SpriteData sprite = registry.getFromReserve(i);
					CloudScene.getInstance().addReserveSprite(sprite.createSprite());
				}
			}

			// Once the whole payload has been read, this completes the load if state 4 has already
			// arrived; otherwise TurnStateListener will.
			this.ready = true;
			this.finishLoad();
		} catch (Exception e) {
			// Undoes the trigger suspension and the ready flag that parse set, then reports the
			// exception on screen and in the log.
			TriggerManager.getInstance().setSuspended(false);
			GameManager.getInstance().getState().setReady(false);
			BattleUiHolder.getInstance().getView().showMessage(e.toString());
			Log.getInstance();
			Log.logException(e);
		}

	}

	@Override
	public final void parse(DataInputStream input) {
		// Kept in a field so ReloadListener can resume reading from the same stream after the
		// scene is dismissed.
		this.stream = input;

		try {
			byte result = this.stream.readByte();
			String message = this.stream.readUTF();
			// These codes only show the message; the rest of the stream is not read.
			if (result == 0 || result == 3) {
				BattleUiHolder.getInstance().getView().showMessage(message);
				return;
			}

			if (result == 2) {
				BattleUiHolder.getInstance().getView().showAttack(message);
			} else {
				// Any code other than 0, 2 and 3 starts a load.
				GameManager.getInstance().getState().setReady(true);
				SpellManager.getInstance().resetCounters();
				if (CloudScene.isCreated()) {
					// Defer loading until the scene reports it is ready.
					CloudScene.getInstance().setListener(new ReloadListener(this));
					CloudScene.getInstance().dismiss();
				} else {
					// With no scene to dismiss, the payload is read straight away.
					this.loadBattle(this.stream);
				}
			}
		} catch (Exception e) {
			BattleUiHolder.getInstance().getView().showMessage(e.toString());
			Log.getInstance();
			Log.logException(e);
		}

	}

	/**
	 * Package-private for ReloadListener; it holds the stream handed to the latest parse call.
	 */
	DataInputStream stream;
}
