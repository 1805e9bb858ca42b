/*
 * Runs the background loop for the shared GameClient. The constructor replaces the static client,
 * so getClient returns the most recently created one. run logs in once, only when the stored
 * username, password and email are all non-empty, then calls tick every 500 ms until stopThread
 * clears the running flag.
 */
package com.galsabex.cosmonauts.connection;

import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.OptionsManager;

public final class ClientThread extends Thread {
    private static GameClient client;
    private boolean running;

    public ClientThread() {
        client = new GameClient();
        running = true;
    }

    @Override public final void run() {
       final String email = ItemRegistry.getEmail();
        final String password = ItemRegistry.getPassword();
        final String username = ItemRegistry.getUsername();
       
        if (!username.equals("") && !password.equals("") && !email.equals("")) {
            // Arguments map by position, so the password fills LoginRequest.displayName and the
            // email fills authKey, with requireAuth true.
            client.login(username, password, email, true);
            OptionsManager.setLoginPanelVisible(false);
        }
       
        System.currentTimeMillis();
        while (running) {
            client.tick();
            try {
                // Interrupts are swallowed, so only stopThread ends the loop, and only after the
                // current sleep finishes.
                Thread.sleep (500L);
            } catch (InterruptedException exc) {
                // ignore
            }
        }
    }
    
    public final void stopThread() {
        client.startSearching();
        running = false;
    }

    public static GameClient getClient() {
        return client;
    }
}
