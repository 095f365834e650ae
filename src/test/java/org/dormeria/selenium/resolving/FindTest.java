/*
 * Resolves a nested page object from a bundled HTML page and compares Find.in(page).groupMembers
 * for groups "a" and "b" with elements looked up by id. The expected order follows field
 * declaration, descends into the Form right after its own element, and leaves out the field tagged
 * only "other".
 */
package org.dormeria.selenium.resolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.support.ui.Select;

public class FindTest
{
    private HtmlUnitDriver driver = new HtmlUnitDriver();
    
    public static class Page extends Resolvable
    {
        @ResolveBy(value = "//h1", groups = "a")
        private WebElement title;
        
        @ResolveBy(value = "//a", groups = "b")
        private List<WebElement> links;
        
        @ResolveBy(value = "//select", groups = "a")
        private Select choice;
        
        @ResolveBy(value = "//form", groups = "a", isContainer = true)
        private Form form;
        
        @ResolveBy(value = "//p[@id='outer']", groups = "other")
        private WebElement outer;
    }
    
    public static class Form extends Resolvable
    {
        @ResolveBy(value = ".//input", groups = "b")
        private List<WebElement> inputs;
        
        /**
         * Carries two groups; asking for "b" alone is enough, since one shared name makes a field
         * a member.
         */
        @ResolveBy(value = ".//select", groups = {"other", "b"})
        private WebElement choice;
        
        @ResolveBy(value = ".//p", groups = "a")
        private WebElement inner;
    }
    
    @After
    public void quit()
    {
        driver.quit();
    }
    
    @Test
    public void groupMembersAreFoundRecursivelyInDiscoveryOrderOnce()
    {
        driver.get(getClass().getResource("/page.html").toString());
        Page page = new Page();
        page.resolve(driver);
        
        // The Select field is expected as its plain element, so the result is a list of
        // WebElements.
        List<WebElement> expected = Arrays.asList(byId("title"), byId("one"), byId("two"), byId("choice"),
            byId("form"), byId("first"), byId("second"), byId("inner"));
        assertEquals(expected, Find.in(page).groupMembers("a", "b"));
        // A null root gives an empty list rather than an exception.
        assertTrue(Find.in(null).groupMembers("a").isEmpty());
    }
    
    private WebElement byId(String id)
    {
        return driver.findElement(By.id(id));
    }
}
