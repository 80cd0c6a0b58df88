/*
 * Makes one field accessible when passed to AccessController.doPrivileged. DrmJsonUtil runs it for
 * every field it visits while parsing.
 */
package com.huawei.hms.support.api.drm.util;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * class of parse field access action
 *
 */
final class ParseFieldAccessAction implements PrivilegedAction<Void> {

    final Field field;

    ParseFieldAccessAction(Field field) {
        this.field = field;
    }

    @Override
    public Void run() {
        field.setAccessible(true);
        return null;
    }

}
