/*
 * Builds one outgoing message from pooled objects. create() takes an instance from the pool and
 * writes a fixed header, and callers fill the body and trailer writers. send() or transmit() then
 * joins the header, the length-prefixed body and the trailer into one frame, hands it to
 * NetworkClient.dispatch and returns the instance to the pool. After transmit the packet must not
 * be touched, because the pool can hand it out again.
 */
package com.ralbero.app.net;

import com.ralbero.pool.ObjectPool;
import com.ralbero.pool.Poolable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Packet implements Poolable{
	private int messageId;
    private PacketWriter body;
    private PacketWriter header;
    private PacketWriter trailer;
    
    private int serial = 0;
    private static int nextSerial = 1;
    
    private static long timeOffset = 0;
    private static long baseTime = 0;
    
    private ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private static ObjectPool pool = new ObjectPool(Packet.class, 20, 10);
    
    public Packet(){
    	body = new PacketWriter();
    	trailer = new PacketWriter();
        header = new PacketWriter();
        serial = 0;
    }
    
    
    public static Packet create(int eventId){
        Packet instance = (Packet)pool.acquire();

        // The serial counter is shared by all packets and starts at 1.
        instance.serial = nextSerial++;
        if(nextSerial > Long.MAX_VALUE){
            nextSerial = 1;
        }
    	
        instance.messageId = eventId;
        // A fresh header writer is made on every create, so header bytes never carry over from an
        // earlier use; body and trailer are reused and rely on reset() to be emptied.
        instance.header = new PacketWriter();
        
        // Header layout, big-endian: an int, the message id, a long serial, a long timestamp and
        // an int status, 28 bytes in all.
        instance.header.writeInt(1100000);
        instance.header.writeInt(instance.messageId);
        instance.header.writeLong(instance.serial);
        instance.header.writeLong(System.currentTimeMillis() + timeOffset); //use the timeOffset given by the server
        instance.header.writeInt(NetworkClient.getInstance().getStatus());

    	return instance;
    }
    
    public static void setTimeOffset(long offset){
		// The primary connection gets the offset cast to int, so only its low 32 bits, while the
		// full long is kept here for later headers; this call needs a connected primary.
		NetworkClient.getInstance().sendPacket((int)offset);    	
    	timeOffset = offset;
    }
    
    public final PacketWriter getBody(){
    	return body;
    }
    
    public final void transmit(byte channelIndex){
        try {
          // With an empty trailer and a body holding one int, the frame is 28 header bytes, 4
          // length bytes and 4 body bytes, 36 in all.
          frame.write(header.toBytes());
          frame.write(body.toFramedBytes());
          frame.write(trailer.toBytes());
          byte[] frames = frame.toByteArray();
          // 0 selects channel 0, and any other value selects channel 1.
          if (channelIndex == 0){
        	  NetworkClient.getInstance().dispatch(frames, (byte)0);
          }else{
        	  NetworkClient.getInstance().dispatch(frames, (byte)1);
          } 
        }catch (IOException e) {
          // On a write failure nothing is dispatched, but the packet is still released below.
          e.printStackTrace();
        }
        
        //release the packet object back to the pool
        pool.release(this);
    }
    
    public final PacketWriter getTrailer(){
    	return trailer;
    }
    
    @Override
    public final void reset(){
        frame.reset();
        header.reset();
        body.reset();
        trailer.reset();
    }
    
    public final void send(){
        transmit((byte)0);
    }

    public final void resend(){
        transmit((byte)0);
    }
}
