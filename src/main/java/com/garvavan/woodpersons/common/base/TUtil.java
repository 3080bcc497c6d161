package com.garvavan.woodpersons.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model that a screen names as a type argument of its base class.
 */
class TUtil {

    /**
     * Returns a new instance of the i-th type argument of o's direct superclass, or null when the
     * superclass is raw or the argument is not a class that can be created (an interface or an
     * abstract contract type).
     */
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            T t = ((Class<T>) args[i]).newInstance();
            return t;
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
