// Stand-in for the HMS client library's client settings: the calling package and its API names.
package com.huawei.hms.common.internal;

import java.util.List;

public class i {
    private final String clientPackageName;
    private final List<String> apiNames;

    public i(String clientPackageName, List<String> apiNames) {
        this.clientPackageName = clientPackageName;
        this.apiNames = apiNames;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public List<String> getApiNames() {
        return apiNames;
    }
}
