/*
 * Turns the response to a user-data request into a UserDataResp task result. doExecute reports the
 * call's exit to the SnsClientImpl first. It then accepts the JSON body only when the header's
 * error code is 0 and the body is non-empty. Each path completes the TaskCompletionSource exactly
 * once, either with the parsed entity or with an ApiException. The optional Callback is told the
 * raw body, or "error " plus the header's reason.
 */
package com.huawei.hms.support.api.sns.json;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.utils.JsonUtil;

public class SnsGetUserDataApiCall extends TaskApiCall<SnsHmsClient, UserDataResp> {
    /**
     * May be null; each notify call is guarded.
     */
    SnsClient.Callback callback;
    private SnsClientImpl clientImpl;
    private String uri;

    /**
     * Leaves callback, clientImpl and uri null; only the superclass state is set.
     */
    public SnsGetUserDataApiCall(String uri, String request) {
        super(uri, request);
    }

    /**
     * uri is the first argument, the same value that is handed to the superclass.
     */
    public SnsGetUserDataApiCall(String uri, String request, SnsClient.Callback callback, SnsClientImpl client) {
        super(uri, request);
        this.callback = callback;
        this.clientImpl = client;
        this.uri = uri;
    }

    @Override
    protected void doExecute(SnsHmsClient snsHmsClient, ResponseHeader response, String body, TaskCompletionSource<UserDataResp> taskCompletionSource) {
        String transactionId = getTransactionId();
        int statusCode = response.getStatusCode();
        int errorCode = response.getErrorCode();
        // Reported before the outcome is known, so failures are counted along with successes.
        this.clientImpl.biReportExit(this.uri, transactionId, statusCode, errorCode);
        // Success is judged by the error code alone, whatever the status code is.
        if (response.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(body)) {
                // Parsing fills a new UserDataResp. Any result that is not a UserDataResp
                // completes the task with INTERNAL_ERROR.
                IMessageEntity entity = JsonUtil.jsonToEntity(body, new UserDataResp());
                if (entity instanceof UserDataResp) {
                    taskCompletionSource.setResult((UserDataResp) entity);
                } else {
                    taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no UserDataResp in the body")));
                }
                // Reached after either a result or a parse failure, so the callback may get a body
                // that did not parse.
                if (this.callback != null) {
                    this.callback.notify(body);
                }
                return;
            }
            // An empty or null body at error code 0 fails the task, and the callback is not
            // notified on this path.
            taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no UserDataResp in the body")));
            return;
        }
        // The header's own error code and reason become the exception's status.
        taskCompletionSource.setException(new ApiException(new Status(response.getErrorCode(), response.getErrorReason())));
        if (this.callback != null) {
            this.callback.notify("error " + response.getErrorReason());
        }
    }
}
