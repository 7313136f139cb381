/*
 * Holds the arena screen's state as one lazily created shared object: rank, stage and challenge
 * counters, two timestamps, and three Vectors for reward lines, opponents and event strings.
 * ResultPacketHandler fills it from server packets and calls clear before refilling the lists.
 * getRemaining and getCountdownText derive display values from the stored counters and times. The
 * countdown runs from the moment setDuration was called, because that setter stamps startedAt.
 */
package com.ralbero.arena.ui;

import java.util.Vector;

public final class BattleData {

    /**
     * Built on the first getInstance call; the private constructor leaves that method as the only
     * way to obtain the object.
     */
    private static BattleData instance;

    private int              myRank     = 0;

    private int              stage      = 0;

    private int              lives;

    private int              battleId;
    private int              maxHits;
    private long             battleStart;

    private int              roundNo;
    private int              challengesLeft;
    private int              dailyChallenges;
    private int              used;
    private int              limit;
    private int              buyPrice;
    private int              ranking;

    /**
     * Wall-clock millis captured by setDuration; getCountdownText subtracts this from the current
     * time and treats duration as milliseconds.
     */
    private long             startedAt;
    private long             duration;
    private int              rewardRank;
    private short            requiredLevel;

    /**
     * Text lines made of a label plus an amount, added by the result packet handler only for
     * positive gains.
     */
    private Vector           rewardLog  = new Vector();

    /**
     * ArenaOpponent entries, stored newest-inserted-first because the handler inserts each one at
     * index 0.
     */
    private Vector           opponents  = new Vector();

    private Vector           events     = new Vector();


    private BattleData() {
    }


    public static BattleData getInstance() {
        if ( BattleData.instance == null) {
            BattleData.instance = new BattleData();
        }
        return BattleData.instance;
    }


    public final void setUsed( int used) {
        this.used = used;
    }


    public final void setDuration( long duration) {
        this.duration = duration;
        // Restarting the clock here means a new duration counts down from now, not from an earlier
        // start.
        this.startedAt = System.currentTimeMillis();
    }


    public final void setRequiredLevel( short requiredLevel) {
        this.requiredLevel = requiredLevel;
    }


    public final int getRemaining() {
        // Returns -1 when no positive limit is set; otherwise returns the difference, e.g. limit 5
        // and used 2 gives 3.
        return limit <= 0 ? -1 : limit - used;
    }


    public final void setLimit( int limit) {
        this.limit = limit;
    }


    public final short getRequiredLevel() {
        return requiredLevel;
    }


    public final void setMaxHits( int maxHits) {
        this.maxHits = maxHits;
    }


    public final Vector getOpponents() {
        return opponents;
    }


    public final void setBattleId( int battleId) {
        this.battleId = battleId;
        this.battleStart = System.currentTimeMillis();
    }


    public final int getRanking() {
        return ranking;
    }


    public final void setRoundNo( int roundNo) {
        this.roundNo = roundNo;
    }


    public final int getBuyPrice() {
        return buyPrice;
    }


    public final void setRanking( int ranking) {
        this.ranking = ranking;
    }


    public final void clear() {

        // Only the three lists are emptied; every scalar field keeps its previous value until a
        // setter overwrites it.
        while (opponents.size() > 0) {
            opponents.remove( 0);
        }
        events.removeAllElements();

        rewardLog.removeAllElements();
    }


    public final void setBuyPrice( int buyPrice) {
        this.buyPrice = buyPrice;
    }


    public final Vector getRewardLog() {
        return rewardLog;
    }


    public final void setLives( int lives) {
        this.lives = lives;
    }


    public final Vector getEvents() {
        return events;
    }


    public final void setStage( int stage) {
        this.stage = stage;
    }


    public final int getMyRank() {
        return myRank;
    }


    public final void setMyRank( int myRank) {
        this.myRank = myRank;
    }


    public final int getChallengesLeft() {
        return challengesLeft;
    }


    public final void setChallengesLeft( int challengesLeft) {
        this.challengesLeft = challengesLeft;
    }


    public final int getDailyChallenges() {
        return dailyChallenges;
    }


    public final void setDailyChallenges( int dailyChallenges) {
        this.dailyChallenges = dailyChallenges;
    }


    public final int getRewardRank() {
        return rewardRank;
    }


    public final void setRewardRank( int rewardRank) {
        this.rewardRank = rewardRank;
    }


    public final String getCountdownText() {
        long elapsed = System.currentTimeMillis() - startedAt;
        long remaining = duration - elapsed;
        // Once the duration has passed, the text stays at 00:00:00 instead of going negative.
        if ( remaining < 0) {
            remaining = 0;
        }

        long hours = remaining / 3600000;
        // Worked case: 3725000 ms left gives 1 hour ("01"), then 2 minutes ("01:02"), then 5
        // seconds, ending as "01:02:05"; 100 or more hours print all their digits.
        String result = hours < 10 ? "0" + hours : String.valueOf( hours);
        remaining -= hours * 3600000;

        long minutes = remaining / 60000;
        result = minutes < 10 ? result + ":0" + minutes : result + ":" + String.valueOf( minutes);
        remaining -= minutes * 60000;

        long seconds = remaining / 1000;

        return seconds < 10 ? result + ":0" + seconds : result + ":" + String.valueOf( seconds);
    }
}
