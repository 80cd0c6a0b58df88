/*
 * Receives completion of the init-service task that HmsTss starts; onComplete takes no action, so
 * the response is never read.
 */
package com.huawei.hms.support.api.tss;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.tss.InitServiceResp;

final class TssCompleteListener implements OnCompleteListener<InitServiceResp> {

    TssCompleteListener() {
        // DO NOTHING
    }

    @Override
    public void onComplete(Task<InitServiceResp> task) {
    }

}
