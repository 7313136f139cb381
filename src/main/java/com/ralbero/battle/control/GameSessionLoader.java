package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.WorldView;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.render.SpriteManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.widget.ScreenRegistry;

import java.io.DataInputStream;

/**
 * Handles the game session packet: shows the attached message or, when the
 * session is ready, reads the session buffer and rebuilds the battle field,
 * behind the cloud transition when one is used.
 */
public final class GameSessionLoader extends PacketHandler {

    /**
     * Kept so the transition callback can read this stream later; only a parse that defers the
     * load replaces it, so a message packet parsed meanwhile leaves it alone.
     */
    DataInputStream input;


    private boolean loadComplete = false;
    boolean startRequested = false;

    /**
     * Player decoded from the buffer. It is held until both the load and the transition have
     * finished, then rendered and pooled once.
     */
    private BattleUnit pendingSession = null;

    /**
     * Checks whether both {@code startRequested} (set when the transition
     * reports state 4) and {@code loadComplete} (set at the end of
     * {@link #loadSession}) are {@code true}.  If so, fires the view's
     * battle-end callback and activates the player decoded from the buffer,
     * if there was one.
     */
    final void finishIfReady() {

        // The two flags can be set in either order; whichever call finds both true does the finish
        // work.
        if (startRequested && loadComplete) {
            BattleUiHolder.getInstance().getView().onBattleEnd();

            TriggerManager.getInstance().setSuspended(false);
            GameManager.getInstance().getState().setReady(false);

            // Player was decoded in loadSession; render and pool it now.
            if (pendingSession != null) {
                pendingSession.render();
                ObjectPool.getInstance().add(pendingSession);
                pendingSession = null;
            }
        }
    }


    /**
     * Reads the session data from the buffer and rebuilds the battle field.
     *
     * <p>Called from {@link GameLoadCallback#onStateChanged} once the cloud
     * transition reports state 4, or directly from {@link #parse}.</p>
     *
     * <p>Sets {@code loadComplete = true} at the end, then calls
     * {@link #finishIfReady()} in case the transition has already finished.</p>
     */
    final void loadSession(DataInputStream stream) {
        // Reset first so a start request from an earlier transition cannot finish this load before
        // the buffer is read. If an exception interrupts the load, loadComplete stays false and
        // finishIfReady does nothing.
        startRequested = false;
        loadComplete   = false;
        pendingSession = null;

		try {

			BattleUiHolder.getInstance().getView().onBattleStart();

			TriggerManager.getInstance().setSuspended(true);

			BattleListener.getInstance().setAutoMode(false);

			BattleListener.getInstance().setCallback(new GameLoadStepListener(this));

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

	        // Each block is preceded by an int; zero or less means the block is absent and none of
	        // its bytes are read. The order is position, world data, effects, player, then extra
	        // stats.
	        if (stream.readInt() > 0) {

	            // Java evaluates arguments left to right, so the two shorts and the byte are read
	            // in buffer order.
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

	        WorldDataReader.readWorldData(stream, BattleUiHolder.getInstance().getView());

	        PacketDecoder reader = new PacketDecoder();

	        // The effect list is read only when present, after releaseSpells(2) and a hotkey
	        // reset. The sentinels cached here are released again once the field is rebuilt.
	        if (stream.readInt() > 0) {
	            SpellCache.getInstance().releaseSpells((byte) 2);

	            HotkeyBar.getInstance().resetSlots();

	            reader.readEffectList(GameManager.getInstance().getPlayerStats().getPlayer(), stream, true, false);

	            SpellCache.getInstance().cacheSpell(SpellCache.getInstance().getSentinelB(),
	                SpellCache.MODE_KEEP);

	            SpellCache.getInstance().cacheSpell(SpellCache.getInstance().getSentinelA(),
	                SpellCache.MODE_KEEP);
	        }

	        if (stream.readInt() > 0) {
	            // Store player data — render and pool-add deferred to finishIfReady()
	            pendingSession =
	                reader.readPlayer(stream, BattleUiHolder.getInstance().getView());
	        }

	        if (stream.readInt() > 0) {
	            reader.readExtraStats(GameManager.getInstance().getPlayerStats().getPlayer(), stream);
	        }

	        // An active state silences the unit and types 1 and 2 unsilence it. Any other type
	        // leaves the flag as it was.
	        if (GameManager.getInstance().getState().isActive()) {

		        GameManager.getInstance().getPlayerStats().getPlayer().setSilenced(true);

	        } else if (GameManager.getInstance().getState().getType()
	                    == 0x02
	                || GameManager.getInstance().getState().getType()
	                    == 0x01) {

		        GameManager.getInstance().getPlayerStats().getPlayer().setSilenced(false);
	        }

	        BattleUnit unit = GameManager.getInstance().getPlayerStats().getPlayer();

	        // Runs after the position and extra-stat blocks, so the item uses the newly read
	        // coordinates.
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

	        // The scene is inactive while the view refreshes, starts and updates screens, so that
	        // updateScreens, which closes every active screen, keeps it; then active again.
	        CloudScene.getInstance().setActive(false);

	        BattleUi view = BattleUiHolder.getInstance().getView();
	        CloudScene.getInstance();
	        view.refresh();

	        CloudScene.getInstance().start();

	        ScreenRegistry.getInstance().updateScreens();

	        CloudScene.getInstance().setActive(true);

	        // Sprite layers are handed to the transition only for state types 1, 2 and 9.
	        if (GameManager.getInstance().getState().getType()
	                == 0x02
	            || GameManager.getInstance().getState().getType()
	                == 0x01
	            || GameManager.getInstance().getState().getType()
	                == 0x09) {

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

	        // Set only here, after every read, so finishIfReady never acts on a partly built
	        // field.
	        loadComplete = true;
	        finishIfReady();

		} catch (Exception e) {

	        e.printStackTrace();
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
	 * {@link GameLoadCallback} when one is used.
	 */
	@Override
	public final void parse(DataInputStream stream) {

		try {

		// — Read message header (ready=true unless type is 0 or 3) —

	        boolean ready = true;

	        // The type byte and the readUTF message are always read, whatever the type.
	        byte typeA = stream.readByte();

	        String msg = stream.readUTF();

	        switch (typeA) {

	            case 0:
	            case 3:
	                // Types 0 and 3 only show the message, and no session data is read.
	                ready = false;
	                break;
	        }

		// — Show the message when not ready —

	        if (!ready) {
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
	                    // The listener is set before dismiss() so it is in place for the state-4
	                    // report. Until then nothing else may consume input.
	                    input = stream;
	                    CloudScene.getInstance().setListener(new GameLoadCallback(this));
	                    CloudScene.getInstance().dismiss();
	                } else {
	                    loadSession(stream);
	                }
		    }

		} catch (Exception e) {

			// Header failures are shown as text and logged; loadSession catches its own
			// exceptions.
			BattleUiHolder.getInstance().getView().showMessage(e.toString());
			Log.getInstance().logException(e);
		}
	}
}
