package org.dormeria.selenium.resolving;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * Static checks on a field of a {@link Resolvable}.
 */
class FieldOfResolvable
{
    /**
     * Private constructor to avoid instances
     */
    private FieldOfResolvable()
    {
    }
    
    /**
     * Checks whether the field carries {@link ResolveBy}.
     */
    static boolean isResolvedByAnnotated(Field field)
    {
        return field.isAnnotationPresent(ResolveBy.class);
    }
    
    /**
     * Checks whether the field's groups share at least one name with the given groups.
     */
    static boolean isGroupMember(Field field, String... groups)
    {
        // With no groups given, the list is empty and the answer is always false.
        List<String> asked = Arrays.asList(groups);
        // The field must carry ResolveBy, otherwise getAnnotation returns null and this throws
        // NullPointerException.
        for(String group : field.getAnnotation(ResolveBy.class).groups())
        {
            if(asked.contains(group))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks whether the field's type can be assigned to WebElement.
     */
    static boolean isWebElement(Field field)
    {
        return WebElement.class.isAssignableFrom(field.getType());
    }
    
    /**
     * Checks whether the field's type can be assigned to Select.
     */
    static boolean isSelect(Field field)
    {
        return Select.class.isAssignableFrom(field.getType());
    }
    
    /**
     * Checks whether the field's type can be assigned to List.
     */
    static boolean isList(Field field)
    {
        // Only the declared type is checked, so any List or List subtype counts whatever its
        // element type.
        return List.class.isAssignableFrom(field.getType());
    }
    
    /**
     * Checks whether the field's type can be assigned to Resolvable.
     */
    static boolean isResolvable(Field field)
    {
        return Resolvable.class.isAssignableFrom(field.getType());
    }
}
