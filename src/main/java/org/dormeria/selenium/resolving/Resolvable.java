package org.dormeria.selenium.resolving;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Select;

/**
 * Base class of page objects whose fields carry {@link ResolveBy} and are resolved
 * against a page.
 */
public abstract class Resolvable
{
    /** The element representing this Resolvable; null for a page */
    private WebElement self;
    
    /**
     * Gets the element representing this Resolvable.
     * 
     * @return The element, or null for a page
     */
    public WebElement getSelf()
    {
        return self;
    }
    
    /**
     * Sets every {@link ResolveBy} field of this object from its XPath in the given context.
     * 
     * @param context
     */
    public void resolve(SearchContext context)
    {
        // Only subclass fields are visited, so self is never overwritten here.
        for(Field field : Reflection.getClassFields(this, Resolvable.class))
        {
            if(FieldOfResolvable.isResolvedByAnnotated(field))
            {
                Reflection.setFieldValue(this, field, resolveField(field, context));
            }
        }
    }
    
    /**
     * Finds the value of one annotated field in the given context.
     */
    private static Object resolveField(Field field, SearchContext context)
    {
        ResolveBy resolveBy = field.getAnnotation(ResolveBy.class);
        By by = By.xpath(resolveBy.value());
        if(FieldOfResolvable.isList(field))
        {
            // A list field ignores explicitWait and is never wrapped, and no match gives an empty
            // list instead of an exception.
            return context.findElements(by);
        }
        
        WebElement element;
        // With the default, a missing element throws NoSuchElementException and aborts the whole
        // resolve. Otherwise the value must parse as a long, e.g. "5" polls up to five seconds, or
        // parseLong throws NumberFormatException.
        if("default".equals(resolveBy.explicitWait()))
        {
            element = context.findElement(by);
        }
        else
        {
            // The explicit wait is the number of seconds to wait for the element to appear
            element = new FluentWait<SearchContext>(context)
                .withTimeout(Duration.ofSeconds(Long.parseLong(resolveBy.explicitWait())))
                .ignoring(NoSuchElementException.class)
                .until(searchContext -> searchContext.findElement(by));
        }
        
        // Select is tested before Resolvable, so a Select field always gets the wrapper.
        if(FieldOfResolvable.isSelect(field))
        {
            return new Select(element);
        }
        if(FieldOfResolvable.isResolvable(field))
        {
            try
            {
                // The field type needs a no-argument constructor, which may be private; a
                // non-static inner class has none and fails here.
                Constructor<?> constructor = field.getType().getDeclaredConstructor();
                constructor.setAccessible(true);
                Resolvable resolvable = (Resolvable) constructor.newInstance();
                resolvable.self = element;
                // A container searches its fields inside its own element; otherwise they are
                // searched in the caller's context, e.g. the whole page.
                resolvable.resolve(resolveBy.isContainer() ? element : context);
                return resolvable;
            }
            catch(ReflectiveOperationException ex)
            {
                throw new RuntimeException(ex);
            }
        }
        return element;
    }
}
