/*
 * Holds game-wide settings: static flags, an animation path pattern and scale bounds, plus a
 * lazily created instance that carries the zoom and the level limits.
 */
package com.ralbero.render;

public final class GameConfig {

    static GameConfig instance;
    /**
     * Format pattern whose %d takes an integer; for example, 12 gives "/ani/game/12.ani".
     */
    public static String aniPathPattern = "/ani/game/%d.ani";
    public static boolean debugMode = false;
    public static boolean entitiesPaused;
    public static boolean enableTest;
    public static float scaleMax = 3.5f;
    public static float scaleMin = 1.5f;
    private int minLevel;

    private int maxLevel;

    /**
     * Starts at 0.75, which SpriteManager.getScale reports as 75.
     */
    private float zoom = 0.75f;

    private GameConfig() {
    }

    public static GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    public final void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public final void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public final void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public final float getZoom() {
        return this.zoom;
    }

    public final int getMaxLevel() {
        return this.maxLevel;
    }
}
