/*
 * Loads an animation's texture and frame data and draws named frame sequences through
 * AnimationPart objects. load reads either an in-memory array or a file stream and hands each data
 * block to parse, which fills the anchors, parts, named frame lists, sub-entries and scale. A name
 * lookup searches this animation first and then each linked animation, loading each one as needed.
 * draw and drawEffect clamp the frame and delegate to the selected part. pause and unload free the
 * GPU buffers and texture, and unload also drops the parts.
 */
package com.ralbero.world;

import com.ralbero.render.GameConfig;
import com.ralbero.util.ByteReader;
import com.ralbero.util.StreamUtils;
import com.ralbero.platform.Disposable;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.Renderer;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

public class AnimationData extends LoadableResource implements Disposable {

    /**
     * Defaults to 0.75. parse replaces it with a stored percentage, and AnimationPart divides an
     * effect's scale by 0.75 to get a relative factor.
     */
    float scale;
    /**
     * Short pairs keyed as the name, an underscore and the key, for example ATK_3, and merged
     * across parsed blocks.
     */
    HashMap subEntries;
    /**
     * Id of an animation drawn on top of every part, but only when the value is above 0.
     */
    short effectId;
    /**
     * When non-null, load reads the texture and the blocks from this array instead of from a
     * stream.
     */
    private byte[] data;
    protected AnimationPart[] parts;
    private short startIndex;
    private short duration;
    int originX;
    int originY;
    AnchorPoint[] anchors;
    private boolean paused;
    /**
     * Maps a sequence name to an int array of part indices, one index per frame.
     */
    private HashMap namedFrames;
    /**
     * Keys of the animations searched, in insertion order, when a name is not found here.
     */
    private Vector linkedIds;
    private byte namedCount;

    {
        this.scale = 0.75f;
        this.effectId = 0;
        this.subEntries = new HashMap();
    }

    public AnimationData(final short key) {
        super();
        this.key = key;
        this.namedFrames = new HashMap();
        this.linkedIds = new Vector();
    }

    /**
     * Returns this when the name is in its own map, otherwise the first linked animation that has
     * it, loading each before checking it. A miss prints the key and name and returns null. Only
     * hasSubEntry checks for null, so the other callers need the name to exist somewhere.
     */
    private AnimationData findOwner(final String name) {
        AnimationData owner = this;
        this.ensureLoaded();
        if (this.namedFrames.get(name) == null) {
            for (int index = 0; index < this.linkedIds.size(); ++index) {
                owner = MapManager.getInstance().getAnimation((Short) this.linkedIds.get(index));
                owner.ensureLoaded();
                if (owner.namedFrames.get(name) != null) {
                    return owner;
                }
            }
            System.out.println(String.valueOf(this.key) + ":" + name + ":miss");
            return null;
        }
        return owner;
    }

    public final int getFrameCount(final String name) {
        // Returns the index array length minus one, so five indices give 4.
        return ((int[]) this.findOwner(name).namedFrames.get(name)).length - 1;
    }

    public final int getOffsetX(final String name, final int frame) {
        final AnimationData owner = this.findOwner(name);
        final int[] indices = (int[]) owner.namedFrames.get(name);
        // A frame past the end is clamped to the last index, but there is no clamp below 0.
        return owner.parts[indices[(frame >= indices.length) ? (indices.length - 1) : frame]].originX;
    }

    @Override
    void load() {
        // Registration happens before any data is read, so it occurs even when no file is found.
        GlResources.getInstance().register(this);

        if (this.data != null) {
            final ByteReader reader = new ByteReader();
            reader.setData(this.data);
            // Array layout: the texture length and bytes, a byte count of blocks, then for each
            // block a short key and a length-prefixed body. key is overwritten by each block and
            // ends as the last block's key.
            final int length = reader.readInt();
            final byte[] img = reader.readBytes(length);
            this.image = DefaultPlatform.getDefault().loadTextureBytes(this.key, img, length);
            for (int linkCount = reader.readByte(), index = 0; index < linkCount; ++index) {
                this.key = reader.readShort();
                // Each parse replaces anchors and parts, while named frames and sub-entries are
                // added to maps kept across blocks.
                this.parse(reader.readBytes(reader.readInt()));
            }
            reader.release();
            return;
        }

        try {
            InputStream fi = DefaultPlatform.getDefault().getStorage()
                    .openStream(String.format(GameConfig.aniPathPattern, this.key));
            if (fi == null) {
                fi = this.getClass().getResourceAsStream(String.format("/ani/game/%d.ani", this.key));
            }
            if (fi != null) {
                final DataInputStream dis = new DataInputStream(fi);
                try {
                int length = dis.readInt();
                // With mark support the texture loader reads straight from the stream, then reset
                // returns to just after the length, and the loop steps over the image bytes. When
                // skip makes no progress a single byte is read instead, and end of stream throws
                // EOFException.
                if (dis.markSupported()) {
                    dis.mark(length);
                    this.image = DefaultPlatform.getDefault().loadTexture("ani" + this.key, fi);
                    dis.reset();
                    while (length > 0) {
                        final int skipped = (int) dis.skip(length);
                        if (skipped > 0) {
                            length -= skipped;
                        } else if (dis.read() < 0) {
                            throw new EOFException();
                        } else {
                            --length;
                        }
                    }
                } else {
                    // Reads repeatedly until all length bytes arrive, since a single read can
                    // return fewer.
                    final byte[] aimage = new byte[length];
                    int loaded = 0;
                    while (loaded != length) {
                        final int count = dis.read(aimage, loaded, length - loaded);
                        if (count < 0) {
                            throw new EOFException();
                        }
                        loaded += count;
                    }
                    this.image = DefaultPlatform.getDefault().loadTextureBytes(this.key, aimage, length);
                }
                // Each block's leading short key is read and discarded, and blocks are parsed in
                // file order.
                final byte animationCount = dis.readByte();
                for (int i = 0; i < animationCount; ++i) {
                    dis.readShort();
                    final byte[] animationData = StreamUtils.readFully(dis, dis.readInt());
                    this.parse(animationData);
                }
                return;
                } finally {
                    dis.close();
                    fi.close();
                }
            }
            // Reached only when no stream opened. A read error is printed and keeps whatever was
            // already set.
            this.parts = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes tint, scale, highlight and the extra renderer arguments to the part unchanged. The
     * frame is clamped only from above, and nothing is drawn while paused or when the name has no
     * frames.
     */
    public final void drawEffect(final float r, final float g, final float b, final float a, final float scale,
            final boolean highlight, final int i, final Renderer renderer, final String name, final int k, int frame,
            final int posX, final int posY) {
        if (!this.paused) {
            final AnimationData owner = this.findOwner(name);
            final int[] indices = (int[]) owner.namedFrames.get(name);
            if (indices != null && indices.length > 0) {
                if (frame >= indices.length) {
                    frame = indices.length - 1;
                }
                owner.parts[indices[frame]].draw(r, g, b, a, scale, highlight, i, renderer, k, posX, posY,
                        indices[frame]);
            }
        }
    }

    /**
     * Clamps the frame into the range 0 to the last index, so frame 7 of a three-frame sequence
     * draws frame 2. It draws with an opaque white tint at scale 1 and no highlight.
     */
    public final void draw(final Renderer renderer, final String name, int frame, final int posX, final int posY) {
        if (!this.paused) {
            final AnimationData owner = this.findOwner(name);
            final int[] indices = (int[]) owner.namedFrames.get(name);
            if (indices != null && indices.length > 0) {
                if (frame >= indices.length) {
                    frame = indices.length - 1;
                }
                if (frame < 0) {
                    frame = 0;
                }
                owner.parts[indices[frame]].draw(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, false, 0, renderer, 0, posX, posY,
                        indices[frame]);
            }
        }
    }

    public final void addLinkedId(final short id) {
        // Duplicate ids are ignored, so each linked animation is searched once.
        if (!this.linkedIds.contains(id)) {
            this.linkedIds.add(id);
        }
    }

    /**
     * Block layout: an anchor count followed by four shorts per anchor, then a part count with,
     * for each part, origin x and y and an entry count. Each entry is an anchor index, x, y and a
     * mode byte. An optional tail follows, and each later section is read only while bytes remain.
     */
    protected final void parse(final byte[] data) {
        final ByteReader reader = new ByteReader();
        reader.setData(data);
        final short anchorCount = reader.readShort();
        this.anchors = new AnchorPoint[anchorCount];
        for (int i = 0; i < anchorCount; ++i) {
            (this.anchors[i] = new AnchorPoint(this)).offsetX = reader.readShort();
            this.anchors[i].offsetY = reader.readShort();
            this.anchors[i].height = reader.readShort();
            this.anchors[i].width = reader.readShort();
        }
        final short aniCount = reader.readShort();
        this.parts = new AnimationPart[aniCount];
        for (int k = 0; k < aniCount; ++k) {
            this.parts[k] = new AnimationPart(this);
            this.parts[k].originX = reader.readShort();
            this.parts[k].originY = reader.readShort();
            final short anchorIndexCount = reader.readShort();
            this.parts[k].anchorIndices = new short[anchorIndexCount];
            this.parts[k].modes = new short[anchorIndexCount];
            this.parts[k].xs = new short[anchorIndexCount];
            this.parts[k].ys = new short[anchorIndexCount];
            for (int index = 0; index < anchorIndexCount; ++index) {
                this.parts[k].anchorIndices[index] = reader.readShort();
                this.parts[k].xs[index] = reader.readShort();
                this.parts[k].ys[index] = reader.readShort();
                this.parts[k].modes[index] = reader.readByte();
            }
        }
        if (!reader.atEnd()) {
            this.namedCount = reader.readByte();
            for (int i = 0; i < this.namedCount; ++i) {
                // The first string of each named entry, and the byte after each frame index, are
                // read and discarded.
                reader.readString();
                final String name = reader.readString();
                final byte frameCount = reader.readByte();
                final int[] frames = new int[frameCount];
                for (int l = 0; l < frameCount; ++l) {
                    frames[l] = reader.readShort();
                    reader.readByte();
                }
                this.namedFrames.put(name, frames);
            }
            final short index2 = reader.readShort();
            // Zero values for start index and duration keep the earlier values, so a later block
            // cannot reset them to 0.
            if (index2 != 0) {
                this.startIndex = index2;
            }
            final short anim = reader.readShort();
            if (anim != 0) {
                this.duration = anim;
            }
            // originY is read before originX.
            this.originY = reader.readInt();
            this.originX = reader.readInt();
            if (!reader.atEnd()) {
                for (int key = reader.readShort(), m = 0; m < key; ++m) {
                    final String name2 = reader.readString();
                    final short subKey = reader.readShort();
                    final short[] data2 = { reader.readShort(), reader.readShort() };
                    this.subEntries.put(String.valueOf(name2) + "_" + subKey, data2);
                }
            }
            if (!reader.atEnd()) {
                // Stored as a whole percentage, so 75 becomes 0.75.
                this.scale = reader.readInt() * 1.0f / 100.0f;
            }
            reader.release();
            return;
        }
        reader.release();
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getOffsetY(final String name, final int frame) {
        final AnimationData owner = this.findOwner(name);
        final int[] indices = (int[]) owner.namedFrames.get(name);
        return owner.parts[indices[(frame >= indices.length) ? (indices.length - 1) : frame]].originY;
    }

    public final void setEffectId(final short effectId) {
        this.effectId = effectId;
    }

    public final short getStartIndex() {
        return this.startIndex;
    }

    public final short[] getSubEntry(final String name, final int key) {
        // Looks in the animation that owns the name, which may not be this one.
        return (short[]) this.findOwner(name).subEntries.get(String.valueOf(name) + "_" + key);
    }

    @Override
    public final void dispose() {
        if (this.image != null) {
            // Uses image.dispose rather than release, and leaves the parts and their buffers
            // alone.
            this.image.dispose();
        }
    }

    public final boolean hasSubEntry(final String name, final int key) {
        final AnimationData owner = this.findOwner(name);
        // Returns false both for an unknown name and for a missing key.
        return owner != null && owner.subEntries.containsKey(String.valueOf(name) + "_" + key);
    }

    @Override
    void unload() {
        if (this.parts != null) {
            for (int i = 0; i < this.parts.length; ++i) {
                this.parts[i].release();
            }
            this.parts = null;
        }
        if (this.image != null) {
            this.image.release();
            this.image = null;
        }
        GlResources.getInstance().unregister(this);
    }

    public final void pause() {
        // While paused, draw and drawEffect do nothing. Buffers and the texture are freed, but the
        // parsed parts are kept.
        this.paused = true;
        if (this.parts != null) {
            for (int i = 0; i < this.parts.length; ++i) {
                this.parts[i].release();
            }
        }
        if (this.image != null) {
            this.image.release();
            this.image = null;
        }
    }

    public float getScale() {
        return this.scale;
    }
}
