/*
 * Fetches the TA version: doExecute maps a success status to a GetTaVersionResp parsed from the
 * body, and any other status to an ApiException carrying the header's error code and reason.
 */
package com.huawei.hms.support.api.tss.callback;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.tss.GetTaVersionResp;
import com.huawei.hms.support.api.tss.TssHmsClient;
import com.huawei.hms.support.api.tss.constants.TssStatusCode;
import com.huawei.hms.support.log.HmsLog;

/**
 * Extends TaskApiCall directly instead of AbstractTaskApiCall. It has no context or transaction id, so no
 * outcome report follows execution.
 */
public class GetTaVersionTaskApiCall extends TaskApiCall<TssHmsClient, GetTaVersionResp>{

    /**
     * Passes only uri and json to the base, so no transaction id is set here.
     */
    public GetTaVersionTaskApiCall(String uri, String json) {
        super(uri, json);
    }

    @Override
    protected void doExecute(TssHmsClient tssHmsClient, ResponseHeader response, String body,
                             TaskCompletionSource<GetTaVersionResp> taskCompletionSource) {
        try {
            if (response == null) {
                // Throwing sends the null-header case to the catch block, giving it the same
                // internal-error status as a body that fails to parse.
                throw new Exception(getUri() + "response is null");
            }

            if (response.getStatusCode() == 0) {
                taskCompletionSource.setResult(new GetTaVersionResp(body));
            } else {
                // Example: status code 1 with error code 2001 fails the task with Status(2001,
                // reason).
                taskCompletionSource.setException(new ApiException(new Status(response.getErrorCode(),
                        response.getErrorReason())));
            }
        } catch (Exception e) {
            HmsLog.error("GetTaVersionTaskApiCall", getUri() + "doExecute exception:" + e.getMessage());
            taskCompletionSource.setException(new ApiException(new Status(TssStatusCode.TSS_SDK_INTERNAL_ERROR,
                    TssStatusCode.getStatusCodeString(TssStatusCode.TSS_SDK_INTERNAL_ERROR))));
        }
    }
}
