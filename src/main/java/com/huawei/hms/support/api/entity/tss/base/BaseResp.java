package com.huawei.hms.support.api.entity.tss.base;

import com.huawei.hms.core.aidl.IMessageEntity;

/**
 * Carries no fields of its own; each subclass parses its own part of the response body.
 */
public class BaseResp implements IMessageEntity {

}
