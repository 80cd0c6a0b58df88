/*
 * Service initialization request; it adds no fields to BaseRequ.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class InitServiceRequ extends BaseRequ {
}
