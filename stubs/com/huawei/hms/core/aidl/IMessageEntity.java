// Stand-in for the HMS IPC marker of a message entity whose @Packed fields travel between app and service.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
