package com.galsabex.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Task to check whether the billing service is available.
 */
final class CheckBillingSupportedTask extends BillingRequest {
    /**
     * The billing service.
     */
    private BillingService service;

    /**
     * Creates a new task to check the billing support.
     *
     * @param service
     *            the billing service to use
     */
    public CheckBillingSupportedTask(BillingService service) {
        // A start ID of -1 is used, as in RestoreTransactionsTask.
        super(service, -1);
        this.service = service;
    }

    /**
     * Consults the billing service to see if it supports in-app billing and reports the result.
     *
     * @return always {@link RequestIds#noRequestId}.
     */
    @Override
    protected final long execute() throws RemoteException {
        Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        // The result is true only when RESPONSE_CODE equals RESULT_OK's ordinal, 0. A bundle
        // without that key also gives 0 from getInt.
        BillingResponses.notifyLoginResult(response.getInt("RESPONSE_CODE") == ResponseCode.RESULT_OK
                .ordinal());
        return RequestIds.noRequestId;
    }
}
