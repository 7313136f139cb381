package com.ralbero.render;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.game.WorldView;
import com.ralbero.world.UiAnimation;

/**
 * Singleton that draws one frame through FrameUpdater per drawFrame call while not paused.
 */
public final class SpriteManager implements WorldView {
    private static SpriteManager instance;

    private long playerId;

    private int progress;

    private long followedId;

    private final short WIDTH;

    private final short HEIGHT;

    private int frameInterval;

    private volatile boolean paused;

    private Runnable updater;

    /**
     * Starts paused, so nothing is drawn until resume is called.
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

    public final long getPlayerId() {
        return this.playerId;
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
     * Sets both ids. setFollowedId moves only followedId, so getPlayerId keeps the player.
     */
    @Override
    public final void setPlayerId(long unitId) {
        this.playerId = unitId;
        this.followedId = this.playerId;
    }

    @Override
    public final void setFollowedId(long unitId) {
        this.followedId = unitId;
    }

    @Override
    public final long getFollowedId() {
        return this.followedId;
    }

    @Override
    public final int getAnimationId(String name) {
        return new UiAnimation(name).getKey();
    }

    @Override
    public final void drawAnimation(int id, int x, int y, int frame, float scale) {
        UiAnimation animation = UiAnimation.getById(id);
        animation.ensureLoaded();
        animation.drawEffect(1.0F, 1.0F, 1.0F, 1.0F, scale, false, 0,
                DefaultPlatform.getDefault().getRenderer(), "STAND", 0, frame, x, y);
    }

    @Override
    public final float getAnimationScale(int id) {
        UiAnimation animation = UiAnimation.getById(id);
        // Falls back to 0.75 when no animation exists for the id.
        return animation == null ? 0.75f : animation.getScale();
    }

    @Override
    public final int getFrameCount(int id) {
        return UiAnimation.getById(id).getFrameCount("STAND");
    }

    @Override
    public final void unloadAnimation(int id) {
        UiAnimation.getById(id).unload();
    }

    @Override
    public final synchronized void pause() {
        this.paused = true;
    }

    @Override
    public final synchronized void resume() {
        this.paused = false;
    }

    /**
     * Runs a frame only between resume and the next pause.
     */
    @Override
    public final void drawFrame() {
        if (!this.paused) {
            this.updater.run();
        }
    }

    @Override
    public final void initView() {
        TileMap.getInstance().setVisibleArea();
        // getProgress reports 0 before the first call and 100 after it.
        this.progress = 100;
    }

    @Override
    public final int getProgress() {
        return this.progress;
    }
}
