/*
 * Completes an SNS task call with an SnsOutIntent that wraps the response body. On error code 0 it
 * attaches the header's Intent when one is present, and the task always succeeds. doExecute
 * reports the call's exit to the SnsClientImpl before deciding the outcome. The optional Callback
 * receives the body with the Intent URI appended, or "error " plus the header's reason.
 */
package com.huawei.hms.support.api.sns.json;

import android.content.Intent;
import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.sns.json.SnsOutIntent;
import com.huawei.hms.support.log.HmsLog;

public class SnsTaskApiCall extends TaskApiCall<SnsHmsClient, SnsOutIntent> {
    /**
     * Optional listener, null after the two-argument constructor; each notify call checks for
     * that.
     */
    SnsClient.Callback callback;
    private SnsClientImpl clientImpl;
    private String uri;

    /**
     * Only the superclass receives values; callback, clientImpl and uri remain null.
     */
    public SnsTaskApiCall(String uri, String request) {
        super(uri, request);
    }

    /**
     * uri is the first argument, the same value that is handed to the superclass.
     */
    public SnsTaskApiCall(String uri, String request, SnsClient.Callback callback, SnsClientImpl client) {
        super(uri, request);
        this.callback = callback;
        this.clientImpl = client;
        this.uri = uri;
    }

    @Override
    protected void doExecute(SnsHmsClient snsHmsClient, ResponseHeader response, String body, TaskCompletionSource<SnsOutIntent> taskCompletionSource) {
        HmsLog.info("SnsTaskApiCall", "onResult " + body);
        // Created from the body before any URI is appended, so the result holds the body exactly
        // as received.
        SnsOutIntent snsOutIntent = new SnsOutIntent(body);
        String transactionId = getTransactionId();
        int statusCode = response.getStatusCode();
        int errorCode = response.getErrorCode();
        // Reported whether or not the call failed, under this call's uri and transaction id.
        this.clientImpl.biReportExit(this.uri, transactionId, statusCode, errorCode);
        if (response.getErrorCode() == 0) {
            Parcelable parcelable = response.getParcelable();
            // Anything other than an Intent, including null, leaves the result without an Intent
            // and does not fail the task.
            if (parcelable instanceof Intent) {
                Intent intent = (Intent) parcelable;
                // For example, a body of "ok" becomes "ok" + "uri" + the Intent's URI. This text
                // is logged and sent to the callback, not stored in the result.
                body = body + "uri" + intent.toUri(0);
                HmsLog.info("SnsTaskApiCall", "onResult " + body);
                snsOutIntent.setIntent(intent);
            }
            // The task succeeds at error code 0 whatever the body holds.
            taskCompletionSource.setResult(snsOutIntent);
            if (this.callback != null) {
                this.callback.notify(body);
            }
            return;
        }
        // The header's non-zero error code and reason become the exception's status.
        taskCompletionSource.setException(new ApiException(new Status(response.getErrorCode(), response.getErrorReason())));
        if (this.callback != null) {
            this.callback.notify("error " + response.getErrorReason());
        }
    }
}
