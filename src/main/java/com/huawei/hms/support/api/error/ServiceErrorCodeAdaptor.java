/*
 * Completes an HMS task from a response header: error code 0 sets the given result, and any other
 * code sets an ApiException holding the code and reason. Codes 10000 to 10099 are collapsed into
 * 10000 with the reason "INTERNAL_ERROR". For example, 10050 is reported as 10000, while 10802
 * keeps the header's own reason. One shared instance is created lazily through double-checked
 * locking.
 */
package com.huawei.hms.support.api.error;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HmsLog;

/**
 * hms 服务端api error code to task adaptor
 *
 * @param <TResult> type of the task result
 */
public class ServiceErrorCodeAdaptor<TResult> {

    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees a fully built
     * object.
     */
    private static volatile ServiceErrorCodeAdaptor instance;

    private static final byte[] LOCK = new byte[0];

    public static ServiceErrorCodeAdaptor getInstance(){
        if(instance == null){
            synchronized (LOCK){
                if(instance == null){
                    instance = new ServiceErrorCodeAdaptor();
                }
            }
        }
        return instance;
    }

    public void completeTask(TaskCompletionSource<TResult> taskCompletionSource, ResponseHeader response, TResult result) throws Exception {
        if(taskCompletionSource == null || response == null){
            // A missing task source or header leaves nothing to complete, so the internal error is
            // thrown to the caller instead of being set on the task.
            throw new ApiException(new Status(10000, StatusCodeStrings.getStatusCodeName(10000)));
        }
        int interErrorCode = response.getErrorCode();
        String interReason = response.getErrorReason();
        HmsLog.info("ServiceErrorCodeAdaptor","set task by error code:" + response.getErrorCode() + ",reason:" + response.getErrorReason());
        // codes in the internal error range are all reported as the internal error
        if(response.getErrorCode() >= 10000 && response.getErrorCode() <= 10099) {
            interErrorCode = 10000;
            interReason = StatusCodeStrings.getStatusCodeName(10000);
        }

        /**
         * 返回结果
         */
        if (interErrorCode == 0) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(new ApiException(new Status(interErrorCode, interReason)));
        }
    }
}
