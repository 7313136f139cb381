/*
 * Singleton move controller for map interactions. tapAt collects other type-1 units near the
 * tapped point and opens the arena screen with them. setAutoMove handles entering a transport: it
 * sends a packet directly in scene type 9, or otherwise checks the level requirement and opens a
 * zone-entry overlay. selectSprite binds type-2 units to the task window in scene types 1 and 2.
 * cancel reports the battle id and elapsed time to the server. update ends a loaded battle once
 * the object pool has nothing pending and the state reports timing.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.app.net.PacketWriter;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.MoveController;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.b.a.a.a.b.ambush.CooldownDialog;
import com.ralbero.b.a.a.a.b.ambush.GameState;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.event.ui.ArenaScreen;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.item.data.ItemTemplate;
import com.ralbero.quest.TaskWindow;

import java.util.Vector;

/**
 * 地图交互控制：点选对手、进入出入口、选中单位等
 */
public final class PvpMatchController implements MoveController {
    private static PvpMatchController instance = new PvpMatchController();

    private PvpMatchController() {
    }

    public static PvpMatchController getInstance() {
        return instance;
    }

    @Override
    public final void tapAt(int x, int y) {
        // 300 is passed as the search width; the returned values are used as ids for ObjectPool
        // lookups.
        int areaWidth = 300;
        long opponentArray[] = GameRegistry.getInstance().getFacade().findUnitsAt(x, y, areaWidth);
        Vector opponentIds = new Vector();
        for (int i = 0; i < opponentArray.length; i++) {
            BattleUnit gs = ObjectPool.getInstance().findById(opponentArray[i]);
            // Skips ids missing from the pool, units of any type other than 1, and the local
            // player.
            if (gs != null && gs.getUnitType() == 1 && gs != GameManager.getInstance().getPlayerStats().getPlayer()) {
                opponentIds.add(Long.valueOf(opponentArray[i]));
            }
        }
        if (opponentIds.isEmpty()) {
            new FloatingText("您选择的位置没有对手", 0xff0000, 0).show();
            return;
        }
        // Opponents must be set before start so that the screen opens with this list.
        ArenaScreen.getInstance().setOpponents(opponentIds);
        ArenaScreen.getInstance().start();
    }

    @Override
    public final void setAutoMove(int transportId, boolean newMapFlag) {
        Log log = Log.getInstance();
        String message = "本机玩家进入出入口范围 [TransportId=" + transportId + "]";
        log.checkCategory(2001);
        // Scene type 9 skips the level check. An active cooldown opens CooldownDialog; otherwise
        // packet 16902 with the player id is sent and no overlay is shown.
        if (GameManager.getInstance().getState().getSceneType() == 9) {
            GameState state = GameState.getInstance();
            if (state.cooldownSeconds > 0) {
                CooldownDialog.getInstance().start();
                return;
            }
            Packet p = Packet.create(16902);
            p.getTrailer().writeInt(state.playerId);
            p.send();
            return;
        }
        int requestedZoneLevel;
        // With newMapFlag, the zone level is the stack size of the transport's item template, and
        // a missing template aborts. Without it, the transport id itself is the level. canEnter
        // runs first in both cases.
        if (newMapFlag) {
            if (!canEnter(transportId)) {
                return;
            }
            ItemTemplate mapItem = ItemRegistry.getInstance().getItem(transportId);
            if (mapItem == null) {
                return;
            }
            requestedZoneLevel = mapItem.getStackSize();
        } else {
            if (!canEnter(transportId)) {
                return;
            }
            requestedZoneLevel = transportId;
        }
        // A level of zero or less opens StageScreen instead of requesting entry.
        if (requestedZoneLevel <= 0) {
            StageScreen.getInstance().start();
            return;
        }
        // The entry packet is sent later by EnterZoneCallback, once the overlay window reaches the
        // foreground.
        OverlayManager.renderOverlay(new EnterZoneCallback(this, requestedZoneLevel, transportId));
    }

    /**
     * Ids with no template pass. Otherwise the template's quality acts as the minimum player
     * level: quality 30 with player level 25 shows the notice and returns false, while level 30
     * passes.
     */
    private static boolean canEnter(int itemID) {
        ItemTemplate mapItem = ItemRegistry.getInstance().getItem(itemID);
        if (mapItem == null) {
            return true;
        }
        if (mapItem.getQuality() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            OverlayManager.showInfoDialog("",
                    "" + (int) mapItem.getQuality() + "级后才能进入[" + mapItem.getName()
                            + "]!");
            return false;
        }
        return true;
    }

    @Override
    public final void selectSprite(BattleUnit gs) {
        if (gs == null) {
            return;
        }
        // Only type-2 units in scene type 1 or 2 are bound; every other combination does nothing.
        if (gs.getUnitType() == 2) {
            if (GameManager.getInstance().getState().getSceneType() == 1) {
                TaskWindow.getInstance().bindModule(gs);
            } else if (GameManager.getInstance().getState().getSceneType() == 2) {
                TaskWindow.getInstance().bindModule(gs);
            }
        } else {
            gs.getUnitType();
        }
    }

    @Override
    public final void cancel() {
        // Sends packet 12564 with the battle id and then the elapsed time, both as longs, only
        // when the state is loaded and GameFlow.flushPending returns false.
        if (GameManager.getInstance().getState().isLoaded()) {
            if (!GameFlow.flushPending()) {
                Packet p = Packet.create(12564);
                p.getTrailer().writeLong(GameManager.getInstance().getState().getBattleId());
                PacketWriter writer = p.getTrailer();
                GameManager.getInstance().getState();
                writer.writeLong(GameManager.getInstance().getState().getElapsed());
                p.send();
            }
        }
    }

    @Override
    public final void update() {
        // A battle whose clock has stopped (won, or its time up) is over already.
        if (GameManager.getInstance().getState().isLoaded() && ObjectPool.getInstance().pendingCount() <= 0 && GameManager.getInstance().getState().isTiming()) {
            // Cloud effects stop first. A non-zero stage type also resets the facade and extends
            // the splash deadline before the splash screen starts.
            CloudScene.getInstance().stopAll();
            int stageType = GameManager.getInstance().getState().getStageType();
            if (stageType != 0) {
                GameRegistry.getInstance().getFacade().reset();
                SplashScreen.getInstance().extendDeadline();
            }
            SplashScreen.getInstance().start();
        }
    }
}
