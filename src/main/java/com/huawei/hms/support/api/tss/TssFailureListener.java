/*
 * Attached by HmsTss to the init-service task; onFailure ignores the exception it receives.
 */
package com.huawei.hms.support.api.tss;

import com.huawei.hmf.tasks.OnFailureListener;

final class TssFailureListener implements OnFailureListener {

    TssFailureListener() {
        // DO NOTHING
    }

    @Override
    public void onFailure(Exception e) {
    }

}
