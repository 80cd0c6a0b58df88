/*
 * Empty request base whose only role is to implement IMessageEntity.
 */
package com.huawei.hms.support.api.entity.drm.base;

import com.huawei.hms.core.aidl.IMessageEntity;

public class BaseRequ implements IMessageEntity {

}
