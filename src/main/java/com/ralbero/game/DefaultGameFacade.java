/*
 * Implements GameFacade by forwarding each call to process-wide singletons. TileMap handles the
 * backdrop, level data, offset, rotation, sprites and map objects. Joystick handles pointer and
 * on-screen stick input, EntityManager and Mob handle units, SpellLoader handles spell records,
 * MapManager handles animation records, and GameConfig handles zoom and global flags. Per-entity
 * calls resolve the unit through findEntity, so a write aimed at an unknown id lands on one shared
 * static Mob. Apart from that object the class keeps no state, and resetAll clears the singletons
 * together.
 */
package com.ralbero.game;

import com.ralbero.render.GameConfig;
import com.ralbero.render.TileMap;
import com.ralbero.game.control.Controllers;
import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.a.mob.TileInfo;
import com.ralbero.a.mob.TitleSprite;
import com.ralbero.effect.Spell;
import com.ralbero.effect.SpellLoader;
import com.ralbero.util.Joystick;
import com.ralbero.world.AnimationData;
import com.ralbero.world.BobbingAdornment;
import com.ralbero.world.MapManager;
import com.ralbero.world.SpinningAdornment;

public final class DefaultGameFacade implements GameFacade
{
    /**
     * Sentinel Mob that findEntity hands out for every unknown id. It is a single static object,
     * so a field written through one missing id is read back through any other missing id. hasUnit
     * recognises it by reference identity.
     */
    private static final Mob EMPTY_ITY = new Mob((byte) 0, 0, 0L, (byte) 0);

    /**
     * Never returns null: a miss in EntityManager yields EMPTY_ITY, so every caller dereferences
     * the result directly.
     */
    private static Mob findEntity(long id)
    {
        Mob entity = EntityManager.getInstance().getEntity(id);
        return entity == null ? EMPTY_ITY : entity;
    }

    @Override
    public final void resetJoystick()
    {
        Joystick.getInstance().reset();
    }

    @Override
    public final void loadImage(String text)
    {
        TileMap.getInstance().setBackdrop(text);
    }

    @Override
    public final void setJoystickImages(String textFormat, String msg)
    {
        // Images are loaded before activation so the joystick appears with them.
        final Joystick joystick = Joystick.getInstance();
        joystick.loadImages(textFormat, msg);
        joystick.activate();
    }

    @Override
    public final void addSprite(String name, int x, int y, int width, int height, int duration, float angleSpeed)
    {
        // Duration and angle speed are set before the adornment is handed to TileMap, so it is
        // fully configured when added.
        final SpinningAdornment adornment = new SpinningAdornment(name, x, y, width, height);
        adornment.setDuration(duration);
        adornment.setAngleSpeed(angleSpeed);
        TileMap.getInstance().addObject(adornment);
    }

    @Override
    public final void setJoystickEnabled(boolean flag)
    {
        Joystick joystick = Joystick.getInstance();
        if(flag)
        {
            joystick.activate();
        }
        else
        {
            joystick.deactivate();
        }
    }

    @Override
    public final void setStateType(byte effectId)
    {
        TileMap.getInstance().setState(effectId);
    }

    @Override
    public final void loadObjectData(byte[] label)
    {
        // TileMap.loadLevel takes four data slots and this fills the second. loadTileData,
        // loadLayerData and loadMapData fill the first, third and fourth, each passing null for
        // the rest.
        TileMap.getInstance().loadLevel(null, label, null, null);
    }

    @Override
    public final void setZoom(float level)
    {
        GameConfig.getInstance().setZoom(level);
    }

    @Override
    public final void pointerReleased(int panelId)
    {
        Joystick.getInstance().release(panelId);
    }

    @Override
    public final void loadSpellData(int squadId, byte[] data)
    {
        SpellLoader.getInstance().loadSpell(squadId, data);
    }

    @Override
    public final void setOffset(int x, int y)
    {
        TileMap.getInstance().setOffset(x, y);
    }

    @Override
    public final void setRotation(int pivotX, int pivotY, float angle)
    {
        TileMap.getInstance().setRotation(pivotX, pivotY, angle);
    }

    @Override
    public final void moveEntity(int value, int x, int y)
    {
        // This int overload only forwards to Joystick.drag. The long-id overload is the one that
        // changes an entity.
        Joystick.getInstance().drag(value, x, y);
    }

    @Override
    public final void createEntity(int group, long entityId, short stateCode, byte direction, byte entityType)
    {
        // Duplicate ids are ignored: if an entity is already registered under entityId, nothing is
        // created or changed.
        if(EntityManager.getInstance().getEntity(entityId) == null)
        {
            short value = stateCode;
            // Codes of 100 or less keep the code as the frame value, with rows and columns of 1.
            byte rows = 1;
            byte columns = 1;
            // state codes above 100 refer to a tile entry
            if(stateCode > 100)
            {
                // The tile entry is looked up under the negated code, so stateCode 150 reads
                // getTileInfo(-150). Its frame index replaces the code as the Mob's value, and its
                // rows and columns replace the 1x1 default.
                TileInfo info = EntityManager.getInstance().getTileInfo(-stateCode);
                value = info.getFrameIndex();
                rows = info.getRows();
                columns = info.getColumns();
            }
            final Mob mob = new Mob(direction, value, entityId, entityType);
            // The id is also written to the field directly, so the field matches the id used for
            // registration.
            mob.entityId = entityId;
            mob.collapse();
            mob.setTile(rows, columns);
            // The group number given here is what destroyEntityGroup passes to removeGroup.
            EntityManager.getInstance().addEntity(group, mob);
        }
    }

    @Override
    public final boolean isEntityAlive(long entityId)
    {
        return findEntity(entityId).canBeHit();
    }

    @Override
    public final void playAction(long entityId, String squadName, int squadId, int energyCost, int squadSize)
    {
        // When the spell is active, every frame's delayMs is overwritten with energyCost and its
        // repeatCount with squadSize before the entity uses the skill. An inactive spell keeps its
        // frame timing, but the skill is still used.
        Spell spell = SpellLoader.getInstance().getSpell(squadId);
        if(spell.isActive())
        {
            for(int i = 0; i < spell.getFrameCount(); i = (byte) (i + 1))
            {
                spell.getFrame((byte) i).delayMs = energyCost;
                spell.getFrame((byte) i).repeatCount = squadSize;
            }
        }
        findEntity(entityId).useSkill(squadId, squadName);
    }

    @Override
    public final void setEntityFlag(long entityId, boolean flag)
    {
        findEntity(entityId).interactive = flag;
    }

    @Override
    public final void setEntityDirection(long id, byte direction)
    {
        // Both fields are set so no pending turn replaces the new value. getEntityDirection reads
        // direction back.
        findEntity(id).direction = direction;
        findEntity(id).nextDirection = direction;
    }

    @Override
    public final void moveEntity(long entityId, byte pose, int screenX, int screenY)
    {
        Mob entity = findEntity(entityId);
        // Only pose and screen coordinates change here; posX and posY, written by
        // setEntityPosition, are separate fields.
        entity.pose = pose;
        entity.screenX = screenX;
        entity.screenY = screenY;
    }

    @Override
    public final void setEntityScale(long id, float scale)
    {
        findEntity(id).scale = scale;
    }

    @Override
    public final void updateEntity(long entityId, int skillId, byte level, String name, int frame, long targetId, byte mode, float speed)
    {
        findEntity(entityId).castSkill(skillId, level, name, frame, targetId, mode, speed);
    }

    @Override
    public final boolean steerEntity(long entityId, int dx, int dy)
    {
        return findEntity(entityId).tryMove(dx, dy);
    }

    @Override
    public final void setEntityMaxLaunchers(long entityId, short count)
    {
        findEntity(entityId).maxLaunchers = count;
    }

    @Override
    public final void setEntityPosition(long id, short x, short y)
    {
        Mob mob = findEntity(id);
        mob.posX = x;
        mob.posY = y;
    }

    @Override
    public final void addItem(short tileId, short effectId, short[] indices, short[] values, boolean flag)
    {
        // Ensures a MapManager record exists for tileId, creating an empty AnimationData on a
        // miss. Records are also ensured for a positive effectId and, unless flag is set, for each
        // linked index and its positive value. For example, tileId 5, effectId 0, indices {7},
        // values {9} and flag false leave records 5, 7 and 9, with 7's effect id set to 9 and 5
        // linking 7. Record 5 gets no effect id because 0 is not positive.
        AnimationData animData = MapManager.getInstance().getAnimation(tileId);
        if(animData == null)
        {
            animData = new AnimationData(tileId);
            MapManager.getInstance().putAnimation(tileId, animData);
        }
        if(effectId > 0)
        {
            if(MapManager.getInstance().getAnimation(effectId) == null)
            {
                final AnimationData data2 = new AnimationData(effectId);
                MapManager.getInstance().putAnimation(effectId, data2);
            }
            animData.setEffectId(effectId);
        }
        // When flag is true, indices and values are not read at all. Otherwise values must be at
        // least as long as indices, since values[i] is read for each index.
        if(!flag)
        {
            for(int i = 0; i < indices.length; i++)
            {
                AnimationData animData2 = MapManager.getInstance().getAnimation(indices[i]);
                if(animData2 == null)
                {
                    animData2 = new AnimationData(indices[i]);
                    MapManager.getInstance().putAnimation(indices[i], animData2);
                }
                if(values[i] > 0)
                {
                    if(MapManager.getInstance().getAnimation(values[i]) == null)
                    {
                        AnimationData animData3 = new AnimationData(values[i]);
                        MapManager.getInstance().putAnimation(values[i], animData3);
                    }
                    animData2.setEffectId(values[i]);
                }
                animData.addLinkedId(indices[i]);
            }
        }
    }

    @Override
    public final void pointerPressed(int pointer, int x, int y)
    {
        Joystick.getInstance().press(pointer, x, y);
    }

    @Override
    public final void moveEntityTowards(long entityId, short x, short y)
    {
        findEntity(entityId).moveTowards(x, y);
    }

    @Override
    public final void setEntitySpeed(long id, byte speed)
    {
        Mob mob = findEntity(id);
        // Current and base speed both receive the same value.
        mob.moveSpeed = speed;
        mob.baseSpeed = speed;
    }

    @Override
    public final void setEntityLocked(long id, boolean lock)
    {
        // The lock argument is stored in useDamageTable.
        findEntity(id).useDamageTable = lock;
    }

    @Override
    public final void addBobbingImage(String imageName)
    {
        BobbingAdornment adornment = new BobbingAdornment(imageName);
        // initDefaults runs before resetMode, and both run before the adornment is added to the
        // map.
        adornment.initDefaults();
        adornment.resetMode();
        TileMap.getInstance().addObject(adornment);
    }

    @Override
    public final void loadTileData(byte[] text)
    {
        TileMap.getInstance().loadLevel(text, null, null, null);
    }

    @Override
    public final boolean isEntityIdle(long id)
    {
        return findEntity(id).canAct();
    }

    @Override
    public final long[] findUnitsAt(int x, int y)
    {
        return EntityManager.getInstance().findEntityIdsAt(x, y);
    }

    @Override
    public final int getTurnCount()
    {
        // The current level is offset by one, so level 0 reports 1.
        return TileMap.getInstance().getCurrentLevel() + 1;
    }

    @Override
    public final void setEntityStepFrame(long id, byte frame)
    {
        findEntity(id).setStepFrame(frame);
    }

    @Override
    public final void clearEntityTarget(long entityId, boolean flag)
    {
        // With flag false the call does nothing; with true it behaves like clearEntityAction.
        if(flag)
        {
            findEntity(entityId).activate();
        }
    }

    @Override
    public final void loadLayerData(byte[] label)
    {
        TileMap.getInstance().loadLevel(null, null, label, null);
    }

    @Override
    public final boolean goToLevel(int x, int y)
    {
        return TileMap.getInstance().goToLevel(x, y);
    }

    @Override
    public final int[] getEntityHitBox(long id)
    {
        return findEntity(id).getHitBox().toArray();
    }

    @Override
    public final long[] findUnitsAt(int x, int y, int radius)
    {
        // The search box is built in world coordinates by adding the scroll offsets. For x=10,
        // y=20, radius=5 and scroll (100, 40), the box spans (105, 55) to (115, 65) and the
        // reference point is (110, 60). Arguments are evaluated left to right, so y is shifted in
        // place only for the last argument, after the corners have used the unshifted value.
        int scrollX = Controllers.getScrollController().getOffset();
        int scrollY = Controllers.getScrollController().getOffsetY();
        return EntityManager.getInstance().findIdsNearest(scrollX + x - radius, scrollY + y - radius, scrollX + x + radius, scrollY + y + radius, scrollX + x, y += scrollY);
    }

    @Override
    public final short[] getAttackArea(int squadId)
    {
        return SpellLoader.getInstance().getSpell(squadId).getBounds();
    }

    @Override
    public final void disableSoundEffects()
    {
        // Only the static GameConfig.enableTest flag is cleared here.
        GameConfig.enableTest = false;
    }

    @Override
    public final long getSpellDuration(int squadId)
    {
        return SpellLoader.getInstance().getSpell(squadId).getDuration();
    }

    @Override
    public final void update(int id, int x)
    {
        // First ensures an animation record exists under the fixed id 13203, creating an empty one
        // if needed.
        final int staticPosition = 13203;
        if(MapManager.getInstance().hasAnimation(staticPosition) == false)
        {
            AnimationData data2 = new AnimationData((short)staticPosition);
            MapManager.getInstance().putAnimation(staticPosition, data2);
        }
        TitleSprite sprite = new TitleSprite();
        // An x of -1 is replaced by the map's pixel width minus 640, so a 2000-pixel-wide map
        // gives x=1360. The sprite and the trigger both use this resolved x.
        if(x == -1)
        {
            x = TileMap.getInstance().getPixelWidth() - 640;
        }
        sprite.setPosition(x, 620);
        TileMap.getInstance().addSprite(sprite);
        TileMap.getInstance().addTrigger(id, x);
    }

    @Override
    public final void setEntityTurnsToHits(long id, boolean turns)
    {
        // noFlip is the inverse of turns.
        findEntity(id).noFlip = (turns ? false : true);
    }

    @Override
    public final void loadMapData(byte[] text)
    {
        TileMap.getInstance().loadLevel(null, null, null, text);
    }

    @Override
    public final byte getLoadState(int squadId)
    {
        return SpellLoader.getInstance().getSpell(squadId).getState();
    }

    @Override
    public final int getEntityHitHeight(long entityId)
    {
        return findEntity(entityId).getHitHeight();
    }

    @Override
    public final void startScreenShake()
    {
        EntityManager.getInstance().setShakeTime(3000);
    }

    @Override
    public final void setEntityActive(long id, boolean active)
    {
        // The active argument is handed unchanged to setFrozen, so passing true calls
        // setFrozen(true).
        findEntity(id).setFrozen(active);
    }

    @Override
    public final void clearMapTargets()
    {
        TileMap.getInstance().clearTargets();
    }

    @Override
    public final void destroyEntityGroup(int squadId)
    {
        EntityManager.getInstance().removeGroup(squadId);
    }

    @Override
    public final boolean isEntityWalkingToTarget(long entityId)
    {
        return findEntity(entityId).moving;
    }

    @Override
    public final void pauseEntities()
    {
        // Shares GameConfig.entitiesPaused with resumeEntities, which sets it back to false.
        GameConfig.entitiesPaused = true;
    }

    @Override
    public final boolean hasUnit(long entityId)
    {
        // Reference comparison against the sentinel is true only when EntityManager returned a
        // registered entity.
        return findEntity(entityId) != EMPTY_ITY;
    }

    @Override
    public final void resumeEntities()
    {
        GameConfig.entitiesPaused = false;
    }

    @Override
    public final void clearEntityAction(long entityId)
    {
        findEntity(entityId).activate();
    }

    @Override
    public final void stopEntityMotion(long id)
    {
        findEntity(id).returnToStand();
    }

    @Override
    public final void removeEntity(long entityId)
    {
        Mob entity = findEntity(entityId);
        // For an unknown id, the sentinel itself is passed to removeEntity.
        EntityManager.getInstance().removeEntity(entity);
    }

    @Override
    public final void endEntityAction(long entityId)
    {
        findEntity(entityId).startDying();
    }

    @Override
    public final short[] getEntityCoords(long id)
    {
        // Returns the Mob's own trailPoint array reference, so writes by the caller reach the
        // entity's field.
        return findEntity(id).trailPoint;
    }

    @Override
    public final short[] getEntityRangeBox(long id)
    {
        Mob entity = findEntity(id);
        // Overwrites the first two slots of the entity's pathBuffer with posX and posY, narrowed
        // to short, and returns that same array. Any later slots keep their previous contents, and
        // each call overwrites values an earlier caller still holds.
        entity.pathBuffer[0] = (short)((int) entity.posX);
        entity.pathBuffer[1] = (short)((int) entity.posY);
        return entity.pathBuffer;
    }

    @Override
    public final void turnEntityIntoCorpse(long id)
    {
        findEntity(id).transformToCorpse();
    }

    @Override
    public final void makeEntityInvulnerable(long entityId)
    {
        findEntity(entityId).makeInvulnerable();
    }

    @Override
    public final boolean isEntityKnockedDown(long entityId)
    {
        return findEntity(entityId).isKnockedDown();
    }

    @Override
    public final byte getEntityDirection(long id)
    {
        return findEntity(id).direction;
    }

    @Override
    public final int prepareSpell(int squadId)
    {
        // A fresh Spell for squadId is handed to putSpell. The return value is squadId itself, not
        // anything produced by the loader.
        Spell spell = new Spell(squadId);
        SpellLoader.getInstance().putSpell(spell);
        return squadId;
    }

    // Clears the HUD, the entities, the animations, the spells and the map.
    @Override
    public final void resetAll()
    {
        Joystick.getInstance().reset();
        EntityManager.getInstance().clear();
        MapManager.getInstance().reset();
        SpellLoader.getInstance().reset();
        TileMap.getInstance().reset();
    }
}
