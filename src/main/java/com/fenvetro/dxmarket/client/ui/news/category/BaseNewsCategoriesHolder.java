/*
 * Declares a news category holder whose key enumeration has a single constant.
 */
package com.fenvetro.dxmarket.client.ui.news.category;

import app.core.NewsCategories;
import app.core.NewsKey;

public class BaseNewsCategoriesHolder implements NewsCategories {
    public enum NewsEnum implements NewsKey {
        GOOGLE {}
    }
}
