package com.huawei.hms.support.api.sns.json;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.sns.internal.GetIMStatusResp;
import com.huawei.hms.support.log.HmsLog;
import com.huawei.hms.utils.JsonUtil;

/**
 * Completes the task with a GetIMStatusResp parsed from the JSON body and mirrors the outcome to
 * an optional callback.
 */
public class SnsImStateApiCall extends TaskApiCall<SnsHmsClient, GetIMStatusResp> {
    SnsClient.Callback callback;
    private SnsClientImpl clientImpl;
    private String packageName;

    public SnsImStateApiCall(String str, String str2) {
        super(str, str2);
    }

    /**
     * packageName is the first argument, the same value that is handed to the superclass.
     */
    public SnsImStateApiCall(String str, String str2, SnsClient.Callback callback2, SnsClientImpl snsClientImpl) {
        super(str, str2);
        this.callback = callback2;
        this.clientImpl = snsClientImpl;
        this.packageName = str;
    }

    @Override
    protected void doExecute(SnsHmsClient snsHmsClient, ResponseHeader yVar, String str, TaskCompletionSource<GetIMStatusResp> taskCompletionSource) {
        HmsLog.info("SnsImStateApiCall", "onResult " + str);
        String transactionId = getTransactionId();
        int statusCode = yVar.getStatusCode();
        int errorCode = yVar.getErrorCode();
        // Runs on every path, success or failure, before any outcome reaches the task or the
        // callback.
        this.clientImpl.biReportExit(this.packageName, transactionId, statusCode, errorCode);
        if (yVar.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(str)) {
                IMessageEntity entity = JsonUtil.jsonToEntity(str, new GetIMStatusResp());
                if (entity instanceof GetIMStatusResp) {
                    taskCompletionSource.setResult((GetIMStatusResp) entity);
                } else {
                    taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no GetIMStatusResp in the body")));
                }
            } else {
                taskCompletionSource.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no GetIMStatusResp in the body")));
            }
            // Unlike the count and data calls, this notifies the callback for any zero error code,
            // even when the body is empty.
            SnsClient.Callback callback2 = this.callback;
            if (callback2 != null) {
                callback2.notify(str);
                return;
            }
            return;
        }
        // The callback gets the text "error " plus the reason. For a reason of "timeout" it
        // receives "error timeout".
        taskCompletionSource.setException(new ApiException(new Status(yVar.getErrorCode(), yVar.getErrorReason())));
        SnsClient.Callback callback3 = this.callback;
        if (callback3 != null) {
            callback3.notify("error " + yVar.getErrorReason());
        }
    }
}
