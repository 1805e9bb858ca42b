/*
 * Relays service callbacks: a new user id is stored on the service and an update is scheduled, and
 * pause stops polling and cancels notifications.
 */
package com.galsabex.cosmonauts;

final class NotificationListener extends NotificationServiceStub {
	private NotificationService notificationService;
	
	NotificationListener(NotificationService service) {
		notificationService = service;
	}
	
	@Override
	public void setUserId(String userId) {
		notificationService.userId = userId;
		notificationService.scheduleUpdate();
	}

	@Override
	public void pause() {
		notificationService.stopPolling();
		notificationService.cancelNotifications();
	}
}
