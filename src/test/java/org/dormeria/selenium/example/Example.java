package org.dormeria.selenium.example;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.dormeria.selenium.driver.WebDriverHandle;
import org.dormeria.selenium.driver.WebDriverHandleFactory;
import org.dormeria.selenium.resolving.Find;
import org.dormeria.selenium.resolving.Resolvable;
import org.dormeria.selenium.resolving.ResolveBy;
import org.dormeria.selenium.site.MinimalSiteConfig;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.support.ui.Select;

/**
 * A short caller of the library: opens a page, resolves a page object and prints the
 * members of the groups given after the page address.
 */
public class Example
{
    /** A form with its inputs and select */
    public static class Form extends Resolvable
    {
        @ResolveBy(value = ".//input", groups = "inputs")
        private List<WebElement> inputs;
        
        @ResolveBy(value = ".//select", groups = "inputs")
        private Select select;
    }
    
    /** The page with a form and links */
    public static class Page extends Resolvable
    {
        /**
         * isContainer makes Form's relative .// paths search inside the form element.
         */
        @ResolveBy(value = "//form", isContainer = true)
        private Form form;
        
        @ResolveBy(value = "//a", groups = "links")
        private List<WebElement> links;
    }
    
    /**
     * Usage: Example PAGE_URL GROUP...
     */
    public static void main(String[] args)
    {
        // Any javascript setting other than exactly "true" turns JavaScript off.
        WebDriverHandleFactory<WebDriverHandle> factory = settings ->
            new WebDriverHandle(new HtmlUnitDriver("true".equals(settings.get("javascript"))));
        WebDriver driver = factory.createDriverHandle(Map.of("javascript", "true")).getDriver();
        try
        {
            // With no arguments, args[0] throws ArrayIndexOutOfBoundsException before anything is
            // resolved.
            driver.get(new MinimalSiteConfig().getUrl() + args[0]);
            Page page = new Page();
            page.resolve(driver);
            // Arguments after the first are group names; with only the page argument, an empty
            // array is passed.
            for(WebElement element : Find.in(page).groupMembers(Arrays.copyOfRange(args, 1, args.length)))
            {
                System.out.println(element.getTagName() + " " + element.getDomAttribute("name") + " " + element.getText());
            }
        }
        finally
        {
            // Runs even when loading or resolving throws, so the browser is closed in every case.
            driver.quit();
        }
    }
}
