package org.dormeria.selenium.driver;

import java.util.Map;

/**
 * T lets each factory return its own WebDriverHandle subtype without a cast.
 */
public interface WebDriverHandleFactory<T extends WebDriverHandle>
{
    /**
     * Creates a {@link WebDriverHandle} using the provided properties
     * 
     * @param settings
     * @return
     */
    public T createDriverHandle (Map<String, String> settings);
}
