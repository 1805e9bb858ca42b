/*
 * Abstract socket connection that exchanges one message per text line. connect opens the socket
 * and wraps its streams. readResponses drains ready lines, decrypts them, splits them on ':' and
 * routes the fields to the dispatcher by their first token. send and sendDirect build
 * 'prefix:type:payload' lines. Each send and connect first refreshes the network type, and
 * subclasses supply onConnectionLost and can fill the responses queue that pollResponse drains.
 */
package com.galsabex.cosmonauts.connection;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.flurry.android.u;
import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.net.MessageDispatcher;
import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;
import com.galsabex.cosmonauts.a.protocol.NamedLongRecord;
import com.galsabex.cosmonauts.a.protocol.ValuedRecord;
import com.galsabex.cosmonauts.net2.NetworkType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class ServerConnection {
    protected MessageDispatcher dispatcher = new MessageDispatcher();
    /**
     * Synchronized queue of NamedLongRecord entries that pollResponse drains oldest first; this
     * class itself never adds to it.
     */
    protected List responses;
    protected ConnectivityManager connectivityManager;

    public ServerConnection() {
        this.lastPingTime = 0L;
        this.connected = false;
        this.dispatcher = new MessageDispatcher();
        this.lastPingTime = 0L;
        this.networkType = NetworkType.IS_NONE;
        this.lastNetworkCheck = 0L;
        // Collections.synchronizedList makes single calls atomic. pollResponse also locks the list
        // so that its get and remove act as one step.
        this.responses = Collections.synchronizedList (new LinkedList());
        this.pendingRequests = new LinkedList();
    }

    private Socket socket;
    private BufferedReader reader;
    private BufferedWriter writer;

    private long lastPingTime;
    private boolean connected;
    private long lastReadTime;

    private final long checkIntervalMs = 500L;
    private NetworkType networkType;
    private long lastNetworkCheck;

    private List pendingRequests;
    
    
    public final void disconnect() {
        try {
	        // Closes socket, then reader, then writer. An IOException from one close skips the
	        // rest, yet connected still becomes false.
	        if (socket != null) {
	            socket.close();
	        }
	        if (reader != null) {
	            reader.close();
	        }
	        if (writer != null) {
	            writer.close();
	        }
        
        } catch (IOException exc) {
        	//ignore
        }
        // The stream fields keep pointing at the closed objects, so readResponses and send check
        // connected rather than testing for null.
        connected = false;
    }

    /**
     * readResponses calls this at the end of every pass that began while connected, after any
     * disconnect in that pass.
     */
    protected abstract void onConnectionLost();

    public final boolean isConnected() {
        return connected;
    }

    
    public final void readResponses() {
		try {
			if (connected) {
			    if (connected) {
			        try {
			            // The loop only reads while reader.ready() reports buffered input. A
			            // socket with either direction shut down is disconnected instead of read.
			            final boolean ready = socket.isConnected() && !socket.isInputShutdown() && !socket.isOutputShutdown();
			            if (ready) {
			                while (reader.ready()) {
			                	String line = reader.readLine();
			                    if (!line.equals (":")) { 
			                    	line = AesCipher.decrypt (line);

			                    	final List fields = Collections.synchronizedList (new LinkedList());
			                    	// The regex '(:)' splits on each colon, so decrypted '42:X:7'
			                    	// gives prefix '42' and fields [X, 7]. A line made only of
			                    	// colons gives an empty array and is dropped.
			                    	final String[] arr = line.split ("(:)");
			                        if (arr.length > 0) {
			                        	final String prefix = arr[0];
			                            for (int i = 1; i < arr.length; ++i) {
			                                fields.add (arr[i]);
			                            }
					                    // The first token picks the domain and the rest stays in
					                    // fields. The token after the prefix, which is the type
					                    // name in send's header, sits at index 0, matching records
					                    // that start reading at index 1.
					                    final MessageDomain e = MessageDomain.fromLabel (prefix);
					                    switch (e) {
					                        case MD_GAME:
					                            try {
					                                // Game lines also need a numeric prefix. A
					                                // NumberFormatException drops the line through the
					                                // break below, while success continues with the next
					                                // line.
					                                dispatcher.deliverToGame (fields, Integer.parseInt (prefix));
					        			            continue;
					                            } catch (NumberFormatException exc) {
					                                // ignore, continue
					                            }
					                        break;
					                        default:
					                            dispatcher.deliverToDomain (fields, e);
						                    continue;
					                    }
			                        }
			                    } 
			                } 
			            } else {
			                disconnect();
			            }
			        } 
			        catch (IOException exc) {
			            disconnect();
			        } 
			    }  
			    onConnectionLost();
			}
		} 
		catch (NullPointerException exc) {
			// At end of stream readLine returns null, so line.equals throws NullPointerException
			// and ends here, which disconnects.
			u.a ("NotificationCommunicationhandler$Run", exc.toString(), exc.getClass().getCanonicalName());
		    disconnect();
		}
		catch (IndexOutOfBoundsException exc) {
			// An out-of-range index during parsing or delivery is handled the same way: the
			// exception details go to u.a and the socket is closed.
			u.a ("NotificationCommunicationhandler$Run", exc.toString(), exc.getClass().getCanonicalName());
		    disconnect();
		}
    }

    private void updateNetworkType(final NetworkInfo info) {
        if (info != null) {
            if (info.isConnected()) {
                networkType = NetworkType.IS_CELL;
            } else {
                networkType = NetworkType.IS_NONE;
            }
        } else {
            networkType = NetworkType.IS_NONE;
        }
    }

    private void refreshNetworkType() {
    	final long time = System.currentTimeMillis();
        // The check is throttled: with the last check at 1000 ms, a call at 1300 ms does nothing
        // and one at 1500 ms checks again. Without a ConnectivityManager no check runs and
        // lastNetworkCheck stays unchanged.
        if (time - lastNetworkCheck >= checkIntervalMs) { 
            if (connectivityManager != null) {
                final NetworkType networkType = this.networkType;
                final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                final NetworkInfo cellInfo = connectivityManager.getNetworkInfo(0);
                // A connected type-1 network gives IS_WIFI. Otherwise the type-0 info decides
                // between IS_CELL and IS_NONE, and with neither network available the result is
                // IS_NONE.
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        this.networkType = NetworkType.IS_WIFI;
                    } else {
                        updateNetworkType (cellInfo);
                    }
                } else if (cellInfo != null) {
                    updateNetworkType (cellInfo);
                } else {
                    this.networkType = NetworkType.IS_NONE;
                }
                // Only a change into IS_NONE acts, by disconnecting; a move between Wi-Fi and cell
                // keeps the socket open.
                if (this.networkType != networkType) {
                    switch (this.networkType) {
                        case IS_NONE:
                            disconnect();
                            break;
                    }
                }
                lastNetworkCheck = time;
            }
        }
    }

    /**
     * The network is refreshed first, so a lost network disconnects and sends this message to the
     * pending list instead.
     */
    public final void send(final TypedMessage message) {
    	refreshNetworkType();
        if (this.connected) {
	        	final MessageType type = message.getType();
	        	// GAME messages must carry a ValuedRecord, whose getValue becomes the prefix: an
	        	// IdCount with id 42 and count 3 gives '42:<type>:42:3'. Other domains use the
	        	// domain name as the prefix.
	        	String domain = type.domain.equals ("GAME") ? String.valueOf (((ValuedRecord)message.getMessage()).getValue()) : type.domain;
	        	final String header = domain + ':' + type.typeName + ':';
	        	final String data = message.getMessage().serialize();
	        	final String messageStr = header + data + '\n';
	            try {
	                // This path writes the line as built, without AesCipher.encrypt, unlike
	                // sendDirect.
	                writer.write(messageStr);
	                writer.flush();
	            } catch (IOException exc) {
	                disconnect();
	            } catch (NullPointerException exc) {
		        	
		        }
        } else {
            pendingRequests.add (message);
        }
    }

    /**
     * Writes whether or not connected is set, and encrypts header and payload together so the line
     * matches what readResponses decrypts.
     */
    public final void sendDirect(final TypedMessage message) {
        refreshNetworkType();
   	
        	final MessageType type = message.getType();
        	String domain = type.domain.equals ("GAME") ? String.valueOf (((ValuedRecord)message.getMessage()).getValue()) : type.domain;
        	final String header = domain + ':' + type.typeName + ':';
        	// Only the newline stays outside the encrypted text, so lines can be split before
        	// decrypting, as readResponses does.
        	final String data = AesCipher.encrypt(header + message.getMessage().serialize());
        	final String messageStr = data + '\n';
        	
            try {
                writer.write(messageStr);
                writer.flush();
            } catch (IOException exc) {
                // On a failed write the message is kept in pendingRequests before the connection
                // is dropped.
                synchronized (pendingRequests) {
                    pendingRequests.add (message);
                }
                disconnect();
            }  
    }
 
    public final TypedMessage getResponse(final MessageDomain domain) {
        return dispatcher.pollDomain (domain);
    }

    public final void clearResponse(final MessageDomain domain) {
        dispatcher.registerDomain (domain);
    }

    public final void setConnectivityManager(final ConnectivityManager manager) {
        connectivityManager = manager;
        refreshNetworkType();
    }

    public final void connect(final String address, final int port) {
        refreshNetworkType();

        try {
            socket = new Socket(address, port);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            connected = true;
            System.out.println("Sucess!");
        }
        catch (ConnectException ce) {
        	System.out.println("Failed connecting to load balancer");
        	ce.printStackTrace();
        	socket = null;
        	reader = null;
        	writer = null;
        }
        catch (UnknownHostException ce) {
        	System.out.println("Failed connecting to load balancer");
        	ce.printStackTrace();
        	socket = null;
        	reader = null;
        	writer = null;      	
        }
        catch (IOException ce) {
        	System.out.println("Failed connecting to load balancer");
        	ce.printStackTrace();
        	socket = null;
        	reader = null;
        	writer = null;
        }
    }

  
    /**
     * Returns the oldest queued response, or null when the queue is empty. Holding the list's lock
     * makes the check, get and remove one step for other threads that also lock it.
     */
    public final NamedLongRecord pollResponse() {
        NamedLongRecord resp = null;
        synchronized (responses) {
            if (responses.size() > 0) {
                resp = (NamedLongRecord)responses.get(0);
                responses.remove(0);
            }
        }
        return resp;
    }
}
