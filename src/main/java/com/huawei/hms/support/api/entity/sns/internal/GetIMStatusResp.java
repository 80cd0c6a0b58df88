/*
 * Message entity carrying one packed flag, online, which is false unless it is filled.
 */
package com.huawei.hms.support.api.entity.sns.internal;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 * A user's IM state.
 */
public class GetIMStatusResp implements IMessageEntity {
    @Packed
    private boolean online;

    public boolean isOnline() {
        return online;
    }
}
