/*
 * Message entity with two packed strings, a user id and a nickname, read through getters; either
 * one is null if never filled.
 */
package com.huawei.hms.support.api.entity.sns.internal;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 * A user's data.
 */
public class UserDataResp implements IMessageEntity {
    @Packed
    private String userId;

    @Packed
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
