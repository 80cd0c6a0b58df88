package com.huawei.hms.support.api.entity.tss.base;

import com.huawei.hms.core.aidl.IMessageEntity;

/**
 * Carries no fields of its own; everything sent comes from subclasses through their toJson.
 */
public class BaseRequ implements IMessageEntity {

}
