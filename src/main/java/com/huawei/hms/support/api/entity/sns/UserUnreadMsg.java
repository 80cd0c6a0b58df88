package com.huawei.hms.support.api.entity.sns;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 * The number of a user's unread messages.
 */
public class UserUnreadMsg implements IMessageEntity {
    @Packed
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
