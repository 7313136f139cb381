package com.ralbero.render;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.game.ItemCatalog;
import com.ralbero.world.UiAnimation;

/**
 * Singleton that draws one frame through FrameUpdater per clearItems call while not paused.
 */
public final class SpriteManager implements ItemCatalog {
    private static SpriteManager instance;

    private long time;

    private int progress;

    private long frameTime;

    private final short WIDTH;

    private final short HEIGHT;

    private int frameInterval;

    private volatile boolean paused;

    private Runnable updater;

    /**
     * Starts paused, so nothing is drawn until refreshItems is called.
     */
    private SpriteManager() {
        this.WIDTH = 720;

        this.HEIGHT = 1280;

        this.frameInterval = 33;

        this.paused = true;

        this.updater = new FrameUpdater(this);
    }

    public static SpriteManager getInstance() {
        if (instance == null) {
            instance = new SpriteManager();
        }
        return instance;
    }

    public final long getTime() {
        return this.time;
    }

    /**
     * The world zoom (GameConfig, 0.75 at start) as a percentage, e.g. 75.
     */
    public final int getScale() {
        return (int) (GameConfig.getInstance().getZoom() * 100.0F);
    }

    public final int getFrameInterval() {

        return this.frameInterval;
    }

    /**
     * Sets both timestamps. setItemOwner moves only frameTime, so getTime keeps the last key.
     */
    @Override
    public final void setItemKey(long key) {
        this.time = key;
        this.frameTime = this.time;
    }

    @Override
    public final void setItemOwner(long owner) {
        this.frameTime = owner;
    }

    @Override
    public final long getItemTimestamp() {
        return this.frameTime;
    }

    @Override
    public final int getItemIdByName(String name) {
        return new UiAnimation(name).getKey();
    }

    @Override
    public final void addItem(int id, int type1, int a2, int a3, float weight) {
        UiAnimation animation = UiAnimation.getById(id);
        animation.ensureLoaded();
        animation.drawEffect(1.0F, 1.0F, 1.0F, 1.0F, weight, false, 0,
                DefaultPlatform.getDefault().getRenderer(), "STAND", 0, a3, type1, a2);
    }

    @Override
    public final float getItemWeight(int id) {
        UiAnimation animation = UiAnimation.getById(id);
        // Falls back to 0.75 when no animation exists for the id.
        return animation == null ? 0.75f : animation.getScale2();
    }

    @Override
    public final int getItemValue(int index) {
        return UiAnimation.getById(index).getFrameCount("STAND");
    }

    @Override
    public final void selectItem(int id) {
        UiAnimation.getById(id).unload();
    }

    @Override
    public final synchronized void sortItems() {
        this.paused = true;
    }

    @Override
    public final synchronized void refreshItems() {
        this.paused = false;
    }

    /**
     * Runs a frame only between refreshItems and the next sortItems.
     */
    @Override
    public final void clearItems() {
        if (!this.paused) {
            this.updater.run();
        }
    }

    @Override
    public final void saveItems() {
        TileMap.getInstance().setVisibleArea();
        // countItems reports 0 before the first call and 100 after it.
        this.progress = 100;
    }

    @Override
    public final int countItems() {
        return this.progress;
    }
}
