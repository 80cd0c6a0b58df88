/*
 * Lazily creates one shared TSS client and, the first time, sends an init-service request with
 * CRYPTO permission through a separate client instance. getTssClient does not wait for that
 * request's task; its outcome goes to the attached listeners.
 */
package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.tss.InitServiceRequ;
import com.huawei.hms.support.api.entity.tss.InitServiceResp;

public class HmsTss {

    private static TssClient tssClient;

    /**
     * 获取TssClient.
     *
     * @param context 应用上下文
     * @return tss客户端
     */
    public static synchronized TssClient getTssClient(final Context context) {
        // If initTssService throws, the field stays null and the next call retries the init
        // request.
        if (tssClient == null) {
            initTssService(context);
            tssClient = new TssClientImpl(context, new TssOptions());
        }
        return tssClient;
    }

    private static void initTssService(final Context context) {
        TssClientImpl client = new TssClientImpl(context, new TssOptions());
        InitServiceRequ request = new InitServiceRequ();
        request.setPermission("CRYPTO");
        Task<InitServiceResp> resp = client.requestInitService(request);
        resp.addOnFailureListener(new TssFailureListener());
        resp.addOnCompleteListener(new TssCompleteListener());
    }
}
