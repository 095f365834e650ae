package org.dormeria.selenium.resolving;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as resolvable and provides information for finding it at runtime.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResolveBy
{
    /** This constant may be used to define the default group for WebElements */
    public static final String DEFAULT_GROUP = "default";
    
    /** The XPath string for resolving the WebElement */
    public String value();
    
    /** Array of names for grouping this WebElement */
    public String[] groups() default DEFAULT_GROUP;
    
    /** If true then the field may contain several elements */
    public boolean isContainer() default false;
    
    /** Explicit wait setting for resolving this field */
    public String explicitWait() default "default";
    
}
