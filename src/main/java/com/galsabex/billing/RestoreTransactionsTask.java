package com.galsabex.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Task to restore previous purchases.
 */
final class RestoreTransactionsTask extends BillingRequest {
    /**
     * The nonce generated for this request.
     */
    private long nonce;

    /**
     * The billing service.
     */
    private BillingService service;

    /**
     * Creates a new task to restore transactions.
     *
     * @param service the billing service to use
     */
    public RestoreTransactionsTask(BillingService service) {
        super(service, -1);
        this.service = service;
    }

    /**
     * Creates a nonce and then asks the billing service to restore any previous transactions.
     *
     * @return an ID used to identify the request, or {@code -1} if the response has none
     */
    @Override
    protected final long execute() throws RemoteException {
        // The nonce is stored in the field before the request so that onError can remove it if
        // sending fails.
        nonce = NonceStore.generateNonce();
        Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
        request.putLong("NONCE", nonce);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        handleResponse(response);
        return response.getLong("REQUEST_ID", RequestIds.noRequestId);
    }

    /**
     * Removes the nonce after the request has failed.
     */
    @Override
    protected final void onError(RemoteException e) {
        super.onError(e);
        // Only the nonce from the latest execute is removed, since each call overwrites the field.
        NonceStore.removeNonce(nonce);
    }

    /**
     * Passes the response code on to the registered handler.
     *
     * @param responseCode the response code received
     */
    @Override
    protected final void onResponse(ResponseCode responseCode) {
        // Restore response codes go to the observer and are dropped when no handler is set.
        BillingResponses.notifyResponseCode(responseCode);
    }
}
