/*
 * Plain holder for the login fields that GameClient.login fills in and passes on.
 */
package com.galsabex.cosmonauts.connection;

public final class LoginRequest {
    public String username;
    public String authKey;
    public String displayName;
    public String clientVersion;
    public boolean requireAuth;
}
