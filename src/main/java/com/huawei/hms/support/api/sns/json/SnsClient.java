package com.huawei.hms.support.api.sns.json;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.sns.UserUnreadMsg;
import com.huawei.hms.support.api.entity.sns.internal.GetIMStatusResp;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.support.api.entity.sns.json.SnsOutIntent;

/**
 * sns client
 */
public interface SnsClient {

    /**
     * Hears the outcome of a call as text: the body (with the uri of a returned Intent appended), or
     * "error " plus the reason.
     */
    interface Callback {
        void notify(String result);
    }

    /**
     * Each method takes the request as JSON text and an optional callback, and wraps one SNS
     * operation in a Task.
     */
    Task<UserUnreadMsg> getUserCount(String request, Callback callback);

    Task<UserDataResp> getUserData(String request, Callback callback);

    Task<GetIMStatusResp> getImState(String request, Callback callback);

    Task<UserSearchResp> searchUser(String request, Callback callback);

    Task<SnsOutIntent> sendMessage(String request, Callback callback);

    Task<SnsOutIntent> getIntent(String request, Callback callback);
}
