/*
 * Adapts view pages to a ViewPager. Subclasses build each page in createPage, and instantiateItem
 * adds it to the container and returns the view itself as the page key. destroyItem removes that
 * same view, and isViewFromObject matches by identity. hostRef keeps a weak link to a
 * ViewHolderConfig that a screen attaches and reads back with get.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Pager of view pages for a sliding-tab screen. The screen attaches itself as the host, so the
 * events of every page's views reach it.
 */
public abstract class SectionPagerAdapter extends PagerAdapter {

    public final Context context;
    public final HostRef hostRef = new HostRef();

    public SectionPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds the page view at position; it is added to the pager by {@link #instantiateItem}.
     */
    public abstract View createPage(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = createPage(container, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem uses the page view as its own key.
        return view == object;
    }

    /**
     * The screen hosting the pager, held weakly so the adapter does not keep it alive.
     */
    public static final class HostRef {
        /**
         * Starts empty, so get returns null until attach runs, and again after the host is
         * collected.
         */
        public WeakReference<ViewHolderConfig> host = new WeakReference<>(null);

        public void attach(ViewHolderConfig host) {
            this.host = new WeakReference<>(host);
        }

        public ViewHolderConfig get() {
            return host.get();
        }
    }
}
