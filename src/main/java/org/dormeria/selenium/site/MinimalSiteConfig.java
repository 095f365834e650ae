package org.dormeria.selenium.site;

/**
 * This class represents a simple example implementation of a SiteConfig
 */
public class MinimalSiteConfig extends SiteConfig
{
    @Override
    public String getUrl()
    {
        // An empty base URL leaves every page address to be given in full by the test.
        return "";
    }
}
