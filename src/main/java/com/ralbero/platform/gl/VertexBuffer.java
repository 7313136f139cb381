/*
 * Holds one GL buffer object by its handle and uploads either index data or vertex data into it.
 * It remembers the byte size and stride for later draw setup. A handle of -1 means no buffer;
 * release returns a live handle to GlResources and resets it.
 */
package com.ralbero.platform.gl;

import android.opengl.GLES20;

import com.ralbero.geom.GlBuffer;
import com.ralbero.platform.GlResources;

import java.nio.ByteBuffer;

public final class VertexBuffer implements GlBuffer {

    /**
     * -1 until a GL buffer name is stored; uploads bind whatever value it holds.
     */
    public int handle;
    private int byteSize;
    private int stride;

    public VertexBuffer() {
        this.handle = -1;
    }

    @Override
    public final int getSize() {
        return this.byteSize;
    }

    @Override
    public final void uploadIndices(ByteBuffer buffer, int byteCount) {
        this.byteSize = byteCount;
        // Each index takes 2 bytes, so a byteCount of 12 holds 6 indices.
        this.stride = 2;
        // Element (index) buffer with static-draw usage; the stride is fixed at 2.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.handle);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, byteCount, buffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0, byteCount, buffer);
        // Unbinding afterwards keeps later element-buffer calls from writing into this buffer.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    @Override
    public final void uploadVertices(ByteBuffer buffer, int byteCount, int stride) {
        this.byteSize = byteCount;
        this.stride = stride;
        // Vertex attribute buffer; the caller gives the stride.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.handle);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, byteCount, buffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, byteCount, buffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    @Override
    public final int getHandle() {
        return this.handle;
    }

    @Override
    public final int getStride() {
        return this.stride;
    }

    @Override
    public final void release() {
        // Resetting to -1 makes a second release do nothing.
        if (this.handle != -1) {
            GlResources.getInstance().releaseBuffer(this.handle);
            this.handle = -1;
        }
    }

}
