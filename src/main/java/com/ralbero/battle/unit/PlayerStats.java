/*
 * Holds the local player's account figures (level, rank, currencies, VIP, stamina and reputation)
 * together with the BattleUnit that stands for the player. Setters only store values. Alias
 * methods such as gold, hero, energy, rank points and player forward to the same fields, so either
 * name reads and writes the same state. The text getters build a new Cursor through ResourceCache
 * on each call. The combat-power label and the server-name text are single Cursors rewritten in
 * place and returned every time.
 */
package com.ralbero.battle.unit;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.session.ScreenManager;

public final class PlayerStats {

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setSelected(BattleUnit selected) {
        this.selected = selected;
    }

    public final int getRank() {
        return rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setOwner(BattleUnit owner) {
        this.owner = owner;
    }

    public final int getCombatPower() {
        return combatPower;
    }

    public final void setCombatPower(int combatPower) {
        this.combatPower = combatPower;
        // Rewrites the shared label, so anyone holding getPowerLabel's Cursor sees the new value.
        // For example, 1234 gives the prefix followed by 1234 wrapped in a tag carrying CPW_COLOR.
        combatPowerText = CPW + combatPower;
        label.setText(CPW + "<c=" + CPW_COLOR + ">" + combatPower + "</c>");
    }

    /**
     * The name of the server the player logged in to, as ScreenManager.setServerInfo was given it.
     */
    public final Cursor getServerName() {
        // Reloads the name from ScreenManager on every call, so a changed name shows on the next
        // fetch. The Cursor returned is always the same object.
        serverNameText.setText(ScreenManager.getInstance().getServerName());
        return serverNameText;
    }

    public final Cursor getPowerLabel() {
        return label;
    }

    public final int getVipExp() {
        return vipExp;
    }

    public final void setVipExp(int vipExp) {
        this.vipExp = vipExp;
    }

    public final int getRealMoney() {
        return realMoney;
    }

    public final void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final int getBadgeCoins() {
        return badgeCoins;
    }

    public final void setBadgeCoins(int badgeCoins) {
        this.badgeCoins = badgeCoins;
    }

    public final int getCoins() {
        return coins;
    }

    /**
     * Gold and coins are the same field; getGold and setGold only forward to it.
     */
    public final int getGold() {
        return getCoins();
    }

    public final void setGold(int gold) {
        setCoins(gold);
    }

    // The local player's record (PacketDecoder.readLocalPlayer) names these fields by what the
    // server sends: energy is the stamina.
    public final void setHero(BattleUnit hero) {
        setOwner(hero);
    }

    /**
     * Forwards to getOwnerId, so it needs an owner in the same way.
     */
    public final long getPlayerId() {
        return getOwnerId();
    }

    /**
     * Energy and stamina share one field, as do rank points and rank.
     */
    public final void setEnergy(int energy) {
        setStamina(energy);
    }

    public final void setRankPoints(int points) {
        setRank(points);
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final Cursor getCoinsText() {
        StringBuffer buf = new StringBuffer();
        // Below 10000, including negative values, the full number shows. Up to just under
        // 100000000 it is divided by 10000 with truncation, so 123456 becomes 12 plus the
        // ten-thousand suffix. Above that, 250000000 becomes 2 plus the hundred-million suffix.
        if (coins < TEN_THOUSAND) {
            buf.append(coins);
        } else if (coins < HUNDRED_MILLION) {
            buf.append(coins / TEN_THOUSAND).append("万");
        } else {
            buf.append(coins / HUNDRED_MILLION).append("亿");
        }
        return ResourceCache.getInstance().loadPage(buf.toString());
    }

    public final void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public final int getStamina() {
        return stamina;
    }

    public final void setGhostMoney(int ghostMoney) {
        this.ghostMoney = ghostMoney;
    }

    public final int getGhostMoney() {
        return ghostMoney;
    }

    public final void setReputation(int reputation) {
        this.reputation = reputation;
    }

    public final Cursor getGhostMoneyText() {
        // Shows the plain number, with none of getCoinsText's shortening.
        return ResourceCache.getInstance().loadPage(ghostMoney + "");
    }

    public final void setMaxReputation(int maxReputation) {
        this.maxReputation = maxReputation;
    }

    public final int getReputation() {
        return reputation;
    }

    public final void setMaxStamina(int maxStamina) {
        this.maxStamina = maxStamina;
    }

    /**
     * An owner must be set first: with owner null, the getUnitId call throws NullPointerException.
     */
    public final long getOwnerId() {
        return owner.getUnitId();
    }

    public final void setExtraStamina(int extraStamina) {
        this.extraStamina = extraStamina;
    }

    public final int getMaxReputation() {
        return maxReputation;
    }

    public final int getMaxStamina() {
        return maxStamina;
    }

    public final BattleUnit getOwner() {
        return owner;
    }

    /**
     * getPlayer and getHero both return owner, the unit that ObjectPool.clearNonPlayer keeps by
     * reference.
     */
    public final BattleUnit getPlayer() {
        return getOwner();
    }

    public final BattleUnit getHero() {
        return getOwner();
    }

    /**
     * Formats as reputation/maxReputation; for example, 3 of 10 gives 3/10.
     */
    public final Cursor getReputationText() {
        StringBuffer buf = new StringBuffer();
        buf.append(reputation).append("/").append(maxReputation);
        return ResourceCache.getInstance().loadPage(buf.toString());
    }

    public final int getExtraStamina() {
        return extraStamina;
    }

    /**
     * Sweep cards the player holds (autofight sweeps need one a run). No packet read in this part
     * carries the count, so it stays 0 until the one that does is known.
     */
    public final int getSweepCardCount() {
        return sweepCardCount;
    }

    /**
     * Set through setOwner or setHero, and null until one of them runs.
     */
    private BattleUnit owner;

    /**
     * Stored by setSelected; no method here returns it.
     */
    private BattleUnit selected;

    private int combatPower;

    private int level;

    private int rank;
    private int badgeCoins;

    private int vipExp = 0;

    private int realMoney = 0;

    private int vipLevel = 0;

    private int coins = 0;

    private int stamina = 0;

    private int ghostMoney = 0;

    private int reputation = 0;

    private int maxReputation = 0;

    private int extraStamina = 0;

    private int maxStamina = 0;

    private int sweepCardCount = 0;

    /**
     * Created once with empty text, and stays empty until the first setCombatPower call.
     */
    private Cursor label = DefaultPlatform.getDefault().createText("");

    private String combatPowerText;

    private Cursor serverNameText = DefaultPlatform.getDefault().createText("");

    /**
     * Prefix placed before the number in both the label and combatPowerText.
     */
    private final static String CPW = "战力 ";

    private final static String CPW_COLOR = "0xDFB63A";

    /**
     * Thresholds at which getCoinsText switches to its shortened forms.
     */
    private static final int TEN_THOUSAND = 10000;

    private static final int HUNDRED_MILLION = 100000000;
}
