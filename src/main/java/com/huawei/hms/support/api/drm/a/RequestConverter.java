package com.huawei.hms.support.api.drm.a;

import android.os.ParcelFileDescriptor;

import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a DRM request into the JSON text of its call.
 */
public class RequestConverter {

    /**
     * The request through DrmJsonUtil.toJson. A shared-memory descriptor is no JSON value: it travels
     * apart, as the call's parcelable, so it is left out while the text is made and put back after.
     */
    public static String toJson(BaseRequ request) {
        List<Field> fields = new ArrayList<Field>();
        List<Object> descriptors = new ArrayList<Object>();
        try {
            for (Class<?> clazz = request.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (field.getType() == ParcelFileDescriptor.class) {
                        field.setAccessible(true);
                        fields.add(field);
                        descriptors.add(field.get(request));
                        field.set(request, null);
                    }
                }
            }
            return DrmJsonUtil.toJson(request);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            for (int i = 0; i < descriptors.size(); i++) {
                try {
                    fields.get(i).set(request, descriptors.get(i));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
