/*
 * Page change listener for ViewPager that adds no methods of its own.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerListener extends ViewPager.OnPageChangeListener {
}
