/*
 * View binding for a tabbed layout: a ViewPager2 for content, a TabLayout, a date-time text view
 * and two LinearLayouts.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager2 contentPager;
    /**
     * Separate from rootView; getRoot never returns this one.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView dateTimeView;
    @NonNull
    public final TabLayout tabs;

    public TabsBinding2(@NonNull LinearLayout rootView, @NonNull ViewPager2 contentPager,
                         @NonNull LinearLayout root, @NonNull TextView dateTimeView,
                         @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.root = root;
        this.dateTimeView = dateTimeView;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer rootView, which is the first constructor argument.
        return rootView;
    }

}
