package com.galsabex.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Acknowledges that notifications have been received by the application.
 */
final class ConfirmNotificationsTask extends BillingRequest {
    /**
     * The billing service.
     */
    private BillingService service;

    /**
     * The IDs of the notifications to acknowledge.
     */
    private String[] notificationIds;

    /**
     * Creates a new task to acknowledge the specified notifications.
     *
     * @param service         the billing service to use
     * @param startId         the start ID passed on to the base request
     * @param notificationIds the IDs of the notifications to acknowledge
     */
    public ConfirmNotificationsTask(BillingService service, int startId, String[] notificationIds) {
        // Unlike the check and restore tasks, which pass -1, this task forwards the caller's start
        // ID to the base request.
        super(service, startId);
        this.service = service;
        this.notificationIds = notificationIds;
    }

    /**
     * Contacts the billing service to acknowledge the receipt of the specified notifications.
     *
     * @return an ID used to identify the request, or {@code -1} if the response has none
     */
    @Override
    protected final long execute() throws RemoteException {
        Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notificationIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        handleResponse(response);
        // The fallback is read from the non-final RequestIds.noRequestId at call time, so it
        // follows any change to that field.
        return response.getLong("REQUEST_ID", RequestIds.noRequestId);
    }
}
