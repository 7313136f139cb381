/*
 * Holds one frame of an animation as parallel arrays of entries. Each entry is either a textured
 * quad cut from an anchor of the owning AnimationData or a marker. The first draw creates vertex,
 * texture-coordinate, index and color buffers, fills them and uploads them. Later draws reuse
 * these buffers and refill only the colors when the tint changes. release frees the buffers and
 * clears initialized, so the next draw builds everything again. After drawing its quads, the part
 * draws the matching part of the owner's effect animation.
 */
package com.ralbero.world;

import com.ralbero.geom.GlBuffer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.util.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class AnimationPart {

    public short originX;
    public short originY;
    boolean initialized;
    /**
     * Parallel to modes, xs and ys, all sized by parse. A non-negative value indexes
     * owner.anchors, and a negative value marks a non-quad entry whose type is minus the value
     * minus one.
     */
    short[] anchorIndices;
    short[] modes;
    short[] xs;
    short[] ys;
    GlBuffer vertexBuf;
    GlBuffer texCoordBuf;
    GlBuffer indexBuf;
    GlBuffer colorBuf;
    /**
     * Effect attachment offset, set from a type 7 marker while the buffers are built and kept
     * across release.
     */
    short extraX;
    short extraY;
    /**
     * Tint of the last color upload, compared on each draw to skip refilling.
     */
    private float lastRed;
    private float lastGreen;
    private float lastBlue;
    private float lastAlpha;
    /**
     * Screen position from the most recent draw, taken from the k and frame parameters.
     */
    private int drawX;
    private int drawY;
    final AnimationData owner;

    AnimationPart(final AnimationData owner) {
        super();
        this.owner = owner;
    }

    /**
     * Frees whichever buffers exist. Because initialized is cleared, draw recreates the buffers on
     * its next call.
     */
    public final void release() {
        if (this.vertexBuf != null) {
            this.vertexBuf.release();
        }
        if (this.texCoordBuf != null) {
            this.texCoordBuf.release();
        }
        if (this.indexBuf != null) {
            this.indexBuf.release();
        }
        if (this.colorBuf != null) {
            this.colorBuf.release();
        }
        this.initialized = false;
    }

    public final void draw(final float r, final float g, final float b, final float a, final float scale,
            final boolean highlight, final int i, final Renderer renderer, final int j, final int k, final int frame,
            final int m) {
        final int objectCount = this.anchorIndices.length;
        // An empty part returns before creating any buffer.
        if (objectCount == 0) {
            return;
        }
        if (!this.initialized) {
            // Fresh buffers are created whenever initialized is false, including after release.
            this.vertexBuf = DefaultPlatform.getDefault().getRenderer().createVertexBuffer();
            this.texCoordBuf = DefaultPlatform.getDefault().getRenderer().createVertexBuffer();
            this.indexBuf = DefaultPlatform.getDefault().getRenderer().createVertexBuffer();
            this.colorBuf = DefaultPlatform.getDefault().getRenderer().createVertexBuffer();
        }
        this.drawX = k;
        this.drawY = frame;
        // The color buffer is refilled when the tint changes or the cursors are new. Each entry gets four vertices
        // of r, g, b, a, so 16 floats.
        if (!this.initialized || this.lastRed != r || this.lastGreen != g || this.lastBlue != b || this.lastAlpha != a) {
            this.lastRed = r;
            this.lastGreen = g;
            this.lastBlue = b;
            this.lastAlpha = a;
            // Example: two quads give 32 floats, or eight RGBA vertices, in a 128-byte direct
            // buffer at 4 bytes per float.
            final float[] colors = new float[objectCount * 16];
            final ByteBuffer cb = ByteBuffer.allocateDirect(colors.length * 4).order(ByteOrder.nativeOrder());
            for (int color = 0; color < colors.length / 4; ++color) {
                colors[color * 4 + 0] = r;
                colors[color * 4 + 1] = g;
                colors[color * 4 + 2] = b;
                colors[color * 4 + 3] = a;
            }
            BufferUtils.copyFloatsToBuffer(colors, cb, objectCount * 16);
            this.colorBuf.uploadVertices(cb, cb.capacity(), 16);
        }
        if (!this.initialized) {
            this.initialized = true;
            // Each quad takes 8 floats, four x, y vertices, for positions and 8 more for texture
            // coordinates, plus 6 short indices. Marker entries leave their slots at the zero
            // defaults but still get indices.
            final float[] vertexCoords = new float[objectCount * 8];
            final short[] indices = new short[objectCount * 6];
            final float[] texCoords = new float[objectCount * 8];
            final ByteBuffer vb = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder());
            final ByteBuffer tb = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder());
            final ByteBuffer ib = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder());
            int drawX = 0;
            int drawY = 0;
            int j2;
            for (int i2 = j2 = 0; i2 < this.anchorIndices.length; ++i2, ++j2) {
                drawX = this.xs[i2];
                drawY = this.ys[i2];
                if (this.anchorIndices[i2] >= 0) {
                    final AnchorPoint anchor = this.owner.anchors[this.anchorIndices[i2]];
                    // Modes 0 to 3 take width from anchor.height and height from anchor.width.
                    // Modes above 3 take them the other way round.
                    final short width = (this.modes[i2] > 3) ? anchor.width : anchor.height;
                    final short height = (this.modes[i2] > 3) ? anchor.height : anchor.width;
                    // Shift the quad position according to its transform mode
                    switch (this.modes[i2]) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            // Mirrors across x: an xs of 5 with width 10 gives -15. Modes 0 and 5
                            // keep the stored position.
                            drawX = -drawX - width;
                            break;
                        }
                        case 2: {
                            drawY -= height;
                            break;
                        }
                        case 4: {
                            drawX -= height;
                            break;
                        }
                        case 3: {
                            drawX -= width;
                            drawY -= height;
                            break;
                        }
                        case 6: {
                            drawX -= height;
                            drawY -= width;
                            break;
                        }
                        case 7: {
                            drawY -= width;
                            break;
                        }
                    }
                    // Writes this quad's eight vertex floats and eight texture floats, starting at
                    // j2 times 8.
                    renderer.fillSpriteUv(this.owner.image, this.modes[i2], this.owner.originY, this.owner.originX,
                            drawX, drawY, width, height, anchor.offsetX, anchor.offsetY, anchor.height, anchor.width,
                            vertexCoords, texCoords, j2 * 8);
                } else {
                    // A stored -8 gives type 7. Types below 7, and any other type above 7, set
                    // nothing.
                    final int anchortype = -this.anchorIndices[i2] - 1;
                    if (anchortype >= 7) {
                        switch (anchortype) {
                            case 7: {
                                // Attachment point for the effect animation
                                this.extraX = this.xs[i2];
                                this.extraY = this.ys[i2];
                                break;
                            }
                        }
                    }
                }
                // Each quad is two triangles over its four vertices, corners 0,1,2 and 3,2,0, so
                // quad 1 uses 4,5,6 and 7,6,4. Short indices limit a part to 8192 quads.
                indices[j2 * 6 + 0] = (short) (j2 * 4 + 0);
                indices[j2 * 6 + 1] = (short) (j2 * 4 + 1);
                indices[j2 * 6 + 2] = (short) (j2 * 4 + 2);

                indices[j2 * 6 + 3] = (short) (j2 * 4 + 3);
                indices[j2 * 6 + 4] = (short) (j2 * 4 + 2);
                indices[j2 * 6 + 5] = (short) (j2 * 4 + 0);
            }
            BufferUtils.copyFloatsToBuffer(vertexCoords, vb, objectCount * 8);
            BufferUtils.copyFloatsToBuffer(texCoords, tb, objectCount * 8);
            BufferUtils.copyShortsToBuffer(indices, ib, objectCount * 6);
            this.vertexBuf.uploadVertices(vb, vb.capacity(), 8);
            this.texCoordBuf.uploadVertices(tb, tb.capacity(), 8);
            this.indexBuf.uploadIndices(ib, ib.capacity());
        }
        // The layer argument comes from MapManager.mapLayer applied to the first entry's mode XOR
        // j.
        renderer.drawTexturedQuad(this.drawX, this.drawY,
                MapManager.getInstance().mapLayer(this.modes[0] ^ j), highlight, i, scale,
                this.vertexBuf, this.texCoordBuf, this.colorBuf, this.indexBuf, this.owner.image);
        // The effect is drawn at this part's position plus extraX and extraY, and m is clamped
        // into the effect's part range. Scale is taken relative to 0.75, so an effect scale 1.5 with scale
        // 1 gives 2.
        if (this.owner.effectId > 0) {
            final AnimationData effect = MapManager.getInstance().getAnimation(this.owner.effectId);
            if (effect == null) {
                // A missing effect prints this error on every draw.
                System.out.println("[ERROR] Effect animation[id:" + this.owner.effectId + "] does not exist.");
            } else {
                effect.ensureLoaded();
                if (effect.parts == null) {
                    return;
                }
                // The clamp uses the effect's own part array, so an m of 9 with four effect parts
                // draws part 3.
                int partIndex = m;
                if (partIndex >= effect.parts.length) {
                    partIndex = effect.parts.length - 1;
                }
                if (partIndex < 0) {
                    partIndex = 0;
                }
                // The nested call passes j along and runs the same effect check on the effect's
                // part, so an effect that has its own effectId draws that effect too.
                effect.parts[partIndex].draw(1.0f, 1.0f, 1.0f, 1.0f, effect.scale * scale / 0.75f, false, 0, renderer,
                        j, this.drawX + this.extraX, this.drawY + this.extraY, partIndex);
            }
        }
    }
}
