/*
 * Appends Java primitive values to a growing byte buffer through a DataOutputStream in big-endian
 * order, and returns the bytes either raw or behind a four-byte length. The write, put and
 * writeValue variants are aliases that call the matching writeX method.
 */
package com.ralbero.app.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {
	
	
	private ByteArrayOutputStream buffer = null;
	private DataOutputStream data = null;
	
	public PacketWriter(){
		 buffer  = new ByteArrayOutputStream();
		 data = new DataOutputStream(buffer);
	}
	
	/**
	 * Only the byte buffer is cleared; later writes through the DataOutputStream append from the
	 * start again.
	 */
	public final void reset(){
		buffer.reset();
	}
	
	public final byte[] toBytes()
    {
		return buffer.toByteArray();
    }
	
	/* Returns the written bytes preceded by their length as a 4-byte big-endian header */
	final byte[] toFramedBytes(){
		byte[] body = toBytes();
		  //initialize the header
		byte[] header = new byte[4];
		
		// A 300-byte body gives the header 00 00 01 2C, most significant byte first.
		int headerLength = body.length;
		header[3] = (byte)(headerLength & 0xFF);
		header[2] = (byte)(headerLength>>8 & 0xFF);
		header[1] = (byte)(headerLength>>16 & 0xFF);
		header[0] = (byte)(headerLength>>24 & 0xFF);
		
		byte[] packetBuffer = new byte[body.length + header.length];			
		int count = 0;
		System.arraycopy(header, 0, packetBuffer, count, header.length);
		count += header.length;
		System.arraycopy(body, 0, packetBuffer, count, body.length);
		count += body.length;
		
		return packetBuffer;
	}
	
	public final void writeBoolean(boolean o){
		// IOExceptions are swallowed here and in each writer below, so a failed write leaves no
		// sign except the missing bytes.
		try {
			data.writeBoolean(o);
		} catch (IOException e) {
		}
	}
	public final void write(boolean o){ writeBoolean(o); }
	public final void putBoolean(boolean o){ writeBoolean(o); }
	
	/**
	 * Keeps only the low 8 bits of o; writeShort likewise keeps only the low 16 bits.
	 */
	public final void writeByte(int o){
		try {
			data.writeByte(o);
		} catch (IOException e) {
		}
	}
	public final void write(byte o){ writeByte(o); }
	public final void putByte(byte o){ writeByte(o); }
	
	public final void writeInt(int o){
		try {
			data.writeInt(o);
		} catch (IOException e) {
		}
	}
	public final void write(int o){ writeInt(o); }
	public final void putInt(int o){ writeInt(o); }
	public final void writeValue(int o){ writeInt(o); }
	
	public final void writeLong(long o){
		try {
			data.writeLong(o);
		} catch (IOException e) {
		}
	}
	public final void write(long o){ writeLong(o); }
	public final void putLong(long o){ writeLong(o); }
	
	public final void writeShort(int o){
		try {
			data.writeShort(o);
		} catch (IOException e) {
		}
	}
	public final void putShort(int o){ writeShort(o); }
	
	/**
	 * Writes a two-byte length and then the modified UTF-8 bytes. A string whose encoding exceeds
	 * 65535 bytes raises an exception that is dropped here, and a null string throws
	 * NullPointerException.
	 */
	public final void writeUTF(String o){
		try {
			data.writeUTF(o);
		} catch (IOException e) {
		}
	}
	public final void write(String o){ writeUTF(o); }
	public final void writeString(String o){ writeUTF(o); }
}
