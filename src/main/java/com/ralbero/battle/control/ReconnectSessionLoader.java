package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.WorldView;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.render.SpriteManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.widget.ScreenRegistry;

import java.io.DataInputStream;

/**
 * Variant of {@link GameSessionLoader} for reconnecting to a running
 * session; the session buffer is read in a different order.
 */
public final class ReconnectSessionLoader extends PacketHandler {

	/**
	 * Kept so ReconnectLoadCallback can read the stream after the transition; only a parse that
	 * defers the load replaces it, so a message packet parsed meanwhile leaves it alone.
	 */
	DataInputStream input;

	private boolean loadComplete = false;
	boolean startRequested = false;
	private BattleUnit pendingSession = null;

	/**
	 * Checks whether both {@code startRequested} (set when the transition
	 * reports state 4) and {@code loadComplete} (set at the end of
	 * {@link #loadSession}) are {@code true}.  If so, fires the view's
	 * battle-end callback and activates the pending player, if there is one.
	 */
	final void finishIfReady() {

		// The load and the transition may finish in either order, and the second does the finish
		// work. Nulling pendingSession keeps the unit from being pooled twice.
		if (startRequested && loadComplete) {
			BattleUiHolder.getInstance().getView().onBattleEnd();

			TriggerManager.getInstance().setSuspended(false);
			GameManager.getInstance().getState().setReady(false);

			// Render and pool the pending player, if any.
			if (pendingSession != null) {
				pendingSession.render();
				ObjectPool.getInstance().add(pendingSession);
				pendingSession = null;
			}
		}
	}

	/**
	 * Reads the reconnect session data from the buffer and rebuilds the
	 * battle field.
	 */
	final void loadSession(DataInputStream stream) {
		// Reset first so an earlier start request cannot finish this load early. If an exception
		// interrupts the load, loadComplete stays false.
		startRequested = false;
		loadComplete   = false;
		pendingSession = null;

		try {

			BattleUiHolder.getInstance().getView().onBattleStart();

			TriggerManager.getInstance().setSuspended(true);

			BattleListener.getInstance().setAutoMode(false);

			BattleListener.getInstance().setCallback(new ReconnectLoadStepListener(this));

			GameRegistry.getInstance().setSession(BattleListener.getInstance());

			ObjectPool.getInstance().clearNonPlayer();

			SpellCache.getInstance().releaseSpells((byte) 0);

			TriggerManager.getInstance().clear();
			GameRegistry.getInstance();
			SpriteManager.getInstance().pause();

			GameRegistry.getInstance().getFacade().clearItems();
			GameRegistry.getInstance();

			WorldView worldView = SpriteManager.getInstance();

			DefaultPlatform.getDefault().getScreenWidth();
			DefaultPlatform.getDefault().getScreenHeight();

			worldView.initView();

			// Each block is gated by an int greater than zero. The order differs from
			// GameSessionLoader: position, extra stats for the player, world data, creature,
			// then extra stats for the current unit.
			if (stream.readInt() > 0) {

				// Arguments are evaluated left to right, so the reads follow buffer order.
				GameManager.getInstance().getPlayerStats().getPlayer()
					.warpTo(
						stream.readShort(),
						stream.readShort(),
						stream.readByte());

				GameManager.getInstance().getPlayerStats().getPlayer()
					.setMoveSpeed(GameManager.getInstance().getPlayerStats().getPlayer().getMoveSpeed());

				GameRegistry.getInstance();

				SpriteManager.getInstance().setPlayerId(
					GameManager.getInstance().getPlayerStats().getPlayer().getUnitId());
			}

			PacketDecoder reader = new PacketDecoder();

			if (stream.readInt() > 0) {

				reader.readExtraStats(GameManager.getInstance().getPlayerStats().getPlayer(), stream);
			}

			WorldDataReader.readWorldData(stream, BattleUiHolder.getInstance().getView());

			// No player is held for finishIfReady here, so pendingSession stays null.
			if (stream.readInt() > 0) {

				reader.readCreatureWithFlag(stream, BattleUiHolder.getInstance().getView(), false);
			}

			if (stream.readInt() > 0) {

				// This block goes to getCurrentUnit, not to the player filled earlier.
				reader.readExtraStats(GameManager.getInstance().getCurrentUnit(), stream);
			}

			// An active state silences the unit and types 1 and 2 unsilence it; other types leave
			// it unchanged.
			if (GameManager.getInstance().getState().isActive()) {

				GameManager.getInstance().getPlayerStats().getPlayer().setSilenced(true);

			} else if (GameManager.getInstance().getState().getType()
						== 0x02
					|| GameManager.getInstance().getState().getType()
						== 0x01) {

				GameManager.getInstance().getPlayerStats().getPlayer().setSilenced(false);
			}

			BattleUnit unit = GameManager.getInstance().getPlayerStats().getPlayer();

			// Placed after the position block so the item uses the newly read coordinates.
			GameRegistry.getInstance().getFacade().addItem(
				(unit.getCoords())[0],
				(unit.getCoords())[1],

				unit.getHitXs(),
				unit.getHitYs(),

				GameManager.getInstance().getState().isRetreating());

			for (int i = 0; i < SpellCache.getInstance().getPinnedIds().size(); i++) {

				SpellCache.getInstance().getSpell(
					((Integer)SpellCache.getInstance().getPinnedIds().elementAt(i)).intValue()).release();
			}

			SpellCache.getInstance().getSentinelB().release();
			SpellCache.getInstance().getSentinelA().release();

			GameRegistry.getInstance();

			SpriteManager.getInstance();

			CloudScene.getInstance().setActive(false);

			BattleUi view = BattleUiHolder.getInstance().getView();
			CloudScene.getInstance();
			view.refresh();

			CloudScene.getInstance().start();

			ScreenRegistry.getInstance().updateScreens();

			CloudScene.getInstance().setActive(true);

			// Unlike GameSessionLoader, type 9 does not get its sprite layers added here.
			if (GameManager.getInstance().getState().getType()
					== 0x02
				|| GameManager.getInstance().getState().getType()
					== 0x01) {

				for (int i = 0; i < SpriteRegistry.getInstance().poolSize(); i++) {

					CloudScene.getInstance().addPoolSprite(
						SpriteRegistry.getInstance().getFromPool(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance().standbySize(); i++) {

					CloudScene.getInstance().addStandbySprite(
						SpriteRegistry.getInstance().getFromStandby(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance().activeSize(); i++) {

					CloudScene.getInstance().addActiveSprite(
						SpriteRegistry.getInstance().getFromActive(i).createSprite());
				}

				for (int i = 0; i < SpriteRegistry.getInstance().reserveSize(); i++) {

					CloudScene.getInstance().addReserveSprite(
						SpriteRegistry.getInstance().getFromReserve(i).createSprite());
				}
			}

			// Set only after every read has succeeded.
			loadComplete = true;
			finishIfReady();

		} catch (Exception e) {

			// Failures resume the triggers, clear the ready state, show the error and are logged.
			TriggerManager.getInstance().setSuspended(false);
			GameManager.getInstance().getState().setReady(false);
			BattleUiHolder.getInstance().getView().showMessage(e.toString());
			Log.getInstance().logException(e);
		}
	}

	/**
	 * Reads the message header from the {@link PacketHandler} channel.
	 * Types 0 and 3 show the message, type 2 shows it as an attack notice;
	 * any other type loads the session, behind the cloud transition via
	 * {@link ReconnectLoadCallback} when one is used.
	 */
	@Override
	public final void parse(DataInputStream stream) {

		try {

		// — Read message header (ready=true unless type is 0 or 3) —

			boolean ready = true;

			byte typeA = stream.readByte();

			String msg = stream.readUTF();

			switch (typeA) {

				case 0:
				case 3:
					ready = false;
					break;
			}

		// — Show the message when not ready —

			if (!ready) {
				// Types 0 and 3 show the message and read no session data.
				BattleUiHolder.getInstance().getView().showMessage(msg);
				return;
			}

			switch (typeA) {

				case 2:
					BattleUiHolder.getInstance().getView().showAttack(msg);
					break;

				default:
					GameManager.getInstance().getState().setReady(true);

					SpellManager.getInstance().resetCounters();

		// — Initiate pre-load transition, then load session when curtain is up —

						if (CloudScene.isCreated()) {
							// The listener is set before dismiss() so the state-4 report reaches it.
							input = stream;
							CloudScene.getInstance().setListener(new ReconnectLoadCallback(this));
							CloudScene.getInstance().dismiss();
						} else {
							loadSession(stream);
						}
			}

		} catch (Exception e) {

			BattleUiHolder.getInstance().getView().showMessage(e.toString());
			Log.getInstance().logException(e);
		}
	}
}
