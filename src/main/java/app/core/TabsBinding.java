/*
 * Holds the views of a tab layout: a root LinearLayout holding a TabLayout and a ViewPager2. The
 * constructor stores the views it is given and looks nothing up.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout root;

    public TabsBinding(@NonNull LinearLayout root, @NonNull ViewPager2 viewPager2, @NonNull TabLayout tabLayout) {

        this.root = root;

        viewPager = viewPager2;

        this.tabLayout = tabLayout;

    }

    @Override
    @NonNull
    public View getRoot() {

        return root;

    }

}
