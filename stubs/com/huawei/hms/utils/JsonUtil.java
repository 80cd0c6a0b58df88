// Stand-in for the HMS client library's JSON reader: fills an entity's @Packed fields from JSON text.
package com.huawei.hms.utils;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.log.HmsLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

public class JsonUtil {
    public static IMessageEntity jsonToEntity(String json, IMessageEntity entity) {
        try {
            JSONObject object = new JSONObject(json);
            for (Field field : entity.getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(Packed.class) || !object.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                if (field.getType() == int.class) {
                    field.set(entity, object.getInt(name));
                } else if (field.getType() == boolean.class) {
                    field.set(entity, object.getBoolean(name));
                } else {
                    field.set(entity, object.getString(name));
                }
            }
        } catch (JSONException | IllegalAccessException ex) {
            HmsLog.error("JsonUtil", "jsonToEntity failed: " + ex.getMessage());
        }
        return entity;
    }
}
