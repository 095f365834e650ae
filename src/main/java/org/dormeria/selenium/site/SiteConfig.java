package org.dormeria.selenium.site;

import java.io.File;

/**
 * Provides configuration data (mainly the base URL and the directory for storing screenshots)
 * to a test.
 */
public abstract class SiteConfig 
{
    /**
     * Gets the base URL for the site to be tested
     * 
     * @return Base URL for the site to be tested
     */
    public abstract String getUrl();
    
    /**
     * Gets the directory for storing screenshots.
     * Defaults to $CURRENT_DIR/screenshots.
     * 
     * @return Directory where screenshots shall be stored
     */
    public String getScreenshotDir()
    {
        // Resolved on every call from the working directory, e.g. /work/project gives
        // /work/project/screenshots; the directory is not created here.
        return System.getProperty("user.dir") + File.separatorChar + "screenshots";
    }
}
