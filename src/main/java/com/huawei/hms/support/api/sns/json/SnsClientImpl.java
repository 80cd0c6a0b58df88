/*
 * Implements each SNS operation by wrapping its uri, the caller's JSON request and the callback in
 * a call object for that operation, then passing it to the inherited doWrite, whose Task is
 * returned. The shared builder and Api descriptor tie this client to SnsHmsClient. Each call
 * object also receives this client so it can report its outcome through biReportExit.
 */
package com.huawei.hms.support.api.sns.json;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.entity.sns.UserUnreadMsg;
import com.huawei.hms.support.api.entity.sns.internal.GetIMStatusResp;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.support.api.entity.sns.json.SnsOutIntent;
import com.huawei.hms.support.c.CallReporter;

/**
 * sns client
 */
public class SnsClientImpl extends HuaweiApi<SnsOptions> implements SnsClient {

    /**
     * The uris of the SNS operations; each call hands its uri to the superclass as its first
     * argument and reports it again through biReportExit.
     */
    static final String GET_USER_COUNT = "sns.getUserCount";
    static final String GET_USER_DATA = "sns.getUserData";
    static final String GET_IM_STATE = "sns.getImState";
    static final String SEARCH_USER = "sns.searchUser";
    static final String SEND_MESSAGE = "sns.sendMessage";
    static final String GET_INTENT = "sns.getIntent";

    /**
     * Static, so every SnsClientImpl shares one builder and one Api descriptor.
     */
    private static final SnsClientBuilder clientBuilder = new SnsClientBuilder();
    private static final Api<SnsOptions> api = new Api<SnsOptions>("HuaweiSns.API");

    /**
     * The options are passed up together with the Api and the builder; SnsOptions carries no
     * settings.
     */
    public SnsClientImpl(Context context, SnsOptions snsOptions) {
        super(context, api, snsOptions, clientBuilder);
    }

    @Override
    public Task<UserUnreadMsg> getUserCount(String request, Callback callback) {
        return doWrite(new SnsGetUserCountApiCall(GET_USER_COUNT, request, callback, this));
    }

    @Override
    public Task<UserDataResp> getUserData(String request, Callback callback) {
        return doWrite(new SnsGetUserDataApiCall(GET_USER_DATA, request, callback, this));
    }

    @Override
    public Task<GetIMStatusResp> getImState(String request, Callback callback) {
        return doWrite(new SnsImStateApiCall(GET_IM_STATE, request, callback, this));
    }

    @Override
    public Task<UserSearchResp> searchUser(String request, Callback callback) {
        return doWrite(new SnsSearchReqApiCall(SEARCH_USER, request, callback, this));
    }

    @Override
    public Task<SnsOutIntent> sendMessage(String request, Callback callback) {
        // sendMessage and getIntent both yield SnsOutIntent, but they go through different call
        // classes.
        return doWrite(new SnsSendMsgTaskApiCall(SEND_MESSAGE, request, callback, this));
    }

    @Override
    public Task<SnsOutIntent> getIntent(String request, Callback callback) {
        return doWrite(new SnsTaskApiCall(GET_INTENT, request, callback, this));
    }

    /**
     * Records a call's outcome under the uri of the call.
     */
    public void biReportExit(String uri, String transactionId, int statusCode, int errorCode) {
        // The context comes from the superclass; the uri, transaction id and codes go to
        // CallReporter as given.
        CallReporter.report(getContext(), uri, transactionId, statusCode, errorCode);
    }
}
