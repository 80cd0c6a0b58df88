/*
 * Base class for the DRM task calls. doExecute takes the reply header and JSON body, asks the
 * subclass's newResponse to build the typed result, and completes the TaskCompletionSource with
 * that result. Any exception, including a null header, instead fails the task with an ApiException
 * carrying DRM_SDK_INTERNAL_ERROR. When reporting is enabled, CallReporter receives the URI,
 * transaction id, status and error code after both success and failure.
 */
package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.drm.DrmHmsClient;
import com.huawei.hms.support.api.drm.constants.DrmStatusCode;
import com.huawei.hms.support.c.CallReporter;
import com.huawei.hms.support.log.HmsLog;

/**
 * abstract drm task call
 */
public abstract class AbstractTaskApiCall<T> extends TaskApiCall<DrmHmsClient, T> {
    private boolean reportEnabled;

    private Context context;

    AbstractTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(uri, json, transactionId);
        this.context = context;
        this.reportEnabled = reportEnabled;
    }

    @Override
    protected void doExecute(DrmHmsClient client, ResponseHeader response,
                             String body, TaskCompletionSource<T> tcs) {
        // status keeps 1 and errorCode keeps 0 only when the header is null. If newResponse
        // throws, status already holds the header's status code.
        int status = 1;
        int errorCode = 0;
        try {
            if (response == null) {
                throw new Exception(getUri() + "response is null");
            }
            status = response.getStatusCode();
            // A subclass exception, such as a JSON parse failure, lands in the catch below, so the
            // caller sees the internal-error code and never the parse message.
            tcs.setResult(newResponse(body, response));
        } catch (Exception e) {
            HmsLog.error("AbstractTaskApiCall", getUri() + "doExecute exception:" + e.getMessage());
            tcs.setException(new ApiException(new Status(DrmStatusCode.DRM_SDK_INTERNAL_ERROR,
                    DrmStatusCode.getStatusCodeString(DrmStatusCode.DRM_SDK_INTERNAL_ERROR))));
        } finally {
            // The finally block runs after either setResult or setException, so one report goes
            // out per call whatever the outcome.
            if (reportEnabled) {
                if (response != null) {
                    errorCode = response.getErrorCode();
                }
                CallReporter.report(context, this.getUri(), this.getTransactionId(), status, errorCode);
            }
        }
    }

    public abstract T newResponse(String body, ResponseHeader response) throws Exception;

}
