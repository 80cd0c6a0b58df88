// Stand-in for the HMS client library's client settings, which the client builders are handed.
package com.huawei.hms.common.internal;

public class ClientSettings {
}
