// Stand-in for the HMS client library's JSON reader: fills an entity's @Packed fields from JSON text.
package com.huawei.hms.utils;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

public class e {
    public static IMessageEntity a(String json, IMessageEntity entity) {
        try {
            fill(new JSONObject(json), entity);
        } catch (JSONException | ReflectiveOperationException ex) {
            com.huawei.hms.support.log.a_2.d("JsonUtil", "jsonToEntity failed: " + ex.getMessage());
        }
        return entity;
    }

    private static void fill(JSONObject json, Object entity) throws JSONException, ReflectiveOperationException {
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Packed.class) || !json.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                Class<?> fieldType = field.getType();
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, json.getInt(name));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(entity, json.getLong(name));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(entity, json.getBoolean(name));
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(entity, json.getDouble(name));
                } else if (fieldType == String.class) {
                    field.set(entity, json.getString(name));
                } else if (IMessageEntity.class.isAssignableFrom(fieldType)) {
                    Object nested = fieldType.getDeclaredConstructor().newInstance();
                    fill(json.getJSONObject(name), nested);
                    field.set(entity, nested);
                }
            }
        }
    }
}
