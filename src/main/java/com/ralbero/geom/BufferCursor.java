package com.ralbero.geom;

import java.nio.ByteBuffer;

public interface BufferCursor {

	public int getSize()                                 ;
	public void readFrom(ByteBuffer buffer, int offset) ;
	public void readRangeFrom(ByteBuffer buffer, int offset , int length)      ;
	public int getOffset()                               ;
	public int getCapacity()                             ;
	public void reset()                                  ;

}
