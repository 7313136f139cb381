/*
 * Eagerly created singleton that holds the chapter list, a table of short pairs per chapter and
 * level, the current and pending chapter ids, and the used and total counts. Chapters are appended
 * with addChapter and looked up by their getIndex(). clear empties the chapters and the table but
 * leaves the ids and counts as they are.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;

import java.util.HashMap;
import java.util.Vector;

public final class StageDataCache {
    /**
     * 单例
     */
    private static StageDataCache instance = new StageDataCache();
    /**
     * 章节列表
     */
    private Vector chapters;
    /**
     * 按章节和关卡存放的记录
     */
    private HashMap unitPositions;
    /**
     * 当前章节
     */
    private int currentChapter;
    /**
     * 待切换的章节
     */
    private int currentStage;
    /**
     * 已用次数
     */
    private int offset;
    /**
     * 总次数，小于0表示未设置
     */
    private int total;

    private StageDataCache() {
        this.chapters = new Vector();
        this.unitPositions = new HashMap();
        this.offset = 0;
        this.total = -1;
    }

    public static StageDataCache getInstance() {
        return instance;
    }

    /**
     * Linear search returning the first chapter whose getIndex() matches, or null when none does.
     */
    public final BattleStage getChapterById(int chapter) {
        for (int i = 0; i < this.chapters.size(); i++) {
            BattleStage chapterInstance = (BattleStage) this.chapters.elementAt(i);
            if (chapterInstance.getIndex() == chapter) {
                return chapterInstance;
            }
        }

        return null;
    }

    /**
     * Two-level map keyed by boxed chapter, then by boxed level. The inner map is created on first
     * use, and storing the same chapter and level again replaces the earlier pair.
     */
    public final void putUnitPosition(int chapter, int level, short x, short y) {
        HashMap chapterMap = (HashMap) this.unitPositions.get(chapter);
        if (chapterMap == null) {
            chapterMap = new HashMap();
            this.unitPositions.put(chapter, chapterMap);
        }
        // Array layout is {x, y}.
        chapterMap.put(level, new short[]{x, y});
    }

    public final void addChapter(BattleStage stage) {
        this.chapters.add(stage);
    }

    public final short[] getUnitPosition(int chapter, int level) {
        HashMap map = (HashMap) this.unitPositions.get(chapter);
        // Null when either the chapter or the level has no entry.
        return map == null ? null : (short[]) map.get(level);
    }

    public final void clear() {
        // Removes chapters from the front one at a time and calls clear() on each as it is
        // dropped.
        while (this.chapters.size() > 0) {
            BattleStage stage = (BattleStage) this.chapters.remove(0);
            stage.clear();
        }

        this.unitPositions.clear();
    }

    public final void setCurrentChapter(int chapter) {
        this.currentChapter = chapter;
    }

    public final Vector getChapters() {
        return this.chapters;
    }

    public final void setCurrentStage(int level) {
        this.currentStage = level;
    }

    public final int getCurrentChapter() {
        return this.currentChapter;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getCurrentStage() {
        return this.currentStage;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final int getRemaining() {
        // A total of 5 with offset 2 gives 3. A total of -1 (unset, as after construction) gives
        // -1. An offset above the total gives a negative result.
        return this.total < 0 ? -1 : this.total - this.offset;
    }

    public final int getOffset() {
        return this.offset;
    }
}
