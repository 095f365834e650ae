package org.dormeria.selenium.resolving;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * This class allows to conduct a query in a search root containing Resolvable elements.
 * Supported types of queries are "find element(s) of group X". Parameters to this query
 * may be grouping keys attached to fields of a Resolvable via the @ResolveBy annotation.
 *
 */
public class Find 
{ 
    /**
     * Private constructor to avoid instances
     */
    private Find()
    {
    }
    
    /**
     * Initializes a {@link QueryEngine} with the given {@link Resolvable} as search
     * root.
     * 
     * @param resolvable
     * @return
     */
    public static QueryEngine in(Resolvable resolvable)
    {
        return new QueryEngine(resolvable);
    }
    
    /**
     * Interface for implementing query operations on a search root
     */
    public static class QueryEngine
    {
        private Resolvable searchRoot;
        
        /**
         * The root may be null; the query then returns an empty list.
         */
        public QueryEngine(Resolvable resolvable)
        {
            this.searchRoot = resolvable;
        }
        
        /**
         * Returns a list of WebElements belonging to the provided groups
         * found in the search root. This query is recursive, i.e. it will
         * search in the search root and in all included Resolvables.
         * 
         * @param groups
         * @return
         */
        public List<WebElement> groupMembers(String... groups)
        {
            // The set is copied into a new list, so callers get a mutable list in discovery order
            // with no duplicates.
            return new ArrayList<WebElement>(groupMembers(searchRoot, groups));
        }
        
        /**
         * Recursive helper method for {@link #groupMembers(String...)}.
         * @param currentSearchRoot
         * @param groups
         * @return
         */
        private LinkedHashSet<WebElement> groupMembers(Resolvable currentSearchRoot, String... groups)
        {
            // A LinkedHashSet keeps the first-found order and drops an element reached through
            // more than one field or group, so each element appears once.
            LinkedHashSet<WebElement> result = new LinkedHashSet<WebElement>();
            
            // A null root, such as a null nested Resolvable reached by recursion, gives an empty
            // set.
            if(currentSearchRoot != null)
            {
                // Get elements 
                for(Field field : Reflection.getClassFields(currentSearchRoot, Resolvable.class))
                {
                    // Fields holding null are skipped, so unresolved fields add nothing and cause
                    // no cast or dereference.
                    if(Reflection.getFieldValue(currentSearchRoot, field) != null)
                    {
                        // If it is group member...
                        if(FieldOfResolvable.isResolvedByAnnotated(field) && FieldOfResolvable.isGroupMember(field, groups))
                        {
                            // ...and if it is a WebElement, then collect it...
                            if(FieldOfResolvable.isWebElement(field))
                            {
                                // A field that is both a WebElement and a Select is added by both
                                // branches; the set keeps a repeated element once.
                                result.add( (WebElement) Reflection.getFieldValue(currentSearchRoot, field) );
                            }
                            
                            // If it is a Select, then collect the WebElement inside the Select...
                            if(FieldOfResolvable.isSelect(field))
                            {
                                try 
                                {
                                    // Get the contained HTML element
                                    Select select = (Select) Reflection.getFieldValue(currentSearchRoot, field);
                                    // Select keeps its element in a private field "element", read
                                    // through Reflection, which makes it accessible.
                                    Field elementField = Select.class.getDeclaredField("element");
                                    WebElement element = (WebElement) Reflection.getFieldValue(select, elementField);
                                    // Collect WebElement inside Select
                                    result.add(element);
                                }
                                catch(NoSuchFieldException ex)
                                {
                                    throw new RuntimeException(ex);
                                }
                            }
                            // ... or add all elements if it is a list ...
                            else if(FieldOfResolvable.isList(field))
                            {
                                @SuppressWarnings("unchecked")
                                List<WebElement> elementList = (List<WebElement>) Reflection.getFieldValue(currentSearchRoot, field); 
                                // Every element of the list is added, with no check of the list
                                // items for null.
                                result.addAll(elementList);
                            }
                            // ... or if a Resolvable was found, try to get the WebElement representing itself
                            else if(FieldOfResolvable.isResolvable(field))
                            {
                                Resolvable resolvable = (Resolvable) Reflection.getFieldValue(currentSearchRoot, field);
                                // A group-member Resolvable adds only its own element, and only
                                // when it has one; its contents are reached by the second pass.
                                if(resolvable.getSelf() != null)
                                {
                                    result.add(resolvable.getSelf());
                                }
                            }
                        }
                    }
                }
                
                // Now search recursively in included Resolvable objects ...
                for(Field field : Reflection.getClassFields(currentSearchRoot, Resolvable.class))
                {
                    // This second pass visits every non-null Resolvable field, whether or not it
                    // is annotated or in a group, so nested members are always searched.
                    if(Reflection.getFieldValue(currentSearchRoot, field) != null)
                    {
                        // If a Resolvable was found, search it recursively
                        if(FieldOfResolvable.isResolvable(field))
                        {
                            Resolvable resolvable = (Resolvable) Reflection.getFieldValue(currentSearchRoot, field);
                            // Nothing guards against cycles, so a Resolvable that reaches itself
                            // through its fields recurses until the stack overflows.
                            result.addAll( groupMembers(resolvable, groups) );
                        }
                    }
                }
            }
                            
            return result;
        }
    }
}
