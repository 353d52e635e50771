/*
 * Looks up the pager_tabs TabLayout once in the constructor and hands that same instance out
 * through getTabLayout.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.taldalin.dx.R;

/**
 * Finds the tab strip in a sliding-tab screen's view; it scrolls when the tabs do not fit.
 */
public class TabLayoutHelper implements TabHelper {
    public final Context context;
    public final SlidingTabFragment fragment;
    public final TabLayout tabLayout;

    public TabLayoutHelper(Context context, View root, SlidingTabFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // root must contain R.id.pager_tabs; otherwise findViewById returns null and the next line
        // throws a NullPointerException.
        this.tabLayout = root.findViewById(R.id.pager_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
