/*
 * Singleton that holds the current user in memory and keeps it in step with UserStorage. saveUser
 * writes through to storage, and loadUser reloads from storage on every call. clearUser removes
 * the stored entry and then drops the in-memory copy.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.annotation.SharedPreference;

/**
 * 用户session缓存
 */

public class UserSession {

    private static final UserSession instance = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * The key, file name and crypto class here match the values UserStorage passes, so both refer
     * to the same stored entry.
     */
    @SharedPreference(
            key = "CurrentUser",
            fileName = "com.huawei.agconnect.auth",
            crypto = AgcCrypto.class)
    AGConnectDefaultUser user;

    public boolean saveUser(AGConnectDefaultUser newUser) {
        // Set the field first, because UserStorage.save reads session.user.
        user = newUser;
        // to storage
        UserStorage.getInstance().save(this);
        // The result is true whatever happens during the write.
        return true;
    }

    public AGConnectDefaultUser loadUser() {

        // from storage
        UserStorage.getInstance().load(this);

        return user;
    }

    public boolean clearUser() {
        // 从本地存储清除
        UserStorage.getInstance().remove();
        // 其他对象清除
        this.user = null;
        return true;
    }

}
