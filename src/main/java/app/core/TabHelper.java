/*
 * Lets screens reach one TabLayout without knowing how it was found.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of a sliding-tab screen.
 */
public interface TabHelper {
    TabLayout getTabLayout();
}
