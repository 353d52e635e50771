/*
 * Shows a tabbed pager of news lists backed by a shared NewsStore and opens a tapped item in a
 * browser tab. Clicks reach handleEvent, which offers them first to clickProcessor. That processor
 * records the item as visited, then opens its id as a URL in a Custom Tabs browser, finding and
 * caching that browser's package in TradingUtils when none is cached. With no such browser, it
 * writes the page's title, URL, cleared cookies and share flag into browserHolder and runs
 * fallbackAction. While started, the toolbar shows a news title and the bottom navigation is
 * hidden.
 */
package com.fenvetro.dxmarket.client.ui.news;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;

import java.util.ArrayList;
import java.util.List;

import app.core.DxExtensionsKt;
import app.core.ErrorMessage;
import app.core.NewsListPagerAdapter;
import app.core.NewsStore;
import app.core.SectionPagerAdapter;
import app.core.SlidingTabFragment;
import app.core.ToolbarTitle;
import app.core.TradingUtils;
import app.core.UIEvent;
import app.core.UiEventHandler;
import app.core.WebViewModel;

public class NewsListFragment extends SlidingTabFragment {
    /**
     * Runs only after browserHolder has been filled, when no Custom Tabs browser package is
     * available.
     */
    public final Runnable fallbackAction;
    public final NewsStore newsStore;
    public final WebViewModel browserHolder;

    public NewsListFragment(NewsStore newsStore, WebViewModel browserHolder, Runnable fallbackAction) {
        this.newsStore = newsStore;
        this.fallbackAction = fallbackAction;
        this.browserHolder = browserHolder;
    }

    public final int[] pagerIds = {R.id.pager};
    @Override
    public boolean handleEvent(UIEvent e) {
        // Events the click processor returns false for fall through to the superclass handler.
        return e.accept(clickProcessor) || super.handleEvent(e);
    }
    public final UiEventHandler clickProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onNewsListViewClicked(NewsListView.NewsListViewClickedEvent e) {
            // The notification fires only when add reports a new entry, so clicking an item
            // already marked visited does not signal VISITED again.
            if (newsStore.visitedNews.add(e.item.describe())) {
                newsStore.notifyChanged("VISITED");
            }
            FragmentActivity activity;
            // An empty id gives no URL to open, and a detached fragment has no activity to launch
            // from; both still return true so the click counts as handled, with the visited mark
            // already stored.
            if (TextUtils.isEmpty(e.item.id) || (activity = getActivity()) == null) {
                return true;
            }
            CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
            customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.modal_toolbar_bg));
            customTabsIntentBuilder.setShowTitle(true);
            customTabsIntentBuilder.setNavigationBarColor(ContextCompat.getColor(activity, R.color.modal_toolbar_bg));
            // The close button takes a Bitmap, so the back drawable is drawn into an ARGB_8888
            // bitmap of its intrinsic size, which keeps its transparency.
            Drawable backIcon = ContextCompat.getDrawable(activity, R.drawable.ic_back);
            Bitmap bitmap = Bitmap.createBitmap(backIcon.getIntrinsicWidth(),backIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas  = new Canvas(bitmap);
            backIcon.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            backIcon.draw(canvas);
            customTabsIntentBuilder.setCloseButtonIcon(bitmap);
            String shareText = getString(R.string.web_share);

            String shareData = e.item.id;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareData);

            // The share menu item sends the item id as plain text; FLAG_IMMUTABLE is required for
            // PendingIntents on recent Android versions, and FLAG_UPDATE_CURRENT replaces the
            // extras of an earlier matching intent with this item's id.
            PendingIntent piAction = PendingIntent.getActivity(activity, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            customTabsIntentBuilder.addMenuItem(shareText, piAction);
            CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
            // The item id serves as the page address for both the browser tab and the fallback
            // screen.
            Uri uri = Uri.parse(e.item.id);
            ErrorMessage title = new ErrorMessage(R.string.news_details);

            // The chosen package lives in a static field, so the search below runs only while it
            // is null; once a package is found, later clicks reuse it, but a search that finds
            // nothing leaves null and runs again on the next click.
            String browserPackage = TradingUtils.customTabsPackage;
            if (browserPackage == null) {
                // Choose a browser supporting Custom Tabs, preferring the default browser, then Chrome builds
                PackageManager packageManager = activity.getPackageManager();
                // A generic web address probes which apps can view web pages and which one is the
                // default handler.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
                ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, 0);
                String defaultPackage;
                if (defaultInfo != null) {
                    defaultPackage = defaultInfo.activityInfo.packageName;
                } else {
                    defaultPackage = null;
                }
                List<ResolveInfo> browsers = packageManager.queryIntentActivities(viewIntent, 0);
                List<String> supportingPackages = new ArrayList<>();
                for (ResolveInfo browser : browsers) {
                    // A browser counts as supporting Custom Tabs when it resolves a service for
                    // the Custom Tabs service action.
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                    serviceIntent.setPackage(browser.activityInfo.packageName);
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        supportingPackages.add(browser.activityInfo.packageName);
                    }
                }
                // Example: with candidates A and B, A being the default and no specialized handler
                // found, A is chosen; if A is not a candidate, the first listed package name
                // present among them is used, and if none is, the field stays null.
                if (supportingPackages.isEmpty()) {
                    TradingUtils.customTabsPackage = null;
                } else if (supportingPackages.size() == 1) {
                    TradingUtils.customTabsPackage = supportingPackages.get(0);
                } else {
                    boolean defaultChosen = false;
                    if (!TextUtils.isEmpty(defaultPackage)) {
                        // A handler whose filter declares both data authorities and data paths
                        // counts as specialized, and finding one keeps the default browser from
                        // being picked.
                        boolean hasSpecializedHandler = false;
                        try {
                            List<ResolveInfo> handlers = activity.getPackageManager()
                                    .queryIntentActivities(viewIntent, PackageManager.GET_RESOLVED_FILTER);
                            if (handlers != null && handlers.size() != 0) {
                                for (ResolveInfo handler : handlers) {
                                    IntentFilter filter = handler.filter;
                                    if (filter == null || filter.countDataAuthorities() == 0
                                            || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                        continue;
                                    }
                                    hasSpecializedHandler = true;
                                    break;
                                }
                            }
                        } catch (RuntimeException ex) {
                            // A lookup failure is only logged, leaving hasSpecializedHandler false
                            // so the default browser can still be chosen.
                            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                        }
                        if (!hasSpecializedHandler && supportingPackages.contains(defaultPackage)) {
                            TradingUtils.customTabsPackage = defaultPackage;
                            defaultChosen = true;
                        }
                    }
                    // Names are checked in a fixed priority order; if none matches, the click goes
                    // to the in-app fallback screen.
                    if (!defaultChosen) {
                        if (supportingPackages.contains("com.android.chrome")) {
                            TradingUtils.customTabsPackage = "com.android.chrome";
                        } else if (supportingPackages.contains("com.chrome.beta")) {
                            TradingUtils.customTabsPackage = "com.chrome.beta";
                        } else if (supportingPackages.contains("com.chrome.dev")) {
                            TradingUtils.customTabsPackage = "com.chrome.dev";
                        } else if (supportingPackages.contains("com.google.android.apps.chrome")) {
                            TradingUtils.customTabsPackage = "com.google.android.apps.chrome";
                        }
                    }
                }
                browserPackage = TradingUtils.customTabsPackage;
            }
            // The package and page data are set on the Custom Tabs intent itself, so the chosen
            // browser opens the page with the builder's toolbar colors, close icon and share item.
            if (browserPackage != null) {
                customTabsIntent.intent.setPackage(browserPackage);
                customTabsIntent.intent.setData(uri);
                activity.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
            } else {
                // No Custom Tabs browser: hand the page over to the in-app web screen
                browserHolder.title = title;
                // Each value is written both to the holder's field and to its state bundle under
                // its key, with saveState called after every write so the saved state keeps up
                // with the fields.
                browserHolder.state.putCharSequence("key_title", title.resolve(browserHolder.host));
                browserHolder.saveState();
                String url = browserHolder.url = uri.toString();
                browserHolder.state.putString("key_url", url);
                browserHolder.saveState();
                // Cookies are cleared in both field and bundle, so cookies stored for an earlier
                // page are not carried over.
                browserHolder.cookies = null;
                browserHolder.state.putStringArray("key_cookies", null);
                browserHolder.saveState();
                boolean shareAllowed = browserHolder.shareAllowed;
                browserHolder.state.putBoolean("key_share_allowed", shareAllowed);
                browserHolder.saveState();
                // Runs only after all four values have been stored and saved.
                fallbackAction.run();
            }
            return true;
        }
    };

    @Override
    public int[] getContentIds() {
        return pagerIds;
    }

    @Override
    public SectionPagerAdapter createPagerAdapter(Context context) {
        // Each call builds a new pager adapter over the same newsStore instance that the click
        // handler updates.
        return new NewsListPagerAdapter(context, newsStore);
    }

    @Override
    public int getTitleResId() {
        return R.string.ab_news_title;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the toolbar title and color for this screen; onStop reverses only the bottom
        // navigation change.
        DxExtensionsKt.setToolbarConfiguration(this,
                new ToolbarTitle(getString(R.string.news_google),
                        R.color.modal_toolbar_bg));
        // Hidden here and shown again in onStop, so the two calls stay paired over each start-stop
        // cycle.
        DxExtensionsKt.hideBottomNavigation(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        DxExtensionsKt.showBottomNavigation(this);
    }
}
