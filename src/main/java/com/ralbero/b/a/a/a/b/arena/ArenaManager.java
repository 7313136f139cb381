/*
 * Keeps one shared ArenaInfo in a lazily created singleton; reset releases it and installs an
 * empty one.
 */
package com.ralbero.b.a.a.a.b.arena;

/**
 * 竞技场数据：ArenaPacketHandler 写入、ArenaWindow 显示的当前竞技场信息。
 */
public final class ArenaManager {

    private static ArenaManager instance;

    private ArenaInfo info = new ArenaInfo();

    private ArenaManager() {}

    public static ArenaManager getInstance() {
        if (instance == null) {
            instance = new ArenaManager();
        }
        return instance;
    }

    public final ArenaInfo getInfo() {
        return info;
    }

    /**
     * 释放当前信息的文字，换成一份空的信息；界面关闭时调用。
     */
    public final void reset() {
        info.release();
        // Earlier getInfo results point at the released object; fetch again after reset.
        info = new ArenaInfo();
    }
}
