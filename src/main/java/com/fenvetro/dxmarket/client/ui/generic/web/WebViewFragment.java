/*
 * Fragment that shows web content described by a WebViewModel through the delegate built in
 * createDelegate. While the fragment is started, the toolbar carries the model's title with a back
 * icon and the bottom navigation is hidden; it is shown again on stop.
 */
package com.fenvetro.dxmarket.client.ui.generic.web;

import com.taldalin.dx.R;

import app.core.BaseDelegateFragment;
import app.core.BaseFragmentDelegate;
import app.core.DxExtensionsKt;
import app.core.TaskRunnable;
import app.core.ToolbarItem;
import app.core.WebShareView;
import app.core.WebViewModel;

public class WebViewFragment extends BaseDelegateFragment {

    public final WebViewModel config;

    public static final int PLACEHOLDER_ID = 0;
    public static final int $stable = 0;

    public WebViewFragment(WebViewModel config) {
        this.config = config;
    }

    @Override
    public BaseFragmentDelegate createDelegate() {
        return new WebShareView(getContext(), config, new TaskRunnable(this));
    }

    public CharSequence getTitle() {
        // The model's title is resolved against the fragment's current context each time it is
        // asked for.
        return config.title.resolve(getContext());
    }

    @Override
    public int getLayoutRes() {
        return PLACEHOLDER_ID;
    }

    @Override
    public void onStart() {
        super.onStart();
        DxExtensionsKt.setToolbarConfiguration(this, new ToolbarItem(config.title.resolve(getContext()).toString(), R.drawable.ic_back));
        // Paired with showBottomNavigation in onStop, so the navigation bar comes back when the
        // fragment stops.
        DxExtensionsKt.hideBottomNavigation(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        DxExtensionsKt.showBottomNavigation(this);
    }
}
