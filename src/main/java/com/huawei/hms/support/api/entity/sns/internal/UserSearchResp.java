package com.huawei.hms.support.api.entity.sns.internal;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 * The users a search found: their number and their ids, separated by commas.
 */
public class UserSearchResp implements IMessageEntity {
    @Packed
    private int total;

    @Packed
    private String userIds;

    public int getTotal() {
        return total;
    }

    public String getUserIds() {
        return userIds;
    }
}
