// Stand-in for the HMS client library's HuaweiApi: builds the API's client and hands each call to the
// HMS Core stand-in (HmsCoreService), whose answer completes the call's Task.
package com.huawei.hms.common;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.HmsCoreService;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.TaskApiCall;

public class HuaweiApi<TOption extends Api.ApiOptions> {
    private final Context context;
    private final AbstractClientBuilder<?, TOption> clientBuilder;

    /**
     * The api and option arguments are dropped here; the library's HuaweiApi keeps them for
     * building and connecting its client.
     */
    public HuaweiApi(Context context, Api<TOption> api, TOption option, AbstractClientBuilder<?, TOption> clientBuilder) {
        this.context = context;
        this.clientBuilder = clientBuilder;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <TClient extends HmsClient, TResult> Task<TResult> doWrite(TaskApiCall<TClient, TResult> call) {
        TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();
        TClient client = (TClient) clientBuilder.buildClient(context, new ClientSettings(), null, null);
        HmsCoreService.execute(client, call, taskCompletionSource);
        return taskCompletionSource.getTask();
    }
}
