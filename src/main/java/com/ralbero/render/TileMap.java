/*
 * Holds the single level map. loadLevel decodes packed byte blobs into a column-keyed tile layer,
 * a cell-keyed layer of multi-cell tiles, static sprites, collision cells, triggers and section
 * boundaries. The map is split into sections by levelBounds: goToLevel picks a section, and update
 * drives the scroll controller toward it, spawns mobs inside it and rebuilds a depth-sorted list
 * of visible drawables. draw paints the backdrop, tiles and full-screen fades, and drawOverlay
 * then paints the sorted drawables, but only once draw has found the scene ready. reset tears all
 * of it down, and update and draw stay idle until setState and goToLevel run again.
 */
package com.ralbero.render;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.GlResources;
import com.ralbero.game.control.Controllers;
import com.ralbero.effect.SpellLoader;
import com.ralbero.game.GameRegistry;
import com.ralbero.a.mob.Drawable;
import com.ralbero.a.mob.EntityManager;
import com.ralbero.a.mob.Mob;
import com.ralbero.a.mob.Sprite;
import com.ralbero.a.mob.TileInfo;
import com.ralbero.render.pool.ObjectPool;
import com.ralbero.util.ByteReader;
import com.ralbero.util.CollisionGrid;
import com.ralbero.util.Joystick;
import com.ralbero.world.AnimationData;
import com.ralbero.world.AnimationDrawer;
import com.ralbero.world.BackgroundImage;
import com.ralbero.world.LoadableResource;
import com.ralbero.world.MapManager;
import com.ralbero.world.MapObject;
import com.ralbero.world.MapTile;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public final class TileMap {
    /**
     * Created on the first getInstance call; the constructor is protected.
     */
    private static TileMap instance;
    /**
     * Set on the first frame that draw finds ready; reset only resets the shared subsystems when
     * this is true.
     */
    private boolean started;
    /**
     * Set together with started; update moves the camera only once this is true.
     */
    private boolean fading;
    private int scrollX;
    private int scrollY;
    /**
     * True while MapManager.update() reports ready during draw; drawOverlay draws nothing while it
     * is false.
     */
    private boolean loading;
    private int pivotX;
    private int pivotY;
    private int cameraStart;
    /**
     * Fade path entries of {fillRect first argument, opacity percent}; draw uses one entry per
     * frame.
     */
    private int[][] pathPoints;
    protected BackgroundImage backdrop;
    protected int backdropOffset;
    protected int visibleTiles;
    protected int visibleRows;
    protected short defaultTile;
    protected int currentIndex;
    /**
     * Section edges in pixels, ascending from 0 to the map width; the length is levelCount + 1, so
     * index currentIndex + 1 is the end of the current section.
     */
    protected int[] levelBounds;
    protected short mapWidth;
    private boolean active;
    /**
     * -1 blocks update and draw, 1 arms pendingSort, and hasState() is true for every value other
     * than 0.
     */
    private byte state;
    int shakeTick;
    /**
     * TileCells keyed by column only.
     */
    protected ObjectStack tileLayer;
    /**
     * Shorts keyed by column + mapWidth * row: anchor values for the cell that owns a tile,
     * offsets for the other cells it covers.
     */
    protected ObjectStack effectLayer;
    /**
     * Static map sprites; update checks each one against the camera and copies those on screen
     * into visibleSprites.
     */
    private Vector sprites;
    private Vector emitters;
    private Vector overlays;
    private Vector foreground;
    private Vector objects;
    /**
     * Rebuilt on every update, sorted by depthOrder, and drawn by drawOverlay.
     */
    private Vector visibleSprites;
    private Comparator depthOrder;
    private int levelCount;
    /**
     * Spawned mobs; unregisterTarget removes them one by one and reports the rest on the last
     * section.
     */
    private Vector hitList;
    /**
     * Spawned mobs whose ids update and releaseTarget send to the session.
     */
    private Vector activeTargets;
    private boolean pendingSort;
    /**
     * Mobs spawned by a pendingSort pass beyond the section end; they are unspawned when the
     * scroll finishes.
     */
    private Vector deferredTargets;
    private int pathIndex;
    /**
     * True until the first section entry has finished scrolling or been placed directly by
     * goToLevel.
     */
    private boolean firstLevel;
    private boolean waiting;
    /**
     * True from goToLevel until moveTowards reports that the camera has arrived.
     */
    private boolean scrolling;
    private float angle;
    /**
     * Seven ints per trigger: id, mode, left column, top row, height, width, flag. checkTriggers
     * reads every slot except mode.
     */
    private int[] triggers;
    private int cameraMax;
    private short mapHeight;

    /**
     * Places one decoded map entry. kind 1 stores a TileCell in the column-keyed tile layer, kind
     * 2 fills every cell of a multi-cell tile's footprint in the effect layer, and kind 3 decodes
     * a sprite id, marks its footprint in the collision grid and appends a Sprite; any other kind
     * does nothing. Tile ids are packed with the alignment in the low three bits, as (id << 3) +
     * align, so readers recover the id with >> 3.
     */
    private final void addMapEntry(int id, int column, int row, int align, int kind) {
        short width = 0;
        short height = 0;
        MapTile tile;
        switch(kind) {
        case 1:
            TileCell cell = new TileCell(this);
            // The cell is keyed by column alone, so the row survives only as this pixel value.
            cell.pixelY = row * 32;
            cell.tileId = (id << 3) + align;
            this.tileLayer.put(column, cell);
            break;
        case 2:
            tile = MapManager.getInstance().getTile((short)id);
            short outerSpan = tile.getColumns();
            short innerSpan = tile.getRows();
            // For align 0-3 the footprint is getColumns() columns by getRows() rows. Higher
            // align values rotate it by swapping the two spans, the same way as the swap for
            // sprites further down.
            if(align <= 3) {
                short swap = innerSpan;
                innerSpan = outerSpan;
                outerSpan = swap;
            }

            // the anchor cell keeps the tile id, the other covered cells keep their offset to it
            for(int dy = 0; dy < outerSpan; ++dy) {
                for(int dx = 0; dx < innerSpan; ++dx) {
                    if(dy == 0 && dx == 0) {
                        // With negative ids, and loadLevel registers tiles under -tileId, this
                        // anchor value is not positive; draw's value > 0 test relies on that to
                        // tell anchors from covered cells. For id -5 and align 2 the value is -38,
                        // and -38 >> 3 gives -5 back.
                        this.effectLayer.put(column + this.mapWidth * row, Short.valueOf((short)((id << 3) + align)));
                    } else {
                        // A covered cell stores (dx << 8) + dy, for example 258 for dx 1 and dy 2.
                        // This is positive for every cell except the anchor and lets draw step
                        // back to the anchor.
                        this.effectLayer.put(column + dx + (row + dy) * this.mapWidth, Short.valueOf((short)((dx << 8) + dy)));
                    }
                }
            }

            return;
        case 3:
            // Bit 0 of the id separates a static tile (0) from an entity or an object (1); the
            // bits above it carry the id.
            int spriteId = id >> 1;
            if((id & 1) == 0) {
                // A static tile id of -1 has no MapTile to measure, so it gets a one-cell
                // footprint.
                if(spriteId == -1) {
                    width = 1;
                    height = 1;
                } else {
                    tile = MapManager.getInstance().getTile((short)spriteId);
                    width = tile.getColumns();
                    height = tile.getRows();
                }

                kind = 1;
            } else if((id & 1) == 1) {
                // For entries with bit 0 set, bit 1 picks a TileInfo (0) or a MapObject (1), and
                // the bits above index it. For id 13, spriteId is 6, whose bit 0 is clear, so
                // TileInfo 3 is used and spriteId ends as 3.
                if((spriteId & 1) == 0) {
                    TileInfo info = EntityManager.getInstance().getTileInfo(spriteId >> 1);
                    // Layer 6 gives kind 5, layer 5 gives kind 2, and any other layer gives kind
                    // 4. Kinds 2 and 5 are the ones kept out of the collision grid below.
                    kind = info.getLayer() == 6 ? 5 : (info.getLayer() == 5 ? 2 : 4);
                    width = info.getColumns();
                    height = info.getRows();
                } else {
                    MapObject object = MapManager.getInstance().getObject(spriteId >> 1);
                    kind = 3;
                    width = object.getColumns();
                    height = object.getRows();
                }

                spriteId >>= 1;
            }

            // Align values 4 to 7 turn the footprint, so width and height trade places before the
            // collision marking and the Sprite size use them.
            if(align > 3) {
                short swap = width;
                width = height;
                height = swap;
            }

            // Kinds 1, 3 and 4 block every cell of their width-by-height footprint, starting at
            // the anchor column and row.
            if(kind != 2 && kind != 5) {
                for(int dx = 0; dx < width; ++dx) {
                    for(int dy = 0; dy < height; ++dy) {
                        CollisionGrid.getInstance().markBlocked(column + dx, row + dy);
                    }
                }
            }

            Sprite sprite = new Sprite();
            sprite.setType(kind);
            // The grid position becomes pixels at 32 per cell; column 3, row 4 gives (96, 128).
            sprite.setPosition(column * 32, row * 32);
            sprite.setAlign(align);
            sprite.setSpriteId(spriteId);
            sprite.setSize(width);
            sprite.setRow(height);
            this.sprites.add(sprite);
        default:
        }
    }

    public static TileMap getInstance() {
        if(instance == null) {
            instance = new TileMap();
        }

        return instance;
    }

    /**
     * Starts with state -1 and active false, so update and draw do nothing until setState and
     * goToLevel run. One section is assumed until loadLevel reads the real boundaries.
     */
    protected TileMap() {
        this.state = -1;
        this.shakeTick = 0;
        this.tileLayer = DefaultPlatform.getDefault().createObjectStack();
        this.effectLayer = DefaultPlatform.getDefault().createObjectStack();
        this.sprites = new Vector();
        this.emitters = new Vector();
        this.overlays = new Vector();
        this.foreground = new Vector();
        this.objects = new Vector();
        this.visibleSprites = new Vector();
        this.depthOrder = new DepthComparator(this);
        this.levelCount = 1;
        this.hitList = new Vector();
        this.activeTargets = new Vector();
        this.pendingSort = false;
        this.deferredTargets = new Vector();
        this.pathIndex = 0;
        this.firstLevel = true;
    }

    /**
     * True for any state other than 0, including -1 and 2; goToLevel and update send session bytes
     * only when this holds.
     */
    private boolean hasState() {
        return this.state != 0;
    }

    /**
     * levelCount comes from loadLevel; with a single section, index 0 is always the last.
     */
    private boolean isLastLevel() {
        return this.currentIndex == this.levelCount - 1;
    }

    /**
     * With useCamera, returns the far edge beyond the current camera window: cameraMax + 1280
     * while a scroll runs, otherwise cameraMax plus the first section's width. Without it, returns
     * the end of the current section, for example 2560 for index 1 with bounds 0, 1280, 2560,
     * 3840.
     */
    public final int getScrollLimit(boolean useCamera) {
        return useCamera?(this.scrolling?this.cameraMax + 1280:this.cameraMax + this.levelBounds[1]):this.levelBounds[this.currentIndex + 1];
    }

    /**
     * State 1 arms a one-time pass in the next update that spawns every waiting mob, not only
     * those inside the current section.
     */
    public final void setState(byte state) {
        this.state = state;
        if(this.state == 1) {
            this.pendingSort = true;
        }

    }

    /**
     * Appends one seven-int record, copying any existing records first. posY is turned into
     * 32-pixel cells and moved back three to give the left column, so 320 gives column 7. The area
     * is fixed at top row 16, 5 columns wide and 6 rows tall, with mode 0 and flag 1, so
     * checkTriggers reports false for it.
     */
    public final void addTrigger(int triggerId, int posY) {
        int[] oldTriggers = this.triggers;
        if(oldTriggers == null) {
            oldTriggers = new int[0];
        }

        this.triggers = new int[oldTriggers.length + 7];

        int i;
        for(i = 0; i < oldTriggers.length; ++i) {
            this.triggers[i] = oldTriggers[i];
        }

        this.triggers[oldTriggers.length] = triggerId;
        this.triggers[oldTriggers.length + 1] = 0;
        this.triggers[oldTriggers.length + 2] = posY / 32 - 3;
        this.triggers[oldTriggers.length + 3] = 16;
        this.triggers[oldTriggers.length + 4] = 6;
        this.triggers[oldTriggers.length + 5] = 5;
        this.triggers[oldTriggers.length + 6] = 1;
    }

    /**
     * Pivot and angle go to every drawSpriteRotatedAbout call in draw, so they turn the tile layer
     * and the effect layer together.
     */
    public final void setRotation(int pivotX, int pivotY, float angle) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.angle = angle;
    }

    public final void addObject(com.ralbero.world.Drawable object) {
        this.objects.add(object);
    }

    public final void addSprite(Sprite sprite) {
        this.sprites.add(sprite);
    }

    /**
     * Removes a mob from the hit list. On the last section, the remaining hit-list ids are sent to
     * the session under the removed mob's id. A null mob, or one that is not in the list, changes
     * nothing.
     */
    public final void unregisterTarget(Mob mob) {
        if(mob != null && this.hitList.contains(mob)) {
            this.hitList.remove(mob);
            if(this.isLastLevel()) {
                long[] ids = new long[this.hitList.size()];

                for(int i = 0; i < this.hitList.size(); ++i) {
                    ids[i] = ((Mob)this.hitList.get(i)).entityId;
                }

                GameRegistry.getInstance().getSession().setEntityTargetList(mob.entityId, ids);
            }
        }

    }

    /**
     * Draws nothing until the map is active and a state is set. The order is: the shake fill, or,
     * once MapManager.update() reports ready, the backdrop with its overlays and objects, then the
     * tile layer, effect layer, foreground animations and emitters, and finally one step of any
     * fade path. If MapManager is not ready, loading is cleared, which also stops drawOverlay.
     */
    public final void draw(Renderer renderer, int cameraX, int cameraY) {
        if(this.active && this.state != -1) {
            // While the screen shakes, it is only filled black; the scene is not drawn.
            if(EntityManager.getInstance().getShakeTime() > 0) {
                renderer.fillRect(0, 0, 0, DefaultPlatform.getDefault().getLogicalWidth(), DefaultPlatform.getDefault().getLogicalHeight());
            } else if(MapManager.getInstance().update()) {
                if(!this.loading) {
                    this.loading = true;
                }

                // The first ready frame sends session option 4 and sets fading, which update waits
                // for before it moves the camera.
                if(!this.started) {
                    this.started = true;
                    GameRegistry.getInstance().getSession().chooseOption((byte)4);
                    this.fading = true;
                }

                // The map's pixel width as set by loadLevel (mapWidth * 32).
                int levelWidth = GameConfig.getInstance().getMaxLevel();
                if(this.backdrop != null && this.backdrop.load()) {
                    // Parallax: the camera's travel across the level maps onto the backdrop's
                    // width beyond one screen. For a backdrop 1920 wide, a level 3840 wide and
                    // cameraX 1280, this gives 640 * 1280 / 2560 = 320.
                    // A level no wider than one screen keeps the backdrop at offset 0.
                    this.backdropOffset = levelWidth > 1280 ? (this.backdrop.width - 1280) * cameraX / (levelWidth - 1280) : 0;
                    renderer.drawImage(this.backdrop.image, 0, 0, 1280, this.backdrop.height, this.backdropOffset * this.backdrop.image.getWidth() / this.backdrop.width, 0, this.backdrop.image.getWidth() * 1280 / this.backdrop.width, this.backdrop.image.getHeight());

                    // Overlays and objects share the backdrop's parallax offset and are skipped
                    // while the backdrop is absent or not loaded.
                    for(int i = 0; i < this.overlays.size(); ++i) {
                        ((AnimationDrawer)this.overlays.get(i)).draw(renderer, this.backdropOffset, cameraY);
                    }

                    for(int i = 0; i < this.objects.size(); ++i) {
                        ((com.ralbero.world.Drawable)this.objects.get(i)).draw(renderer, this.backdropOffset, cameraY);
                    }
                }

                // Gives the number of whole 32-pixel columns scrolled past, and the leftover
                // pixels that shift every tile left; cameraX 100 gives column 3 and a shift of 4.
                int firstColumn = cameraX / 32;
                int pixelShift = cameraX % 32;

                // One extra column is drawn at each end so that partly visible tiles are covered;
                // a positive scrollX adds more columns on the left.
                for(int column = -1 - this.scrollX / 32; column < this.visibleTiles + 1; ++column) {
                    if(this.tileLayer.get(firstColumn + column) != null) {
                        TileCell cell = (TileCell)this.tileLayer.get(firstColumn + column);
                        // Drops the three alignment bits that addMapEntry packed in.
                        short tileId = (short)(cell.tileId >> 3);
                        MapTile tile = MapManager.getInstance().getTile(tileId);
                        if(tile != null) {
                            tile.ensureLoaded();
                            tile.acquire();
                            int x = column * 32 - pixelShift + this.scrollX;
                            // Tile-layer rows are placed at 0.9 of their grid height; row 10
                            // (pixelY 320) lands at 288 + scrollY.
                            int y = (int)((float)cell.pixelY * 0.9F) + this.scrollY;
                            renderer.drawSpriteRotatedAbout(tile.getImage(), tile.width, tile.height, x, y, this.pivotX, this.pivotY, this.angle);
                        }
                    }
                }

                // Walks every map cell, not only the visible ones; the x test below drops anything
                // off screen.
                for(int rowIndex = 0; rowIndex < this.mapHeight; ++rowIndex) {
                    for(int columnIndex = 0; columnIndex < this.mapWidth; ++columnIndex) {
                        int cellIndex = columnIndex + this.mapWidth * rowIndex;
                        if(this.effectLayer.contains(cellIndex)) {
                            short value = ((Short)this.effectLayer.get(cellIndex)).shortValue();
                            if(value > 0) {
                                // a covered cell: follow its offset back to the anchor cell
                                value = ((Short)this.effectLayer.get(columnIndex - (value >> 8) + (rowIndex - (value & 255)) * this.mapWidth)).shortValue();
                            }

                            // An arithmetic shift of the anchor value gives back the signed tile
                            // id, because the alignment uses only the low three bits.
                            value = (short)(value >> 3);
                            MapTile tile = MapManager.getInstance().getTile(value);
                            // Centres the image over its footprint's width and aligns its bottom
                            // with the footprint's last row. For example, width 96 and 2 columns
                            // shift the image by -48 + 32 = -16.
                            int x = (columnIndex - firstColumn) * 32 - pixelShift + this.scrollX - tile.width / 2 + tile.getColumns() * 32 / 2;
                            // Puts the image's bottom on the footprint's bottom: for height 96 and
                            // 2 rows, y is the anchor row's top minus 32.
                            int y = rowIndex * 32 + this.scrollY - tile.height + tile.getRows() * 32;
                            // Only tiles that overlap the horizontal range 0 to 1280 are loaded
                            // and drawn.
                            if(x <= 1280 && tile.width + x >= 0 && tile != null) {
                                tile.ensureLoaded();
                                tile.acquire();
                                renderer.drawSpriteRotatedAbout(tile.getImage(), tile.width, tile.height, x, y, this.pivotX, this.pivotY, this.angle);
                            }
                        }
                    }
                }

                if(this.backdrop != null) {
                    for(int i = 0; i < this.foreground.size(); ++i) {
                        ((AnimationDrawer)this.foreground.get(i)).draw(renderer, cameraX, 0);
                    }
                }

                // Each emitter is checked against the camera on every frame before it is rendered.
                for(int i = 0; i < this.emitters.size(); ++i) {
                    Sprite emitter = (Sprite)this.emitters.get(i);
                    emitter.updateVisibility(cameraX, cameraY);
                    if(emitter.isOnScreen()) {
                        emitter.render(renderer, cameraX, cameraY, pixelShift, this.scrollY);
                    }
                }

                // Fade path: each draw uses one entry, passing entry[0] as fillRect's first
                // argument (the slot that is 0 for the black shake fill) at opacity entry[1] /
                // 100. A value of 50 draws at half alpha, and 100 or more draws opaque without
                // changing alpha. After the last entry the path is cleared and hasPath() turns
                // false.
                TileMap map = getInstance();
                if(map.pathPoints != null) {
                    float fade = map.pathPoints[map.pathIndex][1] / 100.0F;
                    if(fade < 1.0F) {
                        renderer.setAlpha(fade);
                    }

                    renderer.fillRect(map.pathPoints[map.pathIndex][0], 0, 0, DefaultPlatform.getDefault().getLogicalWidth(), DefaultPlatform.getDefault().getLogicalHeight());
                    if(fade < 1.0F) {
                        renderer.resetAlpha();
                    }

                    ++map.pathIndex;
                    if(map.pathIndex >= map.pathPoints.length) {
                        map.pathIndex = 0;
                        map.pathPoints = (int[][])null;
                    }
                }
            } else {
                this.loading = false;
            }
        }

    }

    /**
     * The backdrop is drawn only once its load() reports true in draw.
     */
    public final void setBackdrop(String path) {
        this.backdrop = new BackgroundImage(path);
    }

    /**
     * Decodes up to four blobs, skipping each one that is null; each starts with a short count,
     * and the reads follow the blob layout in strict order. Tiles and tile infos are registered
     * under negated ids, animations under their own ids. The map blob rebuilds the objects,
     * dimensions, collision grid, both layers, sprites, triggers and section bounds, with session
     * option 0 sent before and options 1 and 2 sent after.
     */
    public final void loadLevel(byte[] tileData, byte[] animationData, byte[] tileInfoData, byte[] mapData) {
        ByteReader reader = new ByteReader();
        if(tileData != null) {
            reader.setData(tileData);
            short count = reader.readShort();

            for(int i = 0; i < count; ++i) {
                short tileId = reader.readShort();
                MapTile tile = new MapTile(tileId);
                // cacheMode 2 loads each tile image now; otherwise loading waits until draw calls
                // ensureLoaded.
                if(LoadableResource.cacheMode == 2) {
                    tile.ensureLoaded();
                }

                tile.setColumns(reader.readByte());
                tile.setRows(reader.readByte());
                // Stored under the negated id, so map entries must use the same negative ids to
                // find the tile.
                MapManager.getInstance().putTile((short)(-tileId), tile);
            }
        }

        if(animationData != null) {
            reader.setData(animationData);
            short count = reader.readShort();

            for(int i = 0; i < count; ++i) {
                short animationId = reader.readShort();
                AnimationData animation = new AnimationData(animationId);
                if(LoadableResource.cacheMode == 2) {
                    animation.ensureLoaded();
                }

                MapManager.getInstance().putAnimation(animationId, animation);
            }
        }

        if(tileInfoData != null) {
            reader.setData(tileInfoData);
            short count = reader.readShort();

            for(int i = 0; i < count; ++i) {
                short infoId = reader.readShort();
                byte layer = reader.readByte();
                short frameIndex = reader.readShort();
                byte columns = reader.readByte();
                byte rows = reader.readByte();
                TileInfo info = new TileInfo(frameIndex, layer, columns, rows);
                // Uses the same negated keying as tiles; addMapEntry looks infos up by the bits
                // left after it decodes the sprite id.
                EntityManager.getInstance().setTileInfo(-infoId, info);
            }
        }

        if(mapData != null) {
            GameRegistry.getInstance().getSession().chooseOption((byte)0);
            reader.setData(mapData);
            short objectCount = reader.readShort();
            MapManager.getInstance().releaseObjects();

            for(int i = 0; i < objectCount; ++i) {
                MapObject object = MapObject.read(reader);
                MapManager.getInstance().putObject(object.getKey(), object);
            }

            // The dimensions are in 32-pixel cells. They size the object pool and the collision
            // grid and set the pixel width and height in GameConfig, where draw reads the width
            // back for parallax.
            this.mapWidth = reader.readShort();
            this.mapHeight = reader.readShort();
            ObjectPool.getInstance().fill(this.mapWidth, this.mapHeight);
            CollisionGrid.getInstance().init(this.mapWidth, this.mapHeight);
            GameConfig.getInstance().setMaxLevel(this.mapWidth * 32);
            GameConfig.getInstance().setMinLevel(this.mapHeight * 32);
            this.tileLayer.clear();
            this.effectLayer.clear();
            this.defaultTile = reader.readShort();
            // A default tile of -1 is stored as 0.
            if(this.defaultTile == -1) {
                this.defaultTile = 0;
            }

            // each entry packs row (8 bits), column (8 bits), align (3 bits) and id
            int entryCount = reader.readShort();

            // Example: id -2, align 5, column 3, row 4 packs to -720124. Decoding gives row 4 and
            // column 3, then rest -11, align -11 & 7 = 5 and id -11 >> 3 = -2. The arithmetic
            // shifts keep the sign, so negative ids survive; ids 0 and -1 are skipped.
            for(int i = 0; i < entryCount; ++i) {
                int packed = reader.readInt();
                int row = packed & 255;
                int rest = packed >> 8;
                int column = rest & 255;
                rest >>= 8;
                int align = rest & 7;
                int id = rest >> 3;
                if(id != -1 && id != 0) {
                    this.addMapEntry(id, column, row, align, 1);
                }
            }

            // Effect-layer entries use the same packing as tile-layer entries.
            entryCount = reader.readShort();

            for(int i = 0; i < entryCount; ++i) {
                int packed = reader.readInt();
                int row = packed & 255;
                int rest = packed >> 8;
                int column = rest & 255;
                rest >>= 8;
                int align = rest & 7;
                int id = rest >> 3;
                if(id != -1 && id != 0) {
                    this.addMapEntry(id, column, row, align, 2);
                }
            }

            int spriteCount = reader.readShort();

            for(int i = 0; i < spriteCount; ++i) {
                // Sprite entries keep their position in a separate short, with the row in the low
                // byte and the column in the next byte.
                int position = reader.readShort();
                int row = position & 255;
                int column = position >> 8 & 255;
                int packed = reader.readInt();
                int flag = packed & 1;
                int align = 0;
                // For static tiles (bit 0 clear), bits 1 to 3 hold the alignment. They are cut out
                // and the id is shifted back next to the flag bit, so addMapEntry sees (tileId <<
                // 1) + 0. Entries with bit 0 set keep alignment 0.
                if(flag == 0) {
                    int rest = packed >> 1;
                    align = rest & 7;
                    packed = (rest >> 3 << 1) + flag;
                }

                this.addMapEntry(packed, column, row, align, 3);
            }

            // A count of 0 keeps whatever triggers array was already set. Each loaded record
            // leaves its flag slot at 0, so checkTriggers reports true for it.
            byte triggerCount = reader.readByte();
            if(triggerCount > 0) {
                this.triggers = new int[triggerCount * 7];
            }

            for(int i = 0; i < triggerCount; ++i) {
                int left = reader.readShort();
                int top = reader.readShort();
                byte width = reader.readByte();
                byte height = reader.readByte();
                byte mode = reader.readByte();
                int triggerId = reader.readInt();
                this.triggers[i * 7] = triggerId;
                this.triggers[i * 7 + 1] = mode;
                this.triggers[i * 7 + 2] = left;
                this.triggers[i * 7 + 3] = top;
                this.triggers[i * 7 + 4] = height;
                this.triggers[i * 7 + 5] = width;
            }

            // Example: boundaries 40 and 80 on a 120-column map give levelCount 3 and levelBounds
            // 0, 1280, 2560, 3840; cameraMax starts at the end of the map.
            byte boundaryCount = reader.readByte();
            this.levelCount = boundaryCount + 1;
            this.levelBounds = new int[this.levelCount + 1];
            this.levelBounds[0] = 0;

            for(int i = 0; i < boundaryCount; ++i) {
                int boundary = reader.readShort();
                this.levelBounds[i + 1] = boundary * 32;
            }

            this.levelBounds[this.levelCount] = this.mapWidth * 32;
            this.cameraMax = this.levelBounds[this.levelCount];
            GameRegistry.getInstance().getSession().chooseOption((byte)1);
            GameRegistry.getInstance().getSession().chooseOption((byte)2);
        }

        reader.release();
    }

    /**
     * Restarts the fade path from its first entry; draw then uses one entry per frame.
     */
    public final void setPath(int[][] points) {
        this.pathIndex = 0;
        this.pathPoints = points;
    }

    /**
     * With useCamera, returns the section start before the first entry completes, and cameraStart
     * from the latest camera step after it. Without useCamera, returns 0 while scrolling and
     * otherwise the section start: the end of the current section minus the first section's width,
     * for example 2560 - 1280 = 1280 for index 1.
     */
    public final int getScrollStart(boolean useCamera) {
        return useCamera?(this.firstLevel?this.levelBounds[this.currentIndex + 1] - this.levelBounds[1]:this.cameraStart):(this.scrolling?0:this.levelBounds[this.currentIndex + 1] - this.levelBounds[1]);
    }

    /**
     * Returns the map to its state before loading: state -1 and active false stop update and draw
     * until setState and goToLevel run again. Objects are disposed and the backdrop image is
     * recycled before their references are dropped.
     */
    public final void reset() {
        this.currentIndex = 0;
        GameConfig.enableTest = false;
        this.backdropOffset = 0;
        this.triggers = null;
        this.defaultTile = 0;
        this.tileLayer.clear();
        this.effectLayer.clear();
        this.sprites.clear();
        this.emitters.clear();

        for(int i = 0; i < this.objects.size(); ++i) {
            ((com.ralbero.world.Drawable)this.objects.get(i)).dispose();
        }

        this.objects.clear();
        this.scrolling = false;
        this.fading = false;
        this.firstLevel = true;
        this.state = -1;
        this.active = false;
        this.loading = false;
        this.overlays.clear();
        this.foreground.clear();
        this.hitList.clear();
        this.activeTargets.clear();
        this.deferredTargets.clear();
        if(this.backdrop != null) {
            BackgroundImage oldBackdrop = this.backdrop;
            if(oldBackdrop.image != null) {
                oldBackdrop.image.recycle();
                GlResources.getInstance().unregister(oldBackdrop);
            }

            this.backdrop = null;
        }

        // The shared subsystems are reset only if a ready frame was drawn since the last reset.
        if(this.started) {
            this.started = false;
            Controllers.getScrollController().reset();
            Joystick.getInstance().reset();
            EntityManager.getInstance().clear();
            MapManager.getInstance().reset();
            CollisionGrid.getInstance().clearCache();
            SpellLoader.getInstance().reset();
            this.visibleSprites.clear();
        }

    }

    /**
     * Runs only while the map is active and a state is set. Once draw has set fading and the
     * player is updating, it moves the camera toward the current section. It then rebuilds
     * visibleSprites from on-screen static sprites and spawned mobs, and sorts the list for
     * drawOverlay.
     */
    public final void update(int cameraX, int cameraY) {
        if(this.active && this.state != -1) {
            Mob player = EntityManager.getInstance().getEntity(SpriteManager.getInstance().getPlayerId());
            if(player != null) {
                if(player.updating) {
                    if(this.fading) {
                        Controllers.getScrollController().setTarget(player);
                        // The section start is the end of the current section minus the first
                        // section's width, clamped at 0; for bounds 0, 1280, 2560, 3840 and index
                        // 2 it is 2560.
                        int sectionStart = this.levelBounds[this.currentIndex + 1] - this.levelBounds[1];
                        if(sectionStart < 0) {
                            sectionStart = 0;
                        }

                        if(this.scrolling) {
                            if(this.firstLevel) {
                                player.setHitType((byte)2);
                            }

                            // Keeps the player 640 pixels from the window's left edge, but never
                            // past the last window of the section: posX 2000 with section end 2560
                            // gives min(1360, 1280) = 1280.
                            int followX = this.levelBounds[this.currentIndex + 1] - 1280;
                            followX = (int)Math.min(player.posX - 640.0F, followX);
                            if(!this.firstLevel) {
                                // scrolling stays true while moveTowards returns true. On the
                                // first entry the camera heads straight for the section start
                                // instead of following the player.
                                this.scrolling = Controllers.getScrollController().moveTowards(Math.max(sectionStart, followX));
                            } else {
                                this.scrolling = Controllers.getScrollController().moveTowards(sectionStart);
                            }

                            this.cameraStart = (short)Controllers.getScrollController().getOffset();
                            this.cameraMax = this.cameraStart + 1280;
                            // When the scroll has finished, mobs deferred for lying past the
                            // section end are unspawned and removed from view, and the section
                            // index is reported. On the first entry the player also recovers and
                            // the target list is sent again through releaseTarget(null).
                            if(!this.scrolling) {
                                this.waiting = false;
                                if(!this.deferredTargets.isEmpty()) {
                                    for(Object deferred : this.deferredTargets) {
                                        Mob mob = (Mob)deferred;
                                        mob.setSpawned(false);
                                        this.visibleSprites.removeElement(mob);
                                    }

                                    this.deferredTargets.clear();
                                }

                                GameRegistry.getInstance().getSession().sendIntReply(this.currentIndex);
                                if(this.firstLevel) {
                                    player.recover();
                                    this.releaseTarget((Mob)null);
                                    this.firstLevel = false;
                                    if(this.hasState()) {
                                        GameRegistry.getInstance().getSession().sendByteReply((byte)1);
                                    }
                                } else if(this.hasState()) {
                                    GameRegistry.getInstance().getSession().sendByteReply((byte)2);
                                }

                                player.returnToStand();
                                player.moveSpeed = player.baseSpeed;
                            }

                            // After the first entry, sections past index 0 also pass the new
                            // window to followTarget, with sectionStart + 200 as its third
                            // argument.
                            if(this.currentIndex != 0 && !this.firstLevel) {
                                Controllers.getScrollController().followTarget(this.cameraStart, this.cameraMax, sectionStart + 200);
                            }
                        } else {
                            // With no scroll in progress, the camera window is pinned to the
                            // current section.
                            this.cameraStart = sectionStart;
                            this.cameraMax = this.levelBounds[this.currentIndex + 1];
                            Controllers.getScrollController().setBounds(this.cameraStart, this.cameraMax);
                            Controllers.getScrollController().followTarget(this.cameraStart, this.cameraMax, this.cameraStart);
                            if(this.firstLevel) {
                                this.firstLevel = false;
                                this.releaseTarget((Mob)null);
                            }
                        }
                    }
                } else {
                    // While the player is not updating, the camera bounds are still pinned to the
                    // current section.
                    this.cameraStart = this.levelBounds[this.currentIndex + 1] - this.levelBounds[1];
                    this.cameraMax = this.levelBounds[this.currentIndex + 1];
                    Controllers.getScrollController().setBounds(this.cameraStart, this.cameraMax);
                }
            }

            // Static sprites are added first and spawned mobs after them; the sort at the end sets
            // the final draw order.
            this.visibleSprites.clear();
            int spriteCount = this.sprites.size();

            for(int i = 0; i < spriteCount; ++i) {
                Sprite sprite = (Sprite)this.sprites.get(i);
                sprite.updateVisibility(cameraX, cameraY);
                if(sprite.isOnScreen()) {
                    this.visibleSprites.addElement(sprite);
                }
            }

            Vector entities = EntityManager.getInstance().getEntities();

            for(int i = 0; i < entities.size(); ++i) {
                Mob mob = (Mob)entities.elementAt(i);
                int sectionEnd;
                // In a pendingSort pass every waiting mob is spawned. Those inside the section
                // join both target lists, and those beyond its end wait in deferredTargets until
                // the scroll completes.
                if(this.pendingSort) {
                    sectionEnd = this.levelBounds[this.currentIndex + 1];
                    if(!mob.active && mob.updating) {
                        mob.setSpawned(true);
                        if(mob.posX <= sectionEnd) {
                            if(!this.activeTargets.contains(mob)) {
                                this.activeTargets.add(mob);
                            }

                            if(!this.hitList.contains(mob)) {
                                this.hitList.add(mob);
                            }
                        } else if(!this.deferredTargets.contains(mob)) {
                            this.deferredTargets.add(mob);
                        }
                    }
                } else {
                    // In a normal pass only mobs at or before the section end are spawned.
                    sectionEnd = this.levelBounds[this.currentIndex + 1];
                    if(!mob.active && mob.updating && mob.posX <= sectionEnd) {
                        mob.setSpawned(true);
                        if(!this.activeTargets.contains(mob)) {
                            this.activeTargets.add(mob);
                        }

                        if(!this.hitList.contains(mob)) {
                            this.hitList.add(mob);
                        }
                    }
                }

                if(mob.isSpawned()) {
                    this.visibleSprites.addElement(mob);
                }
            }

            // pendingSort lasts for a single update.
            this.pendingSort = false;
            // On the last section the full active-target list is sent on every update.
            if(this.isLastLevel()) {
                long[] ids = new long[this.activeTargets.size()];

                for(int i = 0; i < this.activeTargets.size(); ++i) {
                    ids[i] = ((Mob)this.activeTargets.get(i)).entityId;
                }

                GameRegistry.getInstance().getSession().selectEntities(ids);
            }

            // Sorts in ascending getKind order, so drawOverlay paints lower kinds first and higher
            // kinds on top of them.
            Collections.sort(this.visibleSprites, this.depthOrder);
        }

    }

    /**
     * A null mob only sends the current list again, with id 0. A listed mob is removed and its id
     * is sent with the remaining ids. A mob that is not listed changes nothing.
     */
    public final void releaseTarget(Mob mob) {
        if(mob == null || this.activeTargets.contains(mob)) {
            if(mob != null) {
                this.activeTargets.remove(mob);
            }

            long[] ids = new long[this.activeTargets.size()];

            for(int i = 0; i < this.activeTargets.size(); ++i) {
                ids[i] = ((Mob)this.activeTargets.get(i)).entityId;
            }

            GameRegistry.getInstance().getSession().setEntityTargets(mob == null?0L:mob.entityId, ids);
        }

    }

    /**
     * Draws the visible sprites in depth order, but only after draw() has started the scene. While
     * the shake time runs, the clip widens by time / 50 and the time drops by 33 per frame. For
     * example, 330 widens the clip by 6 and reaches 0 after ten frames; at that point the clip is
     * restored.
     */
    public final void drawOverlay(Renderer renderer, int cameraX, int cameraY) {
        if(this.loading) {
            boolean shaking = false;

            int shakeTime;
            if((shakeTime = EntityManager.getInstance().getShakeTime()) > 0) {
                shaking = true;
                int shake = shakeTime / 50;
                renderer.setClip(0 - shake, 0 - shake, DefaultPlatform.getDefault().getWidth() + shake, shake + DefaultPlatform.getDefault().getHeight());
                EntityManager.getInstance().setShakeTime(shakeTime - 33);
                if(EntityManager.getInstance().getShakeTime() <= 0) {
                    renderer.setClip(0, 0, DefaultPlatform.getDefault().getWidth(), DefaultPlatform.getDefault().getHeight());
                }

                // shakeTick cycles from 0 to 4, moving on once per shaking frame.
                ++this.shakeTick;
                if(this.shakeTick >= 5) {
                    this.shakeTick = 0;
                }
            }

            for(int i = 0; i < this.visibleSprites.size(); ++i) {
                Drawable drawable = (Drawable)this.visibleSprites.get(i);
                // While shaking, drawables are highlighted and drawn through renderShadow.
                // Otherwise the highlight is cleared and render is used, so the flag is reset on
                // the first frame after the shake.
                if(shaking) {
                    drawable.setHighlighted(true);
                } else {
                    drawable.setHighlighted(false);
                }

                if(shaking) {
                    drawable.renderShadow(renderer, cameraX, cameraY, this.scrollX, this.scrollY);
                } else {
                    drawable.render(renderer, cameraX, cameraY, this.scrollX, this.scrollY);
                }
            }

        }
    }

    final void setVisibleAreaNoop() {
        if(this.loading && this.triggers == null) {
            ;
        }

    }

    /**
     * Trigger areas are stored in 32-pixel cells and scaled to pixels here. Only the first
     * overlapping trigger is reported, with true when its flag slot is 0. For left 7, top 16,
     * width 5 and height 6 the box runs from (224, 512) to (384, 704).
     */
    public final void checkTriggers(Mob mob) {
        if(this.triggers != null) {
            for(int i = 0; i < this.triggers.length / 7; ++i) {
                int left = this.triggers[i * 7 + 2] * 32;
                int top = this.triggers[i * 7 + 3] * 32;
                if(mob.getBounds().overlaps(left, top, left + this.triggers[i * 7 + 5] * 32, top + this.triggers[i * 7 + 4] * 32)) {
                    GameRegistry.getInstance().getSession().setEntityBool(mob.entityId, this.triggers[i * 7], this.triggers[i * 7 + 6] == 0);
                    break;
                }
            }
        }

    }

    /**
     * Always marks the map active, and level -1 does nothing more. A level past the last section
     * sets the offset to levelBounds[levelCount - 1] minus the first section's width and returns
     * false. Otherwise scrolling starts and the index is set, and the first entry also places the
     * camera and informs the session.
     */
    public final boolean goToLevel(int level, int offset) {
        this.active = true;
        if(level != -1) {
            if(level >= this.levelCount) {
                Controllers.getScrollController().setOffset(this.levelBounds[this.levelCount - 1] - this.levelBounds[1]);
                return false;
            }

            this.scrolling = true;
            if(this.firstLevel) {
                // Jumps to the end of the map for every state except 0 and 2, including -1 and 1;
                // the camera goes to the map width minus 1280.
                boolean jumpToEnd = this.state == 0?false:(this.state == 2?false:true);
                if(!jumpToEnd) {
                    // An offset of 0 starts at the computed section start, clamped at 0. Any other
                    // offset places the camera there at once, ends the first entry and skips the
                    // scroll.
                    if(offset == 0) {
                        offset = this.levelBounds[level + 1] - this.levelBounds[1];
                        Controllers.getScrollController().setOffset(offset >= 0?offset:0);
                    } else {
                        this.scrolling = false;
                        this.firstLevel = false;
                        Controllers.getScrollController().setOffset(offset);
                        GameRegistry.getInstance().getSession().sendByteReply((byte)1);
                    }
                } else {
                    Controllers.getScrollController().setOffset(this.levelBounds[this.levelCount] - 1280);
                }

                // hasState is also true for -1, so a jump made before setState still sends byte 1.
                if(this.hasState()) {
                    GameRegistry.getInstance().getSession().sendByte((byte)1);
                }
            } else if(this.hasState()) {
                GameRegistry.getInstance().getSession().sendByte((byte)2);
            } else {
                // With state 0, a later entry only sets waiting, which update clears when the
                // scroll finishes.
                this.waiting = true;
            }

            this.currentIndex = level;
        }

        return true;
    }

    /**
     * Pixel offsets added to every tile, effect and drawable position.
     */
    public final void setOffset(int x, int y) {
        this.scrollX = x;
        this.scrollY = y;
    }

    public final boolean hasPath() {
        return this.pathPoints != null;
    }

    public final int getCurrentLevel() {
        return this.currentIndex;
    }

    /**
     * Sets the column span that draw walks for the tile layer.
     */
    public final void setVisibleArea() {
        this.visibleRows = 22;
        this.visibleTiles = 40;
    }

    /**
     * Clears both target lists without informing the session.
     */
    public final void clearTargets() {
        this.hitList.clear();
        this.activeTargets.clear();
    }

    public final int getPixelWidth() {
        return this.mapWidth * 32;
    }
}
