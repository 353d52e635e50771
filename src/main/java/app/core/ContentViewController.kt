/*
 * Subclasses answer isExpandable and supply either the content view or its layout resource;
 * createContentView may return null.
 */
package app.core

import android.content.Context
import android.view.View

/**
 * Base of a controller that may give an expandable content view: the members
 * [NoContentViewController] overrides.
 */
internal abstract class ContentViewController<A, B> {
    abstract fun isExpandable(): Boolean
    abstract fun createContentView(context: Context): View?
    abstract fun getLayoutRes(): Int
}
