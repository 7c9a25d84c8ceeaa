/*
 * Turns JSON strings into response wrappers with one shared Gson instance, building a runtime
 * ParameterizedType so Gson can fill the generic payload with the caller's class. Every parse
 * method catches any exception, prints its stack trace and returns null, so callers must
 * null-check the result.
 */
package com.braratra.captain.utils.network.json;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseParser {

    public static Gson g = new Gson();

    /**
     * Example: type(ListResponse.class, Foo.class) describes ListResponse<Foo>; a null owner type
     * fits top-level classes.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Not generic, so the plain class is enough for Gson.
     */
    public static BaseSocketResponse toBaseSocketResponse(String json) {
        try {
            return g.fromJson(json, BaseSocketResponse.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static <T> ObjectSokcetResponse<T> toObjectSocketResponse(String json, Class<T> clazz) {
        try {
            // Without the parameterized type, Gson would deserialize the payload into maps instead
            // of clazz instances.
            Type type = type(ObjectSokcetResponse.class, clazz);
            return g.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static <T> ListPagerResponse<T> toListPagerResponse(String json, Class<T> clazz) {
        try {
            Type type = type(ListPagerResponse.class, clazz);
            return g.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> ListResponse<T> toListResponse(String json, Class<T> clazz) {
        try {
            Type type = type(ListResponse.class, clazz);
            return g.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
