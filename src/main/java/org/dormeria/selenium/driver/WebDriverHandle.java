package org.dormeria.selenium.driver;

import org.openqa.selenium.WebDriver;

/**
 * Holds the WebDriver that a {@link WebDriverHandleFactory} created.
 */
public class WebDriverHandle
{
    private WebDriver driver;
    
    /**
     * Creates a handle for the given WebDriver
     * 
     * @param driver
     */
    public WebDriverHandle(WebDriver driver)
    {
        // The driver is stored as given; a null driver is accepted and getDriver then returns
        // null.
        this.driver = driver;
    }
    
    /**
     * Gets the WebDriver held by this handle
     * 
     * @return The WebDriver
     */
    public WebDriver getDriver()
    {
        return driver;
    }
}
