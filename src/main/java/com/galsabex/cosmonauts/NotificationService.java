package com.galsabex.cosmonauts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.galsabex.cosmonauts.connection.NotificationHandler;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;
import com.galsabex.cosmonauts.a.protocol.MutableStringRecord;
import com.galsabex.cosmonauts.a.protocol.NamedLongRecord;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class NotificationService
 * @overview NotificationService polls the notification server to inform users of new
 * updates.
 * NotificationService uses its methods and TimerTask NotificationTimerTask to trigger an 
 * update of the user state.
 * NotificationService contains methods:
 * 		scheduleUpdate()
 * 		onCreate()
 * 		onDestroy()
 * 		onBind(Intent intent)
 * 		pollNotifications()
 * 		cancelNotifications()
 * NotificationService extends Service
 */

public class NotificationService extends Service {
    private TimerTask updateTask;

    String userId;
    long interval = 30*1000;

    private NotificationHandler storage;
    private Timer timer;
    private NotificationManager notificationManager;

    private final NotificationServiceStub binder = new NotificationListener(this);
    /**
     * scheduleUpdate creates a new scheduled timer task run.
     */
    final void scheduleUpdate() {
    	// No poll is scheduled until a non-empty user id is set; a null id here would throw.
    	if(!userId.equals("")) {
	        if(timer != null) {
	        	// The old timer and task are cancelled first so only one poll is ever pending.
	        	timer.purge();
	        	timer.cancel();
	        	timer = null;
	        }
	        if(updateTask != null) {
	        	updateTask.cancel();
	        	updateTask = null;
	        }
	        updateTask = new NotificationTimerTask(this);
	        timer = new Timer("Cosmonauts Updater");
	        try {
				// Schedules a single run, not a repeating one; each poll reschedules the next.
				timer.schedule(updateTask, interval);
			} catch(IllegalStateException e) {
				// Ignore
			}
    	}
    }
    /**
     * onCreate() is a method of the Service life cycle, called when the Service is created.
     */
    @Override public void onCreate() {
		storage = new NotificationHandler();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		storage.setConnectivityManager((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE));
		
		// Reset so each service start begins polling again at 30 seconds.
		interval = 30*1000;
    }
    
    /**
     * onDestroy cancels the timer once NotificationService is destroyed.
     */
    @Override
    public void onDestroy() {
    	if(timer != null) {
    		timer.cancel();
    	}
    	timer = null;
    }
    
    /**
     * stopPolling cancels the pending poll; the next setUserId schedules one again.
     */
    final void stopPolling() {
    	if(timer != null) {
    		timer.cancel();
    	}
    	timer = null;
    	if(updateTask != null) {
    		updateTask.cancel();
    	}
    	updateTask = null;
    }
    
    /**
     * onBind
	 * @param intent Intent used to bind; the binder object is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
    	return binder;
    }
    
    /**
     * pollNotifications
     * @overview connects to the notification server, requests the user's notifications, shows them
     * and schedules the next poll
     */
    public final void pollNotifications() {
    	// Connection failure is not fatal: the request is skipped but queued responses are still
    	// read.
    	storage.connect(System.getProperty("cosmonauts.server", "203.0.113.1"), 36022);

        if(storage.isConnected()) {
        	MutableStringRecord userIdString = new MutableStringRecord();
        	userIdString.setText(userId);
        	final TypedMessage msg = new TypedMessage(MessageType.MT_SENDNOTIFICATIONREQUEST, userIdString);
        	storage.send(msg);
        }
        
        //Wait until the packet is read
        try {
			// A fixed 2 second wait gives the server time to answer before responses are read.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			//Ignore
		}
        storage.readResponses();
        NamedLongRecord response = storage.pollResponse();
        while(response != null) {
    		String tickerText = response.getName();
    		long when = System.currentTimeMillis();
    		Notification notification = new Notification(R.drawable.android_icon_3, tickerText, when);
    		Context context = getApplicationContext();
    		Intent notificationIntent = new Intent(context, Triton.class);
    		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

    		notification.setLatestEventInfo(context, "Cosmonauts", response.getName(), contentIntent);
    		// Every notification uses the same id, so each replaces the previous one and only the
    		// last response stays visible.
    		notificationManager.notify(98652, notification);
            response = storage.pollResponse();
        }
        
        storage.disconnect();
        // Back-off grows by 30 seconds per poll: 30 s, then 60 s, 90 s and so on, with no upper
        // bound.
        interval += 30*1000;
        scheduleUpdate();
    }
    /**
     * cancelNotifications() cancels all notifications.
     */
    public final void cancelNotifications() {
    	notificationManager.cancelAll();
	}
	
}
