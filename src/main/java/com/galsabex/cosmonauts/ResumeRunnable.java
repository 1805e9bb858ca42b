/*
 * When run, asks the shared static Facebook session to connect, passing true.
 */
package com.galsabex.cosmonauts;

final class ResumeRunnable implements Runnable 
{
    private FriendScreen parent;
    
    ResumeRunnable(FriendScreen parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        Triton.facebookSession.connect(true);
    }
}
