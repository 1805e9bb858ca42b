package com.galsabex.cosmonauts;

import java.io.Serializable;

/**
 * Base contact that can be compared across providers by type and key.
 */
public abstract class SocialContact implements Serializable
{
    protected String name = "";

    public void activate() {  } 

    // Mutator / Accessor
    public final void setName(String name) { this.name = name; }
    public final String getName() { return this.name; }
    
    // Determine if the base social contact equals the passed in social contact
    public final boolean isSameAs(SocialContact rhs)
    {
        // Both type and key must match, so equal names from different providers stay distinct; rhs
        // must not be null.
        return (this.getType() == rhs.getType()) && this.getKey().equals(rhs.getKey());
    }    
    /**
     * Defaults to the name, so plain contacts with the same name compare equal.
     */
    protected String getKey() { return name; }
    protected FriendsProvider getType() { return FriendsProvider.FT_TRITON; }
}
