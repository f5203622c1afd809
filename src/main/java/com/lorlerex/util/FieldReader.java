package com.lorlerex.util;

import java.lang.reflect.Field;

/**
 * Reads a field by reflection from an object, or a static field when the object is null.
 */
public class FieldReader {

	/**
	 * Returns null when the class or field cannot be found or read.
	 */
	public static Object getFieldValue(Object object, String className, String fieldName) {
		try {
			// className is used only for static reads; getDeclaredField sees the class's own
			// fields, not inherited ones.
			Class<?> cls = object != null ? object.getClass() : Class.forName(className);
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(object);
		} catch (Exception e) {
			return null;
		}
	}
}
