/*
 * Singleton that holds two socket connections. connect() starts a background connect for the
 * primary and, when a non-blank secondary host is set, for the secondary as well. PrimaryCallback
 * and SecondaryCallback store each connection into primary or secondary only once it has
 * connected, and the primary callback forwards events to the NetListener. Packet.transmit sends
 * through dispatch(), and disconnect() closes both and resets the status that packet headers
 * carry. setListener, setPrimary and setSecondary must be called before connect(), since the hosts
 * are read there and the listener is used from the callbacks.
 */
package com.ralbero.app.net;

import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

final public class NetworkClient {
	
	private int primaryState;
	private int secondaryState;
	private static NetworkClient instance = new NetworkClient();
    
    NetListener listener;
    
    private Cursor primaryLocator;
    private Cursor secondaryLocator;
    SocketConnection primary;
    /**
     * The secondary callback thread writes this field and the primary callback polls it, which is
     * why it is volatile.
     */
    volatile SocketConnection secondary;
    private String primaryHost = "192.168.8.48";
    private int primaryPort = 50;
    
    private long lastTime = 0;
    /**
     * Packet.create reads this into each header; disconnect() puts it back to 1.
     */
    private int status = 1;
    
	private int[] pending = new int[]{-1, 0};
	private Cursor pendingLocator = null;
    
    private String defaultHost = "192.168.8.48";
    private int defaultPort = 50;
    String secondaryHost = "192.168.8.48";
    private int secondaryPort = 50;
	/**
	 * Object constructor.
	 */
	private NetworkClient(){

		primaryState = -2;
		secondaryState = -2;
		primaryLocator = DefaultPlatform.getDefault().createLabel("");
		secondaryLocator = DefaultPlatform.getDefault().createLabel("");
	}
	
	public static NetworkClient getInstance(){
		return instance;
	}
	
    public final void setStatus(int status){
    	this.status = status;
    }
    
    public final void setListener(NetListener listener){
    	this.listener = listener;
    }
    
    public final void setPrimary(String host, int port){
    	primaryHost = host;
    	primaryPort = port;
    }
    
    /**
     * Channel 0 goes to primary and channel 1 to secondary. Any other index, or a channel whose
     * connection has not connected yet, drops the message without error.
     */
    final void dispatch(byte[] message, byte channelIndex){
        switch (channelIndex) {
	        case 0: {  
	            if(primary != null){
		        	primary.send(message);	            	
	            }
	            
	            break;
	        } 
	        case 1: {  
	            
	            if(secondary != null){
	                secondary.send(message);	            	            	
	            }
	            
	            break;
	        }
        }
    }
    
    final int getStatus(){
        return status;
    }
    
    //////////////////////////////////////////////////////////////////////// 
    //pass the server time offset on to the primary connection.
    //////////////////////////////////////////////////////////////////////// 
    public final void sendPacket(int stat){
    	// The primary must have connected first, because it is dereferenced without a null check.
    	primary.setServerTimeOffset(stat);    	
    }
    
    public final void setSecondary(String host, int port){
    	secondaryHost = host;
    	secondaryPort = port;
    }
    public final void connect(){
        //create connections 
        if(primary == null){
            final SocketConnection connection = new SocketConnection(this.primaryHost, this.primaryPort);
            connection.setListener(new PrimaryCallback(this, connection));
            connection.connectInBackground();	            
        }
        
        // A null, empty or whitespace-only secondary host skips the second channel, and
        // PrimaryCallback then opens without waiting for it.
        if(secondaryHost != null && secondaryHost.trim().length() > 0 && secondary == null){
            final SocketConnection connection = new SocketConnection(this.secondaryHost, this.secondaryPort);
            connection.setListener(new SecondaryCallback(this, connection));
            connection.connectInBackground();	            
        }
    }
    
    //////////////////////////////////////////////////////////////////////// 
    ////centralized exit function 
    //////////////////////////////////////////////////////////////////////// 
    public final void disconnect(){
        // Nulling the fields lets a later connect() create fresh connections.
        if(primary != null){
            primary.close();
            primary = null;
        }
        
        if(secondary != null){
            secondary.close();
            secondary = null;
        }
        
        status = 1;
    }
}
