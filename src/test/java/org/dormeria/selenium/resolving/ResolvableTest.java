/*
 * Loads the bundled page with JavaScript on and checks resolve: a container field searches inside
 * its own element, a non-container field searches the whole page, and a numeric explicitWait polls
 * until a late element appears. A default-wait field with no match makes resolve throw.
 */
package org.dormeria.selenium.resolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

public class ResolvableTest
{
    private HtmlUnitDriver driver = new HtmlUnitDriver(true);
    
    public static class Part extends Resolvable
    {
        @ResolveBy(".//p")
        private WebElement paragraph;
    }
    
    public static class Page extends Resolvable
    {
        @ResolveBy(value = "//form", isContainer = true)
        private Part container;
        
        /**
         * Its relative .//p runs against the driver, so it matches the first paragraph in the
         * document, expected to be outer.
         */
        @ResolveBy("//form")
        private Part nonContainer;
        
        @ResolveBy(value = "//p[@id='late']", explicitWait = "5")
        private WebElement late;
    }
    
    public static class MissingPage extends Resolvable
    {
        @ResolveBy("//p[@id='missing']")
        private WebElement missing;
    }
    
    @Before
    public void load()
    {
        driver.get(getClass().getResource("/page.html").toString());
    }
    
    @After
    public void quit()
    {
        driver.quit();
    }
    
    @Test
    public void containerSearchesInsideItsElementAndWaitFindsLateElement()
    {
        // The late paragraph must be absent before resolve, so finding it afterwards shows the
        // wait polled.
        assertTrue(driver.findElements(By.id("late")).isEmpty());
        Page page = new Page();
        page.resolve(driver);
        
        WebElement form = driver.findElement(By.id("form"));
        assertEquals(form, page.container.getSelf());
        assertEquals(driver.findElement(By.id("inner")), page.container.paragraph);
        assertEquals(form, page.nonContainer.getSelf());
        assertEquals(driver.findElement(By.id("outer")), page.nonContainer.paragraph);
        assertEquals(driver.findElement(By.id("late")), page.late);
    }
    
    @Test(expected = NoSuchElementException.class)
    public void missingElementWithDefaultWaitThrows()
    {
        new MissingPage().resolve(driver);
    }
}
