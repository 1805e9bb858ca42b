/*
 * Base for clients that talk over one SocketConnection, either a new one or one passed in and
 * shared. update polls the socket and then, on every call that finds it connected, runs the
 * subclass's onConnected, not just on the first. The two send methods build the same AccountRecord
 * from a LoginRequest and differ only in message type.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.a.protocol.AccountRecord;
import com.galsabex.cosmonauts.connection.LoginRequest;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;

public abstract class ServerClientBase {
    
    protected SocketConnection connection;
    
    public ServerClientBase () {
    
        connection = new SocketConnection();
    }
    
    /**
     * Sharing means a disconnect from any holder closes the socket for all of them.
     */
    public ServerClientBase (SocketConnection other) {
    
        connection = other;
    }
    
    public void update () {
    
        connection.poll();
        
        if (connection.isConnected()) {
        
            onConnected();
        }
    }
    
    public final SocketConnection getConnection () {
    
        return connection;
    }
    
    public final boolean isConnected () {
    
        return connection.isConnected();
    }
    
    public final void connect (String host) {
    
        connection.connect(host);
    }
    
    public final void disconnect () {
    
        connection.close();
    }
    
    public final void sendAuthentication (LoginRequest loginRequest) {
    
        AccountRecord authData = new AccountRecord();
        
        // Credentials come from the request's username, authKey and displayName plus a fixed
        // literal; sendMessage drops the message if the socket is not connected.
        authData.setCredentials(loginRequest.username, loginRequest.authKey, loginRequest.displayName, "1.29");
        
        TypedMessage nextMessage = new TypedMessage(MessageType.MT_AUTHDATA, authData);
        connection.sendMessage(nextMessage);
    }
    
    public final void sendNewUser (LoginRequest loginRequest) {
    
        AccountRecord newUser = new AccountRecord();
        
        newUser.setCredentials(loginRequest.username, loginRequest.authKey, loginRequest.displayName, "1.29");
        
        TypedMessage nextMessage = new TypedMessage(MessageType.MT_NEWUSER, newUser);
        connection.sendMessage(nextMessage);
    }
    
    protected abstract void onConnected ();
}
