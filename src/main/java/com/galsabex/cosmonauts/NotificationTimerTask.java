/*
 * Timer task whose every run asks the notification service to poll for notifications.
 */
package com.galsabex.cosmonauts;

import java.util.TimerTask;

final class NotificationTimerTask extends TimerTask {
	private NotificationService notificationService;
	
	NotificationTimerTask(NotificationService service) {
		notificationService = service;
	}

	@Override
	public void run() {
		notificationService.pollNotifications();
	}

}
