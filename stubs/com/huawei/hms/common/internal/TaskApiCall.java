// Stand-in for the HMS client library's api call: the uri, the request JSON, a transaction id and an optional
// Parcelable go to the service; doExecute turns its answer into the call's result.
package com.huawei.hms.common.internal;

import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<TClient extends HmsClient, TResult> {
    private final String uri;
    private final String requestJson;
    private final String transactionId;
    private Parcelable parcelable;

    public TaskApiCall(String uri, String requestJson) {
        this(uri, requestJson, null);
    }

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    protected abstract void doExecute(TClient client, ResponseHeader response, String body, TaskCompletionSource<TResult> taskCompletionSource);
}
