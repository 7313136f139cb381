/*
 * Keeps the secondary connection going without telling the listener: it publishes the connection
 * to NetworkClient once connected and reconnects after each failure.
 */
package com.ralbero.app.net;

import com.ralbero.net.socket.ConnectionListener;
import com.ralbero.net.socket.SocketConnection;

final class SecondaryCallback implements ConnectionListener{
	private final SocketConnection connection;
	final NetworkClient owner;
	
	SecondaryCallback(NetworkClient owner, SocketConnection connection){
		this.owner = owner;
		this.connection = connection;
	}
	
	@Override
	public final void onConnecting(){
		
	}
	
	@Override
	public final void onConnectFailed(Exception e){
		// The retry starts at once, so an unreachable host keeps producing new attempts.
		connection.connectInBackground();
	}
	
	@Override
	public final void onConnected(){
		// This store ends the wait in PrimaryCallback.onConnected.
		owner.secondary = connection;
	}

	@Override
	public final void onReadError(Exception e){
        // The connection is closed before the background reconnect starts.
        connection.close();
        connection.connectInBackground();
	}
	
    @Override
    public final void onWriteError(Exception e) {
        connection.close();
        connection.connectInBackground();   	
    }    
}
