package org.dormeria.selenium.resolving;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflection helpers for reading and writing the fields of Resolvables.
 */
class Reflection
{
    /**
     * Private constructor to avoid instances
     */
    private Reflection()
    {
    }
    
    /**
     * Returns the fields declared by the object's class and each superclass,
     * stopping before the given class.
     * 
     * @param object
     * @param stopClass
     * @return
     */
    static List<Field> getClassFields(Object object, Class<?> stopClass)
    {
        List<Field> fields = new ArrayList<Field>();
        // Subclass fields come before superclass fields. Stopping at Resolvable leaves out its
        // private self field, and a null stop class walks up through Object.
        for(Class<?> type = object.getClass(); type != null && type != stopClass; type = type.getSuperclass())
        {
            fields.addAll(Arrays.asList(type.getDeclaredFields()));
        }
        return fields;
    }
    
    /**
     * Reads the value of the field in the given object.
     * 
     * @param object
     * @param field
     * @return
     */
    static Object getFieldValue(Object object, Field field)
    {
        try
        {
            // Needed because annotated page-object fields are usually private.
            field.setAccessible(true);
            return field.get(object);
        }
        catch(IllegalAccessException ex)
        {
            // Wraps the checked exception so callers need no throws clause; the cause is kept.
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Sets the value of the field in the given object.
     * 
     * @param object
     * @param field
     * @param value
     */
    static void setFieldValue(Object object, Field field, Object value)
    {
        try
        {
            field.setAccessible(true);
            field.set(object, value);
        }
        catch(IllegalAccessException ex)
        {
            throw new RuntimeException(ex);
        }
    }
}
