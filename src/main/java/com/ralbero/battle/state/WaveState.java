/*
 * Keeps the mutable state of the current wave. This covers the state type code tested by the
 * predicates and by AttackChecker, counters and rewards, a wall-clock timer, a bonus list keyed by
 * id, an event list, and three platform Cursors for the countdown, hint and wave text. Setters
 * simply store values, the timing methods stamp System.currentTimeMillis(), and the time getters
 * derive remaining time from those stamps on each call. The text getters rewrite their Cursor's
 * text on every call and return the same Cursor object, which reset releases and replaces.
 * Construction and reset both leave type 3, direction -1 and ready true.
 */
package com.ralbero.battle.state;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

/**
 * 波次状态详细信息
 * <p>
 * 保存波次进度、计时、奖励项、事件列表以及倒计时文本等数据。
 * </p>
 *
 */
public final class WaveState {
    // ── 波次核心字段 ──

    private int waveCount;
    /** 当前状态类型 */
    private byte type;
    private byte backgroundId;
    private short status;
    /** 当前波次索引（从 0 开始） */
    private int waveIndex;
    /**
     * volatile, so a write to ready from one thread is seen by readers on another.
     */
    private volatile boolean ready;
    private boolean pending;
    private boolean spawning;
    private boolean started;
    /** 是否计时中 */
    private boolean timing;
    private boolean autoNext;
    /** 是否显示下一波倒计时 */
    private boolean showWave;
    private byte direction;

    // ── 战场数据 ──

    private int attackPower;
    private int spawnDelay;
    /**
     * In milliseconds; the constructor sets 90 000 (90 s), and reset does not change it.
     */
    private long interval;
    private int spawnCount;
    private int pendingCount;
    private int unitLimit;
    private short cost;
    private short bossType;
    private short gridY;
    private int killCount;
    private int difficulty;
    private int rewardAmount;
    /** 下一波倒计时秒数 */
    private int durationSec;
    private int gateCount;
    private int mapId;
    private int bossCount;
    private int waveDelay;

    // ── 时间字段 ──

    /** 计时起点 */
    private long startTime;
    /** 计时停止时刻 */
    private long stopTime;
    /** 下一波倒计时起点 */
    private long timerStart;
    private long totalTime;
    /** 计时时限 */
    private long timeLeft;
    private long timeBonus;

    // ── 奖励字段 ──

    private int limit;
    private int offset;
    private int rewardGold;
    private int rewardExp;
    private int battleId;

    /**
     * Scene values GameFlow reads: the guide script id registered on entry (sessionId), the
     * scene's quest and event ids and the quest group its in-progress quests are matched by, and
     * the count ai.strategy.StrategyDispatcher and scripting.ButtonCommandAction test. No packet
     * read here carries them, so they stay 0 and the branches that test them do not run.
     */
    private int sessionId;
    private int questId;
    private int eventId;
    private int questGroup;
    private int count;

    // ── 文本字段 ──

    private String note;
    private String hint;

    // ── 内部集合 ──

    /** 事件列表 */
    private Vector events;
    /** 奖励项列表 */
    private Vector bonuses;

    // ── 文本显示 ──

    /** 倒计时文本 */
    private Cursor timeText;
    /** 状态文本 */
    private Cursor statusText;
    /** 波次信息文本 */
    private Cursor waveText;

    /** 父游戏控制器引用 */
    final GameManager manager;

    /**
     * note and hint are not assigned here and stay null until they are set or reset runs; hasHint
     * treats null as no hint.
     */
    public WaveState(GameManager game) {
        this.manager = game;
        this.events = new Vector();
        this.pendingCount = 0;
        this.cost = 0;
        this.killCount = 0;
        this.spawnDelay = 0;
        this.difficulty = 0;
        this.durationSec = 0;
        this.showWave = false;
        this.ready = true;
        this.waveDelay = 0;
        this.gateCount = 0;
        this.unitLimit = 0;
        this.started = false;
        this.interval = 90 * 1000L;
        this.battleId = 0;
        this.timing = false;
        this.bonuses = new Vector();
        this.pending = false;
        this.autoNext = false;
        // The Cursors start empty and are only filled when their getters are called.
        this.timeText = DefaultPlatform.getDefault().createCursor("");
        this.statusText = DefaultPlatform.getDefault().createCursor("");
        this.waveText = DefaultPlatform.getDefault().createCursor("");
        this.waveIndex = 0;
        // Type 3 counts as active in isActive, and it is one of the types in which AttackChecker
        // refuses state-dependent attacks.
        this.type = 3;
        this.direction = -1;
    }

    /**
     * 将毫秒转换为时间字符串（不足一小时时为 mm:ss，否则为 hh:mm:ss）
     *
     * @param ms 毫秒数
     * @return 格式化的时间字符串
     */
    private static String formatTime(long ms) {
        // Example: 3 725 000 ms gives a total of 3725 s, so h 1, m 2, s 5 and "01:02:05"; 65 000
        // ms gives h 0, m 1, s 5 and "01:05". Integer division drops any sub-second remainder.
        long total = ms / 1000;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 3600 % 60;

        if (h == 0) {
            h = 0;
        }
        if (m == 0) {
            m = 0;
        }
        if (s == 0) {
            s = 0;
        }

        String h1;
        String m1;
        String s1;
        h1 = h < 10 ? "0" + h : "" + h;
        m1 = m < 10 ? "0" + m : "" + m;
        s1 = s < 10 ? "0" + s : "" + s;

        // Each part is zero-padded to two digits. The hours field appears only when at least one
        // full hour remains, and 100 or more hours print all their digits.
        return h <= 0 ? String.format("%s:%s", m1, s1) : String.format("%s:%s:%s", h1, m1, s1);
    }

    /**
     * 判断当前状态类型是否属于活动类型
     *
     * @return true 活动中
     */
    public final boolean isActive() {
        // Active covers types 3, 4, 5, 6, 8, 10, 11, 12, 15, 16, 17 and 18; types 1, 2, 7 and 9,
        // among others, are not active.
        return type == 3 || type == 15 || type == 16 || type == 4 ||
               type == 5 || type == 6 || type == 8 || type == 12 ||
               type == 10 || type == 11 || type == 17 || type == 18;
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * ready is set while a load is under way (construction, reset, a session packet) and cleared
     * once the loader finishes, so loaded is its opposite.
     */
    public final boolean isLoaded() {
        return !ready;
    }


    public final boolean isSpawning() {
        return spawning;
    }

    public final boolean isSpawningActive() {
        // Reads the same spawning flag as isSpawning.
        return spawning;
    }

    public final boolean isCapturing() {
        return type == 8;
    }

    public final boolean isPending() {
        return pending;
    }

    public final boolean isLocked() {
        // True for state types 6 and 8, two of the three types isAttacking accepts.
        return type == 8 || type == 6;
    }

    public final boolean isTiming() {
        return timing;
    }

    public final void reset() {
        // Returns the wave to its load-time defaults: counters, timer stamps, rewards, texts and
        // both lists are cleared, type goes back to 3, and ready is set true again. waveIndex,
        // interval, durationSec, timerStart, totalTime, showWave, autoNext, difficulty,
        // rewardAmount, limit, offset and the scene ids keep their values.
        this.pending = false;
        this.timing = false;
        this.waveCount = 0;
        this.bossType = 0;
        this.gridY = 0;
        this.attackPower = 0;
        this.pendingCount = 0;
        this.cost = 0;
        this.killCount = 0;
        this.ready = true;
        this.waveDelay = 0;
        this.gateCount = 0;
        this.unitLimit = 0;
        this.spawning = false;
        this.started = false;
        this.mapId = 0;
        this.bossCount = 0;
        this.timeLeft = 0;
        this.timeBonus = 0;
        this.battleId = 0;
        this.timing = false;
        this.startTime = 0;
        this.stopTime = 0;
        this.note = "";
        this.rewardGold = 0;
        this.rewardExp = 0;
        // Empties the bonus list in place and keeps the same Vector object.
        while (bonuses.size() > 0) {
            bonuses.remove(0);
        }
        this.pending = false;
        this.backgroundId = 0;
        this.spawnCount = 0;
        this.hint = "";
        // Each non-null Cursor is released and replaced with a new empty one, so a Cursor obtained
        // before reset is not the one the getters return afterwards; a null Cursor stays null.
        if (timeText != null) {
            timeText.release();
            timeText = DefaultPlatform.getDefault().createCursor("");
        }
        if (statusText != null) {
            statusText.release();
            statusText = DefaultPlatform.getDefault().createCursor("");
        }
        if (waveText != null) {
            waveText.release();
            waveText = DefaultPlatform.getDefault().createCursor("");
        }
        this.type = 3;
        this.direction = -1;
        this.status = 0;
        // Clears the events in place, so a Vector obtained from getEvents beforehand is emptied
        // too.
        while (events.size() > 0) {
            events.remove(0);
        }
    }

    public final int getRewardAmount() {
        return rewardAmount;
    }

    public final void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public final int getDifficulty() {
        return difficulty;
    }

    public final long getTotalTime() {
        return totalTime;
    }

    public final void markPending() {
        // In this class only reset sets pending back to false.
        this.pending = true;
    }

    public final void startTiming() {
        this.timing = true;
        // Sets both stamps: startTime drives getTimeLeft and getElapsed, and timerStart drives the
        // wave countdown in getWaveText.
        this.startTime = System.currentTimeMillis();
        this.timerStart = System.currentTimeMillis();
    }

    public final void stopTiming() {
        this.timing = false;
        // The stopTime stamp lets getTimeLeft freeze at the moment timing stopped.
        stopTime = System.currentTimeMillis();
    }

    public final short getStatus() {
        return status;
    }

    /**
     * The unit type the wave is about (its boss), sent in the state block as the first grid
     * short. Units of this type get the boss bar and end the round when they act.
     */
    /**
     * Background image id; reset clears it and the state block does not carry it.
     */
    public final byte getBackgroundId() {
        return backgroundId;
    }

    public final short getBossType() {

        return bossType;
    }

    public final boolean isAttacking() {

        // State types 5, 6 and 8, the same types in which AttackChecker compares
        // getLastAttackTime() with getUnitId().
        return type == 5 || type == 6 || type == 8;
    }

    public final boolean isRetreating() {
        return type == 2 || type == 7 || type == 9;
    }

    /**
     * 创建事件
     *
     * @return 新的 WaveEvent 实例
     */
    public final WaveEvent createEvent() {
        // The event is bound to this state but not added to the list; pass it to addEvent to store
        // it.
        return new WaveEvent(this);
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setWaveIndex(int waveIndex) {
        this.waveIndex = waveIndex;
    }

    public final void addBonus(int bonusId, int value) {
        // Duplicate ids are ignored and the first value stored for an id stays: addBonus(7, 20)
        // followed by addBonus(7, 50) leaves 20.
        BonusEntry be = new BonusEntry(this);
        be.key = bonusId;
        be.value = value;
        for (int x = 0; x < bonuses.size(); x++) {
            BonusEntry entry = (BonusEntry)bonuses.elementAt(x);
            if (entry.key == bonusId) return;
        }
        bonuses.add(be);
    }

    public final void setInterval(long interval) {
        this.interval = interval;
    }

    public final void addEvent(WaveEvent event) {
        // Unlike addBonus there is no duplicate check, so the same event can be added twice.
        events.add(event);
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setCost(short cost) {
        this.cost = cost;
    }

    /**
     * Stores the two grid shorts; the first becomes bossType.
     */
    public final void setGrid(short bossType, short gridY) {
        this.bossType = bossType;
        this.gridY = gridY;
    }

    public final void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public final int getBonusValue(int bonusId) {
        int x = 0;
        // Linear search by key; an absent id returns 0, the same result as an entry stored with
        // value 0.
        for (int i = 0; i < bonuses.size(); i++) {
            BonusEntry entry = (BonusEntry)bonuses.elementAt(i);
            if (entry.key == bonusId) {
                x = entry.value;
                break;
            }
        }
        return x;
    }

    public final long getInterval() {
        return interval;
    }

    public final void setDirection(byte direction) {
        this.direction = direction;
    }

    public final void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
        // Also restarts startTime so the new limit counts down from now; timerStart is left
        // untouched.
        startTime = System.currentTimeMillis();
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final boolean hasHint() {
        // Null and empty both count as no hint.
        return hint != null && hint.length() > 0;
    }

    /**
     * The state block's hint as the Cursor BattleInfoPanel draws while hasHint(); refreshed on
     * every call, like getTimeText.
     */
    public final Cursor getStateText() {
        // The text is rewritten from hint on each call and the same Cursor is returned; with no
        // hint it is set to an empty string.
        statusText.setText(hasHint() ? hint : "");
        return statusText;
    }

    public final void setStatus(short status) {
        this.status = status;
    }

    public final void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    public final boolean isAutoNext() {
        return autoNext;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setWaveCount(int waveCount) {
        this.waveCount = waveCount;
    }

    public final void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public final Vector getEvents() {
        return events;
    }

    public final void setSpawning(boolean spawning) {
        this.spawning = spawning;
    }

    public final void setAttackPower(int attackPower) {
        this.attackPower = attackPower;
    }

    public final void setTimeBonus(long timeBonus) {
        this.timeBonus = timeBonus;
    }

    public final boolean isShowWave() {
        return showWave;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public final int getWaveCount() {
        return waveCount;
    }

    public final void setKillCount(int killCount) {
        this.killCount = killCount;
    }

    public final int getAttackPower() {
        return attackPower;
    }

    public final void setSpawnDelay(int spawnDelay) {
        this.spawnDelay = spawnDelay;
    }

    public final short getCost() {
        return cost;
    }

    public final void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public final int getKillCount() {
        return killCount;
    }

    public final void setDurationSec(int durationSec) {
        this.durationSec = durationSec;
        // Restarts timerStart, so the countdown in getWaveText runs from this call.
        this.timerStart = System.currentTimeMillis();
    }

    public final int getWaveDelay() {
        return waveDelay;
    }

    public final void setWaveDelay(int waveDelay) {
        this.waveDelay = waveDelay;
    }

    public final int getGateCount() {
        return gateCount;
    }

    public final void setGateCount(int gateCount) {
        this.gateCount = gateCount;
    }

    public final int getUnitLimit() {
        return unitLimit;
    }

    public final void setUnitLimit(int unitLimit) {
        this.unitLimit = unitLimit;
    }

    public final long getElapsed() {
        // Milliseconds since startTime, which startTiming and setTimeLeft set; unlike getTimeLeft
        // it keeps growing after stopTiming.
        return System.currentTimeMillis() - this.startTime;
    }

    public final void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public final int getMapId() {
        return mapId;
    }

    public final int getSceneId() {
        // The scene id and the map id are the same field.
        return getMapId();
    }

    public final void setBossCount(int bossCount) {
        this.bossCount = bossCount;
    }

    public final int getBossCount() {
        return bossCount;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int getIdleLimit() {
        // Returns the value stored by setLimit.
        return limit;
    }

    /**
     * 计算剩余时间；未计时且从未停止过时直接返回时限
     *
     * @return 剩余毫秒数（不小于 0）
     */
    public final long getRemainingTime() {
        return getTimeLeft();
    }

    public final long getTimeLeft() {
        long left;
        // While timing, the clock is read now. After stopTiming the stopTime stamp is used
        // instead, so the result stays fixed. With neither, the stored limit is returned unchanged
        // and unclamped.
        if (timing) {
            left = System.currentTimeMillis();
        } else if (stopTime > 0) {
            left = stopTime;
        } else {
            return timeLeft;
        }

        // Example: timeLeft 90 000 with 30 000 ms since startTime gives 60 000; with 100 000 ms
        // elapsed the result is clamped to 0.
        left = timeLeft - (left - startTime);
        if (left < 0) left = 0;
        return left;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final Cursor getWaveText() {
        long t = 0;
        // When not timing the full duration is shown; while timing it counts down from timerStart.
        // For example, durationSec 10 with 4 000 ms since timerStart gives 6 000 ms, formatted as
        // "00:06".
        if (!timing) {
            t = durationSec * 1000;
        } else {
            t = durationSec * 1000 - (System.currentTimeMillis() - timerStart);
            if (t < 0) t = 0;
        }
        // With showWave set, the text joins a label, the one-based wave number waveIndex + 1 and
        // the countdown; otherwise a fixed message is shown and the countdown is dropped.
        if (showWave) {
            waveText.setText("\u8ddd\u7b2c" + (waveIndex + 1) + "\u6ce2 " + formatTime(t));
        } else {
            waveText.setText("\u9b54\u5175\u5df2\u65e0\u63f4\u519b");
        }
        return waveText;
    }

    public final void setBattleId(int battleId) {
        this.battleId = battleId;
    }

    public final Cursor getTimeText() {
        // Rewrites the shared Cursor with the current remaining time on each call; for example, 60
        // 000 ms becomes "01:00".
        long t = getTimeLeft();
        timeText.setText(formatTime(t));
        return timeText;
    }

    public final void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public final long getTimeBonus2() {
        return timeBonus;
    }

    public final void setRewardExp(int rewardExp) {
        this.rewardExp = rewardExp;
    }

    /**
     * The id of the battle this state describes: the first int of the state block, which the
     * server's battle packets carry back and the battle reports send.
     */
    public final int getBattleId() {
        return battleId;
    }

    public final int getRewardGold() {
        return rewardGold;
    }

    public final void setSpawnCount(int spawnCount) {
        this.spawnCount = spawnCount;
    }

    public final int getRewardExp() {
        return rewardExp;
    }

    public final int getSpawnCount() {
        return spawnCount;
    }

    public final byte getType() {
        return type;
    }

    public final byte getMode() {
        // getMode, getStageType, getSceneType and getStateType all return the same type field.
        return getType();
    }

    public final byte getStageType() {
        return getType();
    }

    public final byte getSceneType() {
        return getType();
    }

    public final byte getStateType() {
        return getType();
    }

    public final byte getDirection() {
        return direction;
    }

    public final boolean isStarted() {
        return started;
    }

    public final int getSessionId() {
        return sessionId;
    }

    /**
     * Drops the guide script id once ai.strategy.PacketDispatcher (3216641) has registered that
     * guide, so it runs once.
     */
    public final void clearState() {
        this.sessionId = 0;
    }

    public final int getCount() {
        return count;
    }

    public final int getQuestId() {
        return questId;
    }

    public final int getEventId() {
        return eventId;
    }

    public final int getQuestGroup() {
        return questGroup;
    }
}
