/*
 * Interface for a buffer filled from a ByteBuffer, either as indices or as vertices with a stride,
 * and identified by an int handle.
 */
package com.ralbero.geom;

import java.nio.ByteBuffer;

public interface GlBuffer {

	public int getSize()                                 ;
	public void uploadIndices(ByteBuffer buffer, int byteCount) ;
	public void uploadVertices(ByteBuffer buffer, int byteCount , int stride)      ;
	public int getHandle()                               ;
	public int getStride()                               ;
	public void release()                                ;

}
