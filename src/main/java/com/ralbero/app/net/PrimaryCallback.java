/*
 * Receives the primary connection's events and forwards them to NetworkClient's listener, so that
 * listener must be set before connect() or these calls throw NullPointerException.
 */
package com.ralbero.app.net;

import com.ralbero.net.socket.ConnectionListener;
import com.ralbero.net.socket.SocketConnection;

final class PrimaryCallback implements ConnectionListener{
	private final SocketConnection connection;
	final NetworkClient owner;
	
	PrimaryCallback(NetworkClient owner, SocketConnection connection){
		this.owner = owner;
		this.connection = connection;
	}
	
	@Override
	public final void onConnecting(){
		owner.listener.onConnecting();
	}
	
	@Override
	public final void onConnectFailed(Exception e){
		// Id 0 marks a failed connect; read and write errors below use id 1.
		owner.listener.onError((byte)0, e);
	}
	
	@Override
	public final void onConnected(){
		// From here on, dispatch can send on the primary channel.
		owner.primary = connection;
		
        // When a secondary host is set, this callback thread loops until
        // SecondaryCallback.onConnected stores the secondary connection, so onOpened fires only
        // after both channels are up.
        if(owner.secondaryHost != null && owner.secondaryHost.trim().length() > 0){
        	// wait until the secondary channel is connected
        	while(owner.secondary == null){
        	}
        }
        
        owner.listener.onOpened();
	}

	@Override
	public final void onReadError(Exception e){
		owner.listener.onError((byte)1, e);
	}
	
    @Override
    public final void onWriteError(Exception e) {
    	owner.listener.onError((byte)1, e);
    }
}
