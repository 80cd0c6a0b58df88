/*
 * Task call whose newResponse turns the JSON body into a CalHmacResp with DrmJsonUtil.fromJson and
 * then takes the return code and reason from the reply header. The base class handles completing
 * the task, failing it and reporting.
 */
package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.CalHmacResp;

public class CalHmacTaskApiCall extends AbstractTaskApiCall<CalHmacResp> {
    public CalHmacTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public CalHmacResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body is parsed as the JSON entity; rtnCode and errorReason are then overwritten from
        // the response.
        CalHmacResp rsp = DrmJsonUtil.fromJson(CalHmacResp.class, body);
        // Runs only if parsing succeeded. An exception from fromJson skips these setters, and
        // doExecute fails the task.
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}
