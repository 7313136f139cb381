/*
 * Declares the operations the game layer exposes over the map, input, entities and spells.
 * GameRegistry supplies DefaultGameFacade as the implementation. Entities are addressed by a long
 * id. Spells are addressed by an int squad id, which is the value prepareSpell returns and the key
 * getSpellDuration, getAttackArea, getLoadState and loadSpellData take.
 */
package com.ralbero.game;

public interface GameFacade
{
    void setStateType(byte effectId);
    void loadObjectData(byte[] label);
    void setZoom(float level);
    void loadMapData(byte[] text);
    void loadTileData(byte[] text);
    void loadLayerData(byte[] label);
    void pauseEntities();
    void disableSoundEffects();
    void resumeEntities();

    void resetJoystick();
    void loadImage(String text);
    void setJoystickImages(String textFormat, String msg);
    void addSprite(String name, int x, int y, int width, int height, int duration, float angleSpeed);
    void pointerReleased(int panelId);
    void setJoystickEnabled(boolean flag);
    /**
     * This int overload drives the joystick, while the long-id overload further down sets an
     * entity's pose and screen position.
     */
    void moveEntity(int value, int x, int y);
    void pointerPressed(int pointer, int x, int y);
    void update(int id, int x);

    void resetAll();
    /**
     * clearItems and reset only call resetAll, so an implementation needs to supply resetAll alone
     * for all three to work.
     */
    default void clearItems() { resetAll(); }
    default void reset() { resetAll(); }
    int prepareSpell(int squadId);
    int getTurnCount();
    long getSpellDuration(int squadId);
    void destroyEntityGroup(int squadId);
    void startScreenShake();
    short[] getAttackArea(int squadId);
    byte getLoadState(int squadId);
    void loadSpellData(int squadId, byte[] data);
    int getEntityHitHeight(long entityId);
    void setOffset(int x, int y);
    void setRotation(int pivotX, int pivotY, float angle);
    /**
     * In DefaultGameFacade, indices and values are ignored when flag is true. Otherwise they are
     * read in pairs by position, and each index is linked to tileId.
     */
    void addItem(short tileId, short effectId, short[] indices, short[] values, boolean flag);
    boolean goToLevel(int x, int y);
    /**
     * In DefaultGameFacade, an id that is already registered leaves the existing entity untouched.
     */
    void createEntity(int group, long entityId, short stateCode, byte direction, byte entityType);
    /**
     * In DefaultGameFacade, entity calls with an unknown id act on one shared placeholder instead
     * of failing. hasUnit tells the cases apart.
     */
    void removeEntity(long entityId);
    void turnEntityIntoCorpse(long entityId);
    boolean isEntityAlive(long entityId);
    boolean hasUnit(long entityId);
    boolean steerEntity(long entityId, int dx, int dy);
    /**
     * This form passes screen coordinates straight to EntityManager. The radius form adds the
     * scroll offsets first and searches a square of side 2*radius.
     */
    long[] findUnitsAt(int x, int y);
    long[] findUnitsAt(int x, int y, int radius);
    void setEntityPosition(long entityId, short x, short y);
    int[] getEntityHitBox(long entityId);
    void clearMapTargets();

    void setEntityFlag(long entityId, boolean flag);
    void setEntityDirection(long id, byte direction);
    byte getEntityDirection(long id);
    short[] getEntityCoords(long id);
    short[] getEntityRangeBox(long id);
    void setEntityStepFrame(long id, byte frame);
    void moveEntity(long entityId, byte pose, int screenX, int screenY);
    void setEntityScale(long id, float scale);
    void updateEntity(long entityId, int skillId, byte level, String name, int frame, long targetId, byte mode, float speed);
    void playAction(long id, String squadName, int squadId, int energyCost, int squadSize);
    void setEntityMaxLaunchers(long entityId, short count);
    void moveEntityTowards(long entityId, short x, short y);
    void setEntitySpeed(long id, byte speed);
    void setEntityLocked(long id, boolean lock);
    void clearEntityAction(long entityId);
    void stopEntityMotion(long id);
    void setEntityActive(long id, boolean locked);
    void setEntityTurnsToHits(long id, boolean turns);
    void clearEntityTarget(long entityId, boolean flag);
    void endEntityAction(long entityId);
    void addBobbingImage(String imageName);
    boolean isEntityIdle(long id);
    boolean isEntityWalkingToTarget(long entityId);
    boolean isEntityKnockedDown(long entityId);
    void makeEntityInvulnerable(long entityId);
}
