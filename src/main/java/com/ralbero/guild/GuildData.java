/*
 * Lazily created singleton holding guild state: the guild list, the player's guild page, base
 * info, buildings and building slots, war state, creation costs, a summon countdown, and one
 * PlayerInfo shared with the battle screens. Most members are plain setters and getters. The
 * collection getters return the live Vectors, which callers fill and read directly. reset tears
 * down the guild list, the player's guild, base info, buildings, slots, war state and the
 * PlayerInfo labels. stop releases only base-info labels and empties buildings and slots.
 */
package com.ralbero.guild;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * 帮会数据单例。
 */
public final class GuildData {

    /**
     * hasInstance lets callers check for the singleton without creating it, unlike getInstance.
     */
    private static GuildData instance;
    private String title;
    private byte kind;
    private int createGold;
    private short createLevel;
    private int createIngots;
    /**
     * Holds GuildStatsPanel entries. clearGuilds disposes each one as it removes it.
     */
    private Vector guilds;
    private GuildBaseInfo baseInfo;
    /**
     * Holds GuildBuildingSlot entries, each released when removed by reset or stop.
     */
    private Vector buildingSlots;
    private boolean loaded;
    private boolean dirty;
    private int summonSeconds;
    private boolean active;
    private GuildWarState warState;
    private boolean visible;
    private TongPage myGuild;
    private Date startTime;
    private int memberLimit;
    /**
     * Holds GuildBuilding entries, which findByType searches.
     */
    private Vector buildings;
    /**
     * One object for the singleton's lifetime. reset disposes its labels but keeps the object.
     */
    private PlayerInfo playerInfo;

    private GuildData() {
        playerInfo = new PlayerInfo();
        visible = false;
        guilds = new Vector();
        buildingSlots = new Vector();
        buildings = new Vector();
        // Default countdown until setSummonSeconds changes it.
        summonSeconds = 60;
        active = false;
        warState = new GuildWarState();
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static GuildData getInstance() {
        if (instance == null) {
            instance = new GuildData();
        }
        return instance;
    }

    /**
     * 根据类型查找对应的信息，找不到时返回null。
     */
    public final GuildBuilding findByType(byte type) {
        // Returns the first building with a matching type. Returns null when nothing matches or
        // buildings is empty.
        Iterator it = buildings.iterator();
        // Linear scan in insertion order, so with duplicate types the earliest entry wins.
        while (it.hasNext()) {
            GuildBuilding info = (GuildBuilding) it.next();
            if (info.getType() == type) {
                return info;
            }
        }
        return null;
    }

    public final void setSummonSeconds(int summonSeconds) {
        this.summonSeconds = summonSeconds;
    }

    public final void setBaseInfo(GuildBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public final void setMyGuild(TongPage myGuild) {
        this.myGuild = myGuild;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public final void setCreateLevel(short level) {
        this.createLevel = level;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setCreateGold(int gold) {
        this.createGold = gold;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public final void setCreateIngots(int ingots) {
        this.createIngots = ingots;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * 重置帮会数据，清除所有待处理数据和战争状态。
     */
    public final void reset() {
        // Order: dispose the guild list, dispose my guild, dispose the base info, empty buildings
        // and building slots, then release warState and the shared PlayerInfo labels. baseInfo,
        // myGuild and warState stay referenced afterwards.
        clearGuilds();
        disposeMyGuild();
        if (baseInfo != null) {
            baseInfo.dispose();
        }
        // Removing from the front until the list is empty guarantees it ends empty. Each building
        // is cleared after it has left the list.
        while (buildings.size() > 0) {
            ((GuildBuilding) buildings.remove(0)).clearAttributes();
        }
        while (buildingSlots.size() > 0) {
            ((GuildBuildingSlot) buildingSlots.remove(0)).release();
        }
        if (warState != null) {
            warState.release();
        }
        // These are the labels BattleWindow's right card draws, so they are gone after a reset.
        playerInfo.disposeLabels();
    }

    public final void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Disposes the page but keeps the reference, so getMyGuild still returns it.
     */
    public final void disposeMyGuild() {
        if (myGuild != null) {
            myGuild.dispose();
        }
    }

    /**
     * Lighter than reset: the guild list, myGuild and warState are kept, while buildings and
     * building slots are still emptied.
     */
    public final void stop() {
        if (baseInfo != null) {
            // Only the labels are released here, whereas reset disposes the whole base info.
            baseInfo.disposeLabels();
        }
        while (buildings.size() > 0) {
            ((GuildBuilding) buildings.remove(0)).resetAttributes();
        }
        while (buildingSlots.size() > 0) {
            ((GuildBuildingSlot) buildingSlots.remove(0)).release();
        }
    }

    public final void clearGuilds() {
        // GuildListWindow.cancel calls this, so the panels are disposed when the list screen
        // closes.
        while (guilds.size() > 0) {
            ((GuildStatsPanel) guilds.remove(0)).dispose();
        }
    }

    /**
     * GuildListWindow.rebuildContent hands this same Vector to the table and the click handler.
     */
    public final Vector getGuilds() {
        return guilds;
    }

    public final Vector getBuildingSlots() {
        return buildingSlots;
    }

    public final GuildWarState getWarState() {
        return warState;
    }

    public final int getSummonSeconds() {
        return summonSeconds;
    }

    public final boolean isActive() {
        return active;
    }

    public final TongPage getMyGuild() {
        return myGuild;
    }

    public final short getCreateLevel() {
        return createLevel;
    }

    public final int getCreateGold() {
        return createGold;
    }

    public final int getCreateIngots() {
        return createIngots;
    }

    public final String getTitle() {
        return title;
    }

    public final GuildBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public final Vector getBuildings() {
        return buildings;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final Date getStartTime() {
        return startTime;
    }
}
