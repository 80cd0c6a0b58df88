package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

/**
 * Asks for every license kept on the device; carries no fields of its own.
 */
public class GetLocalLicenseRequ extends BaseRequ {
}
