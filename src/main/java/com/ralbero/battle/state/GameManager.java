/*
 * Holds the battle's shared objects behind a lazily created singleton: one WaveState, PlayerStats,
 * Random and AttackChecker. The constructor builds WaveState and AttackChecker with a reference
 * back to this manager, so both reach the same state through it. The running flag starts true, and
 * stop is the only method here that changes it, always to false.
 */
package com.ralbero.battle.state;

import com.ralbero.battle.hud.AutoHintPanel;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.game.GameRegistry;

import java.util.Random;

/**
 * 游戏状态管理器
 * <p>
 * 持有波次状态、当前单位、玩家数据、随机数生成器和攻击检测器。
 * 采用单例模式，提供对战场核心数据访问的统一入口。
 * </p>
 *
 */
public final class GameManager {
    /** 当前战斗单位 */
    private BattleUnit currentUnit;
    /** 波次状态 */
    private WaveState state;
    /** 玩家数据 */
    private PlayerStats playerStats;
    /** 随机数生成器 */
    private Random random;
    /** 攻击检测器（判断单位之间是否可攻击） */
    private AttackChecker checker;
    /** 游戏是否正在运行 */
    private boolean running;
    /** 单例实例 */
    private static GameManager instance;

    /**
     * 私有构造函数：初始化各核心模块
     */
    private GameManager() {
        this.running = true;
        this.state = new WaveState(this);
        this.playerStats = new PlayerStats();
        this.random = new Random();
        this.checker = new AttackChecker(this);
    }

    /**
     * 获取单例实例
     *
     * @return GameManager 单例
     */
    public static GameManager getInstance() {
        // The first call builds the instance and later calls return that same object; nothing here
        // replaces or clears it.
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /**
     * 设置游戏状态类型（通过注册表转交）
     *
     * @param stateType 目标状态类型
     */
    public static void setStateType(byte stateType) {
        // This does not set the type on this manager's WaveState directly; the change is routed
        // through the registry facade.
        GameRegistry.getInstance().getFacade().setStateType(stateType);
    }

    // ==================== Getter/Setter ====================

    public final void setCurrentUnit(BattleUnit unit) {
        this.currentUnit = unit;
    }

    public final WaveState getState() {
        return state;
    }

    public final BattleUnit getCurrentUnit() {
        return currentUnit;
    }

    public final PlayerStats getPlayerStats() {
        return playerStats;
    }

    public final Random getRandom() {
        return random;
    }

    public final AttackChecker getChecker() {
        return checker;
    }

    /**
     * 标记游戏停止运行
     */
    public final void stop() {
        running = false;
    }

    /**
     * 检查游戏是否正在运行
     *
     * @return true 运行中
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * 重置玩家数据所属对象的标志并关闭 HUD 提示
     */
    public final void shutdown() {
        // When playerStats is null both steps are skipped, including hiding the hint panel.
        if (playerStats != null) {
            playerStats.getOwner().setFlagFalse();
            AutoHintPanel.getInstance().setVisible(false);
        }
    }
}
