/*
 * Converts between entity objects and JSON by reflection. toJson walks every field declared on the
 * object's class and its superclasses, reads each value directly or, for primitives, through an
 * is/get getter, and recurses into nested entities, lists and arrays. fromJson reverses this. It
 * creates the entity with its no-arg constructor, reads the key named after each field, and passes
 * the value to a public setter, recursing for nested objects, arrays and lists and flattening Map
 * fields. Reflection failures on either side are logged and rethrown as JSONException.
 */
package com.huawei.hms.support.api.drm.util;

import com.huawei.hms.support.log.HmsLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 *
 */
public class DrmJsonUtil {

    /**
     * 日志标签
     */
    private static final String TAG = "DrmJsonUtil";

    /**
     * 实体对象转化成json格式的字符串
     *
     * @param obj 实体对象
     * @return json格式的字符串
     */
    public static String toJson(Object obj) {
        // A null object yields null. A conversion failure yields an empty object "{}" rather than
        // an exception.
        String jsonString = "";

        try {
            jsonString = (obj == null) ? null : toJsonObject(obj).toString();
        } catch (JSONException e) {
            jsonString = new JSONObject().toString();
        }

        return jsonString;
    }

    /**
     * Fields whose value is null are left out. Static fields are also visited, because
     * getDeclaredFields returns them. Superclasses are visited after the subclass, so a superclass
     * field with the same name overwrites the subclass entry.
     */
    private static JSONObject toJsonObject(Object obj) throws JSONException {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            Class<?> clazz = obj.getClass();
            while (clazz != Object.class) {

                Field[] fields = clazz.getDeclaredFields();

                for (Field field : fields) {
                    PrivilegedAction<Void> action = new BuildFieldAccessAction(
                            field);
                    // Access is granted before field.get so that private fields can be read.
                    AccessController.doPrivileged(action);
                    Object value = field.get(obj);
                    if (value != null) {
                        Class<?> fieldClazz = field.getType();

                        // Among interface-typed fields only Map is written. A field declared as
                        // List or any other interface is dropped from the output.
                        if (fieldClazz.isInterface()) {

                            // Deal map pojo.

                            if (fieldClazz == Map.class) {
                                // The Map is copied through the JSONObject(Map) constructor, so
                                // its keys become member names.
                                jsonObject.put(field.getName(), new JSONObject(
                                        (Map) value));
                            }
                        } else if (fieldClazz.isPrimitive()) {

                            // Primitive values are read through the getter rather than taken from
                            // the field value read above. If no getter exists, the field does not
                            // appear in the JSON.
                            putFieldByGetter(obj, clazz, field, jsonObject);

                        } else if (fieldClazz.isArray()) {
                            putArrayField(jsonObject, field, value);
                        } else {
                            putObjectField(jsonObject, field, value);
                        }
                    }
                }

                clazz = clazz.getSuperclass();
            }
        } catch (IllegalAccessException e) {
            // Each caught failure is logged and rethrown as JSONException, which toJson turns into
            // "{}".
            String logMsg = "fail to prase jsonObject, IllegalAccessException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);

        } catch (InvocationTargetException e) {
            String logMsg = "fail to prase jsonObject, InvocationTargetException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);

        } catch (SecurityException e) {
            String logMsg = "fail to prase jsonObject, SecurityException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);

        } catch (JSONException e) {
            String logMsg = "fail to prase jsonObject, JSONException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);
        }

        return jsonObject;
    }

    private static void putObjectField(JSONObject jsonObject, Field field,
                                       Object value) throws JSONException {
        // Only a field declared with a concrete class such as ArrayList reaches this branch, since
        // a List-declared field is dropped as an interface; null, wrapper and string elements are
        // stored as they are, any other element becomes a nested object.
        if (value instanceof List<?>) {
            List<Object> queueList = (List<Object>) value;
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < queueList.size(); i++) {
                Object item = queueList.get(i);
                jsonArray.put(item == null || isBoxedType(item.getClass()) || item instanceof String
                        ? item : toJsonObject(item));
            }

            jsonObject.put(field.getName(), jsonArray);

        } else if (value instanceof String || isBoxedType(value.getClass())) {
            jsonObject.put(field.getName(), value);
        } else if (value instanceof JSONObject) {
            jsonObject.put(field.getName(), value);
        } else {
            // Any other value is treated as a nested entity. For example, a field "info" holding
            // an object with an int "size" and a getSize() getter becomes {"info":{"size":...}}.
            jsonObject.put(field.getName(), toJsonObject(value));
        }
    }

    private static void putArrayField(JSONObject jsonObject, Field field,
                                      Object value) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < Array.getLength(value); i++) {
            Object object = Array.get(value, i);

            // Nulls, wrappers accepted by isBoxedType and strings are stored as they are; any
            // other element is converted as a nested entity.
            if (object == null || object.getClass().isPrimitive() || isBoxedType(object.getClass()) || object instanceof String) {
                jsonArray.put(object);
            } else {
                jsonArray.put(toJsonObject(Array.get(value, i)));
            }

        }

        // Empty arrays are still written, as an empty JSONArray.
        jsonObject.put(field.getName(), jsonArray);
    }

    /**
     * The getter name is built from the field name. For example, boolean "enabled" maps to
     * isEnabled() and int "count" to getCount(). getDeclaredMethod searches only the class that
     * declares the field, so an inherited getter is not found, and the field is then skipped
     * silently.
     */
    private static void putFieldByGetter(Object obj, Class<?> clazz,
                                         Field field, JSONObject jsonObject) throws SecurityException,
            IllegalAccessException, InvocationTargetException, JSONException {
        try {
            if (field.getType() == boolean.class) {
                Method getter = clazz.getDeclaredMethod("is"
                        + field.getName().substring(0, 1).toUpperCase(Locale.ROOT)
                        + field.getName().substring(1));

                // Lets a private getter be invoked.
                getter.setAccessible(true);

                Object value = getter.invoke(obj);

                jsonObject.put(field.getName(), value);
            } else {
                Method getter = clazz.getDeclaredMethod("get"
                        + field.getName().substring(0, 1).toUpperCase(Locale.ROOT)
                        + field.getName().substring(1));

                getter.setAccessible(true);

                Object value = getter.invoke(obj);

                jsonObject.put(field.getName(), value);
            }
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * Exactly six wrapper types count as scalars here; Byte and Character are not among them.
     */
    private static boolean isBoxedType(Class<?> clazz) {
        return clazz == Integer.class || clazz == Float.class || clazz == Double.class
                || clazz == Long.class || clazz == Short.class || clazz == Boolean.class;
    }

    /**
     * json格式的字符串转化成实体对象
     *
     * @param jsonString json格式的字符串
     * @param clazz 实体类型
     * @return 实体对象
     * @throws JSONException 解析失败
     */
    public static <T> T fromJson(Class<T> clazz, String jsonString)
            throws JSONException {
        // Text that is not a JSON object fails in this constructor, before any entity is created.
        JSONObject jsonObject = new JSONObject(jsonString);

        return fromJsonObject(clazz, jsonObject);
    }

    private static <T> T fromJsonObject(Class<T> clazz, JSONObject jsonObject)
            throws JSONException {
        T entity = null;

        try {
            // A null object yields a null entity. parseObjectField relies on this when a nested
            // key is missing, because setFieldValue then skips the field.
            if (jsonObject == null) {
                return null;
            }

            // The entity type needs an accessible no-arg constructor. Otherwise the
            // InstantiationException or IllegalAccessException is rethrown as JSONException.
            entity = clazz.newInstance();
            while (clazz != Object.class) {
                if (clazz != null) {
                    Field[] fields = clazz.getDeclaredFields();

                    for (Field field : fields) {

                        PrivilegedAction<Void> action = new ParseFieldAccessAction(
                                field);
                        AccessController.doPrivileged(action);

                        Class<?> fieldClass = field.getType();

                        if (fieldClass.isInterface()) {
                            if (fieldClass == Map.class) {
                                // The value under the field's key is flattened into a new HashMap.
                                // A missing key pushes null, so the field still receives an empty
                                // map.
                                Stack<JSONObject> stack = new Stack<JSONObject>();
                                JSONObject mapJson = (JSONObject) jsonObject
                                        .opt(field.getName());
                                stack.push(mapJson);
                                Map<String, Object> struct = new HashMap<String, Object>();
                                flattenJson(stack, struct);
                                setFieldValue(entity, field, struct);

                            }
                        } else if (fieldClass.isPrimitive() || isBoxedType(fieldClass)) {
                            // A missing key gives null from opt, so setFieldValue leaves the field
                            // at its default value.
                            setFieldValue(entity, field,
                                    jsonObject.opt(field.getName()));
                        } else if (fieldClass.isArray()) {

                            parseArrayField(jsonObject, entity, field, fieldClass);

                        } else {

                            parseObjectField(jsonObject, entity, field, fieldClass);

                        }
                    }
                }

                clazz = (Class<T>) clazz.getSuperclass();
            }
        } catch (IllegalAccessException e) {
            // Each caught failure is logged and rethrown as JSONException. The task calls'
            // doExecute then turns it into a failed task.
            String logMsg = "fail to prase jsonObject, IllegalAccessException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);
        } catch (InstantiationException e) {
            String logMsg = "fail to prase jsonObject, InstantiationException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);

        } catch (InvocationTargetException e) {
            String logMsg = "fail to prase jsonObject, InvocationTargetException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);

        } catch (SecurityException e) {
            String logMsg = "fail to prase jsonObject, SecurityException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);
        } catch (JSONException e) {
            String logMsg = "fail to prase jsonObject, JSONException: " + e.getMessage();
            HmsLog.error(TAG, logMsg);
            throw new JSONException(logMsg);
        }

        return entity;
    }

    /**
     * A missing or non-array key leaves the field untouched. Primitive component types are filled
     * from wrappers, e.g. Integer elements into an int[], and a value that does not fit the
     * component type fails the parse; other elements must be JSON objects and are parsed as
     * componentType.
     */
    private static <T> void parseArrayField(JSONObject jsonObject, T entity,
                                            Field field, Class<?> fieldClass) throws JSONException,
            IllegalAccessException, InvocationTargetException {
        JSONArray jsonArray = jsonObject.optJSONArray(field.getName());

        if (jsonArray != null) {
            Class<?> componentType = fieldClass.getComponentType();
            Object valueArray = Array.newInstance(componentType,
                    jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                Object object = jsonArray.get(i);
                if (object.getClass().isPrimitive() || isBoxedType(object.getClass()) || object instanceof String) {
                    // JSON reads a decimal as Double, which Array.set does not narrow to float.
                    if (object instanceof Double && (componentType == float.class || componentType == Float.class)) {
                        object = ((Double) object).floatValue();
                    }
                    try {
                        Array.set(valueArray, i, object);
                    } catch (IllegalArgumentException e) {
                        throw new JSONException(field.getName() + "[" + i + "] does not fit "
                                + componentType.getSimpleName() + ": " + object);
                    }
                } else {
                    // A non-scalar element must be a JSON object. getJSONObject throws
                    // JSONException for anything else, such as a nested array.
                    Array.set(valueArray, i,
                            fromJsonObject(componentType, jsonArray.getJSONObject(i)));
                }
            }

            setFieldValue(entity, field, valueArray);
        }
    }

    private static <T> void parseObjectField(JSONObject jsonObject, T entity,
                                             Field field, Class<?> fieldClass) throws IllegalAccessException,
            InstantiationException, JSONException, InvocationTargetException {
        // The declared type is instantiated before the key is looked up. It therefore needs a
        // no-arg constructor even when the JSON lacks the key.
        Object object = fieldClass.newInstance();

        if (object instanceof List<?>) {
            Type genericType = field.getGenericType();

            List<Object> queueList = (List<Object>) object;

            // The field must be declared with a class type argument, for example ArrayList<Item>,
            // which makes Item the type used to parse object elements.
            ParameterizedType listType = (ParameterizedType) genericType;
            Class<?> genericClazz = (Class<?>) listType.getActualTypeArguments()[0];

            JSONArray jsonArray = jsonObject.optJSONArray(field.getName());

            // A missing key leaves the new list empty. The empty list is still set on the entity.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object element = jsonArray.get(i);
                    if (element.getClass().isPrimitive() || isBoxedType(element.getClass()) || element instanceof String) {
                        queueList.add(element);
                    } else {
                        Object item = fromJsonObject(genericClazz,
                                jsonObject.optJSONArray(field.getName())
                                        .getJSONObject(i));
                        queueList.add(item);
                    }
                }
            }
            setFieldValue(entity, field, queueList);
        } else if (object instanceof String) {
            // The raw value is passed to the setter. A non-string value, such as a number, is
            // rejected there and only logged.
            setFieldValue(entity, field, jsonObject.opt(field.getName()));
        } else if (object instanceof JSONObject) {
            setFieldValue(entity, field, jsonObject.opt(field.getName()));
        } else {
            // A missing key or a non-object value makes optJSONObject return null. fromJsonObject
            // then returns null, and the field is left unchanged.
            Object item = fromJsonObject(fieldClass,
                    jsonObject.optJSONObject(field.getName()));
            setFieldValue(entity, field, item);
        }
    }

    /*
     * flatten nested json objects into a single dimension map
	 */
    private static void flattenJson(Stack<JSONObject> stack,
                                    Map<String, Object> struct) throws JSONException {
        // Nested objects are merged into one map, and a key holding an object is not itself
        // stored. For example, {"a":1,"b":{"c":2}} gives a=1 and c=2. If the same key appears at
        // different levels, whichever is visited last wins.
        if (stack != null) {
            JSONObject jsonObject = stack.pop();
            if (jsonObject != null) {
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONObject) {
                        // Each push is followed immediately by a recursive call that pops the same
                        // object. Nested objects are therefore handled depth-first, and the stack
                        // never holds more than one entry.
                        stack.push((JSONObject) value);
                        flattenJson(stack, struct);
                    } else {
                        struct.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Only non-null values are applied, and always through a setter, never by writing the field.
     * getMethod finds public setters, including inherited ones, whose parameter is exactly the
     * field type; for example, int rtnCode needs setRtnCode(int). If no such setter exists,
     * nothing happens. If the value does not match the parameter, the case is logged at verbose
     * level and the field is left unchanged.
     */
    private static void setFieldValue(Object entity, Field field, Object value)
            throws SecurityException, IllegalAccessException,
            InvocationTargetException {
        if (value != null) {
            try {
                Method setter = entity.getClass().getMethod(
                        "set" + field.getName().substring(0, 1).toUpperCase(Locale.ROOT)
                                + field.getName().substring(1), field.getType());

                setter.setAccessible(true);
                // An exception thrown inside the setter arrives as InvocationTargetException and
                // propagates to fromJsonObject, which rethrows it as JSONException.
                setter.invoke(entity, value);
            } catch (NoSuchMethodException e) {
                // Do nothing.
            } catch (IllegalArgumentException e) {
                HmsLog.verbose(TAG, "method [set"
                        + field.getName().substring(0, 1).toUpperCase(Locale.ROOT)
                        + field.getName().substring(1) + "] illegal argument:"
                        + value + "," + e.getMessage());
            }
        }
    }

}
