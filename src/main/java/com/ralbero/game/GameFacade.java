package com.ralbero.game;

/**
 * Calls into the world, HUD and entities. GameRegistry.getFacade creates DefaultGameFacade as the
 * implementation.
 */
public interface GameFacade
{
    void playEffect(byte effectId);
    /**
     * In DefaultGameFacade, each of the four byte-array loaders fills a different slot of
     * TileMap.loadLevel.
     */
    void playSound(byte[] label);
    void setAudioVolume(float level);
    void playVoice(byte[] text);
    void playMusic(byte[] text);
    void playAmbient(byte[] label);
    void enableSoundEffects();
    void disableSoundEffects();
    void disableMusic();

    void hideHudPanel();
    void showMessage(String text);
    void setHudText(String textFormat, String msg);
    void addSprite(String name, int x, int y, int width, int height, int duration, float angleSpeed);
    void showHudPanel(int panelId);
    void setHudVisible(boolean flag);
    void setHudValue(int value, int x, int y);
    void setHudColor(int pointer, int x, int y);
    void placeHudBar(int id, int x);

    void resetAll();
    int createSquad(int squadId);
    /**
     * DefaultGameFacade returns the current level index plus one.
     */
    int getTurnCount();
    long getSquadId(int squadId);
    void destroyEntityGroup(int squadId);
    void resetSpawnTimer();
    short[] getSquadMembers(int squadId);
    byte getSquadType(int squadId);
    void loadSquadData(int squadId, byte[] data);
    int getEntityGroup(long entityId);
    void moveWorldView(int x, int y);
    void setWorldTint(int start, int end, float ratio);
    /**
     * indices and values are parallel arrays, read only when flag is false.
     */
    void linkTileTypes(short tileId, short effectId, short[] indices, short[] values, boolean flag);
    boolean isWorldTileFree(int x, int y);
    void createEntity(int group, long entityId, short stateCode, byte entityClass, byte entityType);
    /**
     * In DefaultGameFacade, entity calls with an unknown id act on one shared placeholder instead
     * of failing. isEntityKnown tells the cases apart.
     */
    void removeEntity(long entityId);
    void refreshEntity(long entityId);
    boolean isEntityAlive(long entityId);
    boolean isEntityKnown(long entityId);
    boolean isEntityAt(long entityId, int x, int y);
    long[] findEntitiesInArea(int x, int y);
    /**
     * x and y are screen coordinates. DefaultGameFacade adds the scroll offset and searches a
     * square of side 2 * radius.
     */
    long[] findEntitiesNearby(int x, int y, int radius);
    void setEntityRange(long entityId, short x, short y);
    int[] getEntityTraits(long entityId);
    void endWorldTurn();

    void setEntityFlag(long entityId, boolean flag);
    void setEntityLevel(long id, byte level);
    byte getEntityLevel(long id);
    short[] getEntityCoords(long id);
    short[] getEntityRangeBox(long id);
    void damageEntity(long id, byte damage);
    void setEntityPosition(long entityId, byte pose, int screenX, int screenY);
    void setEntityScale(long id, float scale);
    void updateEntity(long entityId, int skillId, byte level, String name, int frame, long targetId, byte mode, float speed);
    void assignSquad(long id, String squadName, int squadId, int energyCost, int squadSize);
    void setEntityHealth(long entityId, short health);
    void setEntityBounds(long entityId, short x, short y);
    void setEntityDirection(long id, byte direction);
    void setEntityLocked(long id, boolean lock);
    void clearEntityAction(long entityId);
    void stopEntityMotion(long id);
    void setEntityActive(long id, boolean locked);
    void setEntityVisible(long id, boolean visible);
    void clearEntityTarget(long entityId, boolean flag);
    void endEntityAction(long entityId);
    void showDialog(String text);
    boolean isEntityIdle(long id);
    boolean isEntityHidden(long entityId);
    boolean isEntityReady(long entityId);
    void resetEntityStats(long entityId);
}
