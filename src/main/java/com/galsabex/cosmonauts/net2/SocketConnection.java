/*
 * Carries line-framed, AES-encrypted text messages over one TCP socket to a fixed port. Each
 * message is "key:typeName:payload", encrypted whole and ended with a newline, and a bare ":" line
 * is a keep-alive. poll, called repeatedly by its owner, reads every ready line, decrypts and
 * splits it, and hands the arguments to a MessageDispatcher by domain or by game id.
 * getMessageOfType and getMessage later take them from there. The connected flag governs sending
 * and polling; close clears it, and most read errors lead to close.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.a.protocol.ValuedRecord;
import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.net.MessageDispatcher;
import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;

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

public final class SocketConnection
{
    private static long timeoutMillis = 30000L;
    
    private Socket socket;
    private BufferedReader reader;
    private BufferedWriter writer;
    /**
     * Set to the wall-clock time of the last keep-alive line that poll received.
     */
    private long lastPingTime;
    private MessageDispatcher dispatcher;
    
    private long connectTime;
    
    private boolean connected;
    
    public SocketConnection() {
        
        connectTime = 0;
        
        dispatcher = new MessageDispatcher();
        connected = false;
        
        // removeMessageOfType registers each domain with the dispatcher, so these four are
        // registered from construction. MD_GAME is not among them; game ids are registered one by
        // one through removeMessage.
        removeMessageOfType(MessageDomain.MD_AUTH);
        removeMessageOfType(MessageDomain.MD_USER);
        removeMessageOfType(MessageDomain.MD_PLAYER);
        removeMessageOfType(MessageDomain.MD_GAMEPLAYER);
    }
    
    public final void close() {
        
        // Prints the caller's stack to standard error on every close.
        Thread.dumpStack();
        
        try {
            // An IOException is swallowed. connected is cleared either way, and the fields keep
            // their closed objects until connect replaces them.
            if (socket != null) socket.close();
            if (reader != null) reader.close();
            if (writer != null) writer.close();
        } catch (IOException e) {
        
        }
        
        connected = false;
    }
    
    public final boolean isConnected() {
        
        return connected;
    }
    
    public final void poll() {
        
        try {			    
           
            if (connected) {
            
                if (connected) {
                
                
                    if (socket != null) {
                        
                        try {
                        if (!socket.isInputShutdown() && !socket.isOutputShutdown()) {
                        
                            if (reader != null) {
                                
                                // ready() is true only while input is buffered or available, so
                                // the loop stops once nothing is pending.
                                while (reader.ready())
                                {
                                    // At end of stream readLine returns null, equals then throws
                                    // NullPointerException, and the outer catch closes the
                                    // connection.
                                    String nextMessage = reader.readLine();
                                    if (!nextMessage.equals(":")) {
                                      // An IOException inside this block drops only this line,
                                      // while a failing readLine reaches the outer IOException
                                      // catch and closes.
                                      try {
                                    //
                                    // Convert the String into a format that is suitable for parsing.
                                        String s = AesCipher.decrypt(nextMessage);
                                    
                                        System.out.println("Received message: " + s);
                                    
                                    List<String> args = Collections.synchronizedList(new LinkedList<String>());
                                    
                                    // The pattern is a single colon in a group, so "A:B:C" gives
                                    // type "A" and args ["B", "C"]. A payload with its own colons
                                    // is split into more args, and split drops trailing empty
                                    // fields.
                                    String[] array = s.split("(:)");
                                    if(array.length > 0)
                                    {
                                        
                                        //
                                        // Parse the String and add it to the list.
                                        String type = array[0];
                                        for(int i = 1; i < array.length; ++i)
                                        {
                                            args.add(array[i]);
                                        }
                                        //
                                        // Get the message domain from the String.
                                        MessageDomain domain = MessageDomain.fromLabel(type);
                                        switch(domain)
                                        {
                                        case MD_GAME:
                                            int id = 0;
                                            try
                                            {
                                                // Game messages use the first token as an int game
                                                // id; a non-numeric or out-of-range token throws
                                                // NumberFormatException and the message is dropped.
                                                id = Integer.parseInt(type);
                                                dispatcher.deliverToGame(args, id);
                                            }
                                            catch(NumberFormatException e) {
                                            }
                                            break;
                                        default:
                                            dispatcher.deliverToDomain(args, domain);
                                            break;
                                        }
                                    }
                                    } catch (IOException e) {
                                    
                                    } }
                                    else {
                                        
                                        lastPingTime = System.currentTimeMillis();
                                    }
                                }
                            }
                            }
                            else
                            {
                                // A socket half-closed in either direction is closed fully.
                                close();
                            }
                        } catch(IOException e) {
                        
                            close();
                        }
                    }
                    else
                    {
                        // Connected with a null socket is closed as broken.
                        close();
                    }
                }
            }
        } catch(NullPointerException e) {
        
            close();
        } catch (IndexOutOfBoundsException e)
        {
            close();
        }
    }
    
    public final void sendMessage(TypedMessage message) {
        
        // Messages sent while disconnected are dropped without notice.
        if (connected)
        {
            MessageType type = message.getType();
            
            String key = type.domain;
            // For the GAME domain the key is the record's value instead: with value 42 the header
            // is "42:typeName:", and poll parses that first token as the game id.
            if (key.equals("GAME")) {
            
                ValuedRecord record = (ValuedRecord) message.getMessage();
                key = String.valueOf(record.getValue());
            }
            
            String header = key + ":" + type.typeName +":";
            String fullEntry = header + message.getMessage().serialize();
            fullEntry = AesCipher.encrypt(fullEntry);
            // The newline is added after encryption so each message is one line for readLine at
            // the other end.
            fullEntry = fullEntry + '\n';
            
            // The payload is left out of the log, it may carry credentials.
            System.out.println("Sending message " + header);
            
            try {
            
                writer.write(fullEntry);
                writer.flush();
            }
            catch (IOException e) {
            
                // A write failure closes the connection, so the next isConnected reports false.
                e.printStackTrace();
                close();
            }
        }
    }
    
    public final TypedMessage getMessageOfType(MessageDomain domain) {
        
        return dispatcher.pollDomain(domain);
    }
    
    public final void removeMessageOfType(MessageDomain domain) {
        
        dispatcher.registerDomain(domain);
    }
    
    public final TypedMessage getMessage(long key) {
        
        return dispatcher.pollGame(key);
    }
    
    public final void removeMessage(long key) {
        
        dispatcher.registerGame(key);
    }
    
    public final void connect(String host) {
        
        try {
            // connected becomes true only after the socket and both streams open. ConnectException
            // and UnknownHostException are IOExceptions handled alike: the fields are nulled and
            // connected is left as it was.
            socket = new Socket(host, 36021);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            
            connectTime = System.currentTimeMillis();
            
            connected = true;
        }
        catch (ConnectException e) {
        
            socket = null;
            reader = null;
            writer = null;
        }
        catch (UnknownHostException e) {
        
            socket = null;
            reader = null;
            writer = null;
        }
        catch (IOException e) {
            
            socket = null;
            reader = null;
            writer = null;
        }
    }
}
