/*
 * Base for TSS task API calls: doExecute turns the response header and body into a typed result or
 * an ApiException on the task, then always reports the URI, transaction id and outcome codes.
 * Subclasses only parse the body in newResponse.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.tss.TssHmsClient;
import com.huawei.hms.support.api.tss.constants.TssStatusCode;
import com.huawei.hms.support.c.CallReporter;
import com.huawei.hms.support.log.HmsLog;

public abstract class AbstractTaskApiCall<T> extends TaskApiCall<TssHmsClient, T>{
    private Context context;

    AbstractTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(uri, json, transactionId);
        this.context = context;
    }

    @Override
    protected void doExecute(TssHmsClient tssHmsClient, ResponseHeader response, String body,
                             TaskCompletionSource<T> taskCompletionSource) {
        // 0 once the response reports success, 1 otherwise
        int resultCode = 1;
        // Stays 0 except when the header reports a non-success status.
        int errorCode = 0;
        try {
            if (response == null) {
                throw new Exception(getUri() + "response is null");
            }

            if (response.getStatusCode() == 0) {
                resultCode = 0;
                taskCompletionSource.setResult(newResponse(body));
            } else {
                // Example: status code 1 with error code 2001 fails the task with Status(2001,
                // reason) and reports resultCode 1, errorCode 2001.
                errorCode = response.getErrorCode();
                taskCompletionSource.setException(new ApiException(new Status(errorCode,
                        response.getErrorReason())));
            }
        } catch (Exception e) {
            // A null header or an exception from newResponse lands here; the task fails with the
            // SDK internal-error status, not the original message.
            HmsLog.error("AbstractTaskApiCall", getUri() + "doExecute exception:" + e.getMessage());
            taskCompletionSource.setException(new ApiException(new Status(TssStatusCode.TSS_SDK_INTERNAL_ERROR,
                    TssStatusCode.getStatusCodeString(TssStatusCode.TSS_SDK_INTERNAL_ERROR))));
        }finally {
            // Runs on every path, including the catch.
            CallReporter.report(context, getUri(), getTransactionId(), resultCode, errorCode);
        }
    }

    public abstract T newResponse(String json) throws Exception;
}
