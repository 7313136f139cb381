/*
 * Holds one map object as a list of placed tiles and animations, read from a byte stream and drawn
 * relative to a screen origin. Each entry is three ints: a packed word, then x and y offsets.
 */
package com.ralbero.world;

import com.ralbero.platform.Renderer;
import com.ralbero.util.ByteReader;

/**
 * The MapObject class holds data which defines map objects.
 *
 */
public final class MapObject extends LoadableResource {

	private int[] data;
    private int frame, frameCount, offsetX;

    //local region
	private int minX, maxX, minY, maxY;

	public final void draw(final Renderer g, int sx, int sy) {
	    for(int i = 0; i < data.length; i += 3) {
	        int layer = data[i];
	        int x = data[i + 1];
	        int y = data[i + 2];

	        // A clear low bit marks a tile entry. For example, word 82 shifts to 41, giving tile
	        // 41 >> 3 = 5 and layer 41 & 7 = 1, which mapLayer turns into 2.
	        if((layer & 0x1) == 0) {
				layer = layer >> 1;
	            short tileIndex = (short) (layer >> 3);
	            layer = layer & 0x07;

	            if(tileIndex != -1) {
                    MapTile tile = MapManager.getInstance().getTile(tileIndex);
                    tile.ensureLoaded();
                    frameCount = tile.getImage().getHeight();
	                g.drawTexture(tile.getImage(), MapManager.getInstance().mapLayer(layer), sx + x, sy + y);
                    offsetX = x;
	            }
	        } else {
	            // An odd word names an animation by word >> 1. The single frame counter is shared
	            // by every animation entry and goes back to 0 after the frame equal to the STAND
	            // frame count is drawn.
	            AnimationData obj = MapManager.getInstance().getAnimation(layer >> 1);
				int maxc = obj.getFrameCount("STAND");
                frameCount = obj.getStartIndex();
                offsetX = x;
				obj.draw(g, "STAND", frame, sx + x, y + sy);
				boolean loop = maxc == frame;
				frame++;
				if(loop) frame = 0;
	        }
	    }
	}

	/**
	 * No texture of its own, so ensureLoaded only sets the loaded flag.
	 */
	@Override
	final void load() {
	}

	@Override
	final void unload() {
	}

	public static MapObject read(final ByteReader reader) {
		MapObject object = new MapObject();
		object.key = reader.readShort();
		object.group = reader.readShort();

		object.setColumns(reader.readByte());
		object.setRows(reader.readByte());
		// The capacity counts ints and must be a multiple of three for the triple loops.
		byte capacity = reader.readByte();
		object.data = new int[capacity];
		for(int i = 0; i < capacity; i++) {
			object.data[i] = reader.readInt();
		}
		//generate local coordinates
	    for(int i = 0; i < object.data.length; i += 3) {
	        int x = object.data[i + 1];
	        int y = object.data[i + 2];
	        object.minX = Math.min(x, object.minX);
	        object.maxX = Math.max(x, object.maxX);
	        object.minY = Math.min(y, object.minY);
	        object.maxY = Math.max(y, object.maxY);
	    }
	    
		return object;
	}

	public final int getFrameCount() {
		return frameCount;
	}
	
	public final int getOffsetX() {
		return offsetX;
	}

    private short group;

}
