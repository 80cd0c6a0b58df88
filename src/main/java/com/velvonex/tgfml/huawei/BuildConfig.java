package com.velvonex.tgfml.huawei;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.velvonex.tgfml.huawei";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "officialConfig";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
