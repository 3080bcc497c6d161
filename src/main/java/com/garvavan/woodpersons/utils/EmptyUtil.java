package com.garvavan.woodpersons.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Tells whether a value holds anything: null, an empty text, collection or map is empty.
 */
public class EmptyUtil {

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map) obj).isEmpty();
        }
        return true;
    }
}
