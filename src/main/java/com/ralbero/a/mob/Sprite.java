/*
 * Draws one map element according to its type: tiles for type 1, standing animations for types 2,
 * 4, 5 and 8, and map objects for type 3. setPosition derives a depth value that getKind reports
 * for ordering, except for types 2 and 5. updateVisibility sets onScreen from a horizontal camera
 * test, and render draws only while onScreen is set, the screen is not shaking and no path is
 * active. renderShadow draws the same image again.
 */
package com.ralbero.a.mob;

import com.ralbero.render.GameConfig;
import com.ralbero.render.SpriteManager;
import com.ralbero.render.TileMap;
import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.world.MapObject;
import com.ralbero.world.MapTile;
import com.ralbero.platform.Renderer;

public class Sprite implements Drawable {
	private int type;

	private int row;
	private int size;
	private int spriteId;
	private int align;
	int x, y;
	private boolean onScreen;
	private int frame;
	private int depth;
	private int extent;
	int height;

	public final void setType(int tileType) {
		this.type = tileType;
	}

	@Override
	public final int getKind() {
		// Types 2 and 5 report -1 in place of their depth.
		if (type == 2 || type == 5)
			return -1;
		return depth;
	}

	public final void setRow(int tileRow) {
		this.row = tileRow;
	}

	public final void setSize(int length) {
		this.size = length;
	}

	public final void setSpriteId(int spriteId) {
		this.spriteId = spriteId;
	}

	public final void setAlign(int align) {
		this.align = align;
	}

	/**
	 * Only the horizontal range is tested: with cameraX 0, extent 0, height 0 and size 2, the
	 * sprite counts as on screen for x from -64 to 1280.
	 */
	public void updateVisibility(int cameraX, int cameraY) {
		int left = x;
		int right = extent + cameraX;
		SpriteManager.getInstance();
		if (left <= right + 1280 + height
				&& x + extent + size * 32 + height >= cameraX)
			onScreen = true;
		else
			onScreen = false;
	}

	@Override
	public void render(Renderer canvas, int viewX, int viewY, int shiftX,
			int shiftY) {
		// Nothing is drawn while the screen shakes or a path is active.
		if (EntityManager.getInstance().getShakeTime() > 0
				|| TileMap.getInstance().hasPath())
			return;
		// Converts the view position into the world origin that is subtracted from x and y.
		int absoluteX = viewX - shiftX;
		int absoluteY = viewY - shiftY;
		if (onScreen) {
			MapObject obj;
			MapTile tile;
			switch (type) {
			case 1:
				tile = MapManager.getInstance().getTile(spriteId);
				if (tile == null)
					break;
				tile.ensureLoaded();
				tile.acquire();
				int offsetX = x - absoluteX;
				int offsetY = y - absoluteY;
				// Aligns 0 and 1 lift the tile by its height minus row * 32 and then center it
				// across size * 32; aligns 5 and 7 do the same on the other axis. With size 2 and
				// width 40, the centering adds 12.
				switch (align) {
				case 0:
				case 1:
					offsetY -= tile.height - row * 32;
					// falls through
				case 2:
				case 3:
					offsetX += size * 32 / 2 - tile.width / 2;
					break;
				case 5:
				case 7:
					offsetX -= tile.height - row * 32;
					// falls through
				case 4:
				case 6:
					offsetY += size * 32 / 2 - tile.width / 2;
					break;
				}
				// height records the tile's width, which updateVisibility uses as extra margin.
				height = tile.width;
				canvas.drawSpriteRotatedAbout(tile.getImage(), tile.width, tile.height,
						offsetX, offsetY * 9 / 10, 0, 0, 0.0f);
				break;
			case 2:
			case 4:
			case 5:
				TileInfo npc = EntityManager.getInstance().getTileInfo(
						spriteId);
				int npcId = npc.getFrameIndex();
				AnimationData display = MapManager.getInstance().getAnimation(
						npcId);
				display.ensureLoaded();
				height = display.getStartIndex() / 2;
				int frameCount = display.getFrameCount("STAND");
				display.draw(canvas, "STAND", frame, x - absoluteX
						+ display.getColumns() * 32 / 2, (y - absoluteY
						+ display.getRows() * 32) * 720 / 800);
				// The frame only resets after it equals frameCount, so it runs from 0 through
				// frameCount inclusive.
				if (frameCount == frame)
					frame = 0;
				else
					frame++;
				break;
			case 3:
				obj = MapManager.getInstance().getObject(spriteId);
				height = obj.getFrameCount() / 2;
				extent = obj.getOffsetX();
				obj.acquire();
				// Positions are scaled by 100 / frameInterval, so an interval of 100 leaves them
				// unchanged.
				obj.draw(canvas,
						(x - absoluteX) * 100
								/ SpriteManager.getInstance()
										.getFrameInterval(),
						(y - absoluteY) * 100
								/ SpriteManager.getInstance()
										.getFrameInterval());
				break;
			case 8:
				npc = EntityManager.getInstance().getTileInfo(spriteId);
				npcId = npc.getFrameIndex();
				display = MapManager.getInstance().getAnimation(npcId);
				display.ensureLoaded();
				height = display.getStartIndex() / 2;
				frameCount = display.getFrameCount("STAND");
				display.draw(canvas, "STAND", frame, x - absoluteX
						+ display.getColumns() * 32 / 2, (y - absoluteY
						+ display.getRows() * 32) * 720 / 800);
				if (frameCount != frame)
					frame++;
				else
					frame = 0;
				break;
			}
		}
	}

	@Override
	public final void renderShadow(Renderer canvas, int viewX, int viewY, int shiftX, int shiftY) {
		render(canvas, viewX, viewY, shiftX, shiftY);
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
	}

	public final void setPosition(int nx, int ny) {
		x = nx;
		y = ny;
		// Rows weigh by maxLevel: x 64, size 2, y 10 and row 1 give 96 + 42 * maxLevel.
		depth = x + size * 16
				+ (y + row * 32)
				* GameConfig.getInstance().getMaxLevel();
	}

	public final boolean isOnScreen() {
		return onScreen;
	}
}
