package com.libs.facebook.model;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Stands in for the Facebook SDK's typed view of a Graph API answer. Factory.create wraps the
 * answer's fields; cast gives any interface that extends GraphObject over the same fields, where a
 * getter getXyz() reads the field "xyz" and a field that is itself an object comes back as the
 * getter's GraphObject type.
 */
public interface GraphObject {

    <T extends GraphObject> T cast(Class<T> graphObjectClass);

    final class Factory {

        private Factory() {
        }

        public static <T extends GraphObject> T create(final Map<String, Object> fields, Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.equals("cast")) {
                            return create(fields, (Class<? extends GraphObject>) args[0]);
                        }
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(fields, args);
                        }
                        if (!name.startsWith("get") || name.length() < 4 || args != null) {
                            throw new UnsupportedOperationException(name);
                        }
                        // getFirstName reads "firstName" here; the Facebook SDK reads "first_name"
                        // and also allows setters.
                        Object value = fields.get(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                        if (value instanceof Map && GraphObject.class.isAssignableFrom(method.getReturnType())) {
                            return create((Map<String, Object>) value, (Class<? extends GraphObject>) method.getReturnType());
                        }
                        return value;
                    }));
        }
    }
}
