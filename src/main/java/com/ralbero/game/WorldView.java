package com.ralbero.game;

/**
 * The world view: its frame loop, the player and followed unit ids, and UI animations by id.
 */
public interface WorldView
{
    void drawFrame();
    void drawAnimation(int animationId, int x, int y, int frame, float scale);
    int getProgress();
    void unloadAnimation(int animationId);
    void resume();
    void pause();
    void initView();
    void setFollowedId(long unitId);
    float getAnimationScale(int animationId);
    int getFrameCount(int animationId);
    long getFollowedId();
    void setPlayerId(long unitId);
    int getAnimationId(String name);
}
