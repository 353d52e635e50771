/*
 * Supplies a pager with one page per constant of BaseNewsCategoriesHolder.NewsEnum. The page count
 * is the number of those constants, and each page is built on demand by a NewsListController.
 * Every controller shares the one NewsStore, starts loading at once and hands back its view.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.news.category.BaseNewsCategoriesHolder;
import com.taldalin.dx.R;

/**
 * The news list's pages, one per news category.
 */
public class NewsListPagerAdapter extends SectionPagerAdapter {
    public final NewsStore newsStore;
    public final NewsKey[] categories = BaseNewsCategoriesHolder.NewsEnum.values();

    public NewsListPagerAdapter(Context context, NewsStore newsStore) {
        super(context);
        this.newsStore = newsStore;
    }

    @Override
    public View createPage(ViewGroup container, int position) {
        // The position indexes categories directly, so it must stay below getCount. The host is
        // read from the base's hostRef at the moment the page is built.
        NewsListController controller = new NewsListController(context, newsStore, categories[position], hostRef.get());
        controller.load();
        return controller.getView();
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets the same title string, whatever its category.
        return context.getString(R.string.news_google);
    }
}
