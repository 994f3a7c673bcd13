/*
 * Finds a field by name on a class or any of its superclasses through reflection.
 */
package com.tencent.common.util;

import java.lang.reflect.Field;

/**
 * en: Reflect Util
 */
public class ReflectUtil {

    public static Field findDeclaredField(Class clazz, String fieldName) {
        Field ret = null;
        while (true) {
            try {
                if (clazz != null) {
                    // On a miss or a security refusal the search moves to the superclass; once the
                    // chain runs out past Object the class becomes null, the loop exits and null
                    // is returned.
                    ret = clazz.getDeclaredField(fieldName);
                }
                break;
            } catch (NoSuchFieldException | SecurityException ignore) {
                clazz = clazz.getSuperclass();
            }
        }
        return ret;
    }
}
