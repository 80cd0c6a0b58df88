/*
 * Makes one field accessible when passed to AccessController.doPrivileged. DrmJsonUtil uses it to
 * read fields while serializing.
 */
package com.huawei.hms.support.api.drm.util;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

final class BuildFieldAccessAction implements PrivilegedAction<Void> {
    final Field field;

    BuildFieldAccessAction(Field field) {
        this.field = field;
    }

    @Override
    public Void run() {
        field.setAccessible(true);
        return null;
    }

}
