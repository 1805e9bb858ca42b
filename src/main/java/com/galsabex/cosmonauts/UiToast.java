package com.galsabex.cosmonauts;

/**
 * Posts a short alert to the activity's UI thread so it can be called from any thread.
 */
public final class UiToast
{
    public static void show(String message)
    {
        // Show a toast alert on the UI thread
        Triton.activity.runOnUiThread(new ToastMessage(message));        
    }
}
