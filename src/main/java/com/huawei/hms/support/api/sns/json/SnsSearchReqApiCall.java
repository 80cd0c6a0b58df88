/*
 * Turns the response to a user search request into a UserSearchResp task result. doExecute reports
 * the call's exit to the SnsClientImpl first. It parses the JSON body only when the header's error
 * code is 0. The TaskCompletionSource is completed exactly once, with the entity or with an
 * ApiException. When the error code is 0 the optional Callback gets the raw body whether or not it
 * parsed; otherwise it gets "error " plus the reason.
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
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.utils.JsonUtil;

public class SnsSearchReqApiCall extends TaskApiCall<SnsHmsClient, UserSearchResp> {
    /**
     * Can be null; every notify call checks for that.
     */
    SnsClient.Callback callback;
    private SnsClientImpl clientImpl;
    private String uri;

    /**
     * Only the superclass receives values; callback, clientImpl and uri stay null.
     */
    public SnsSearchReqApiCall(String uri, String request) {
        super(uri, request);
    }

    /**
     * uri is the first argument, the same value that is handed to the superclass.
     */
    public SnsSearchReqApiCall(String uri, String request, SnsClient.Callback callback, SnsClientImpl client) {
        super(uri, request);
        this.callback = callback;
        this.clientImpl = client;
        this.uri = uri;
    }

    @Override
    protected void doExecute(SnsHmsClient snsHmsClient, ResponseHeader response, String body, TaskCompletionSource<UserSearchResp> taskCompletionSource) {
        String transactionId = getTransactionId();
        int statusCode = response.getStatusCode();
        int errorCode = response.getErrorCode();
        // Runs before the outcome is checked, so failed responses are reported too.
        this.clientImpl.biReportExit(this.uri, transactionId, statusCode, errorCode);
        // The status code plays no part here; only a zero error code counts as success.
        if (response.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(body)) {
                // A new UserSearchResp is filled from the JSON. Any other entity type fails the
                // task with INTERNAL_ERROR.
                IMessageEntity entity = JsonUtil.jsonToEntity(body, new UserSearchResp());
                if (entity instanceof UserSearchResp) {
                    taskCompletionSource.setResult((UserSearchResp) entity);
                } else {
                    taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no UserSearchResp in the body")));
                }
            } else {
                // An empty or null body fails the same way, and the callback is still notified
                // below.
                taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no UserSearchResp in the body")));
            }
            if (this.callback != null) {
                // The callback may receive an empty or unparsable body here.
                this.callback.notify(body);
            }
            return;
        }
        // The non-zero error code and its reason become the exception's status.
        taskCompletionSource.setException(new ApiException(new Status(response.getErrorCode(), response.getErrorReason())));
        if (this.callback != null) {
            this.callback.notify("error " + response.getErrorReason());
        }
    }
}
