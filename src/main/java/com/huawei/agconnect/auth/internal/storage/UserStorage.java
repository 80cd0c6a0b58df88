/*
 * Lazily created singleton that reads and writes a UserSession's user through SharedPrefUtil.
 * Every call uses one fixed file name and key, with AgcCrypto as the crypto class. save and load
 * touch only the session's user field and do nothing for a null session. remove deletes the stored
 * entry.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

/**
 * 读取本地数据，保存到UserSession
 */

public class UserStorage {

    private SharedPrefUtil sharedPrefs;

    private UserStorage() {
        this.sharedPrefs = SharedPrefUtil.getInstance();
    }

    private static UserStorage instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UserStorage getInstance() {
        if (instance == null) {
            instance = new UserStorage();
        }
        return instance;
    }

    public void save(UserSession session) {
        if (session == null) {
            return;
        }
        // Stores session.user as it stands, which may be null when no user has been set.
        sharedPrefs.put(
                "com.huawei.agconnect.auth",
                "CurrentUser",
                AGConnectDefaultUser.class,
                session.user,
                AgcCrypto.class);
    }

    public void remove() {
        sharedPrefs.remove("com.huawei.agconnect.auth", "CurrentUser");
    }

    public void load(UserSession session) {
        if (session == null) {
            return;
        }
        // Replaces session.user with the value returned from storage. The current user is passed
        // in the same call, alongside the class and the crypto type.
        session.user =
                (AGConnectDefaultUser) sharedPrefs.get(
                        "com.huawei.agconnect.auth",
                        "CurrentUser",
                        AGConnectDefaultUser.class,
                        session.user,
                        AgcCrypto.class);
    }
}
