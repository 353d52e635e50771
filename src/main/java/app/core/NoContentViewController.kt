/*
 * Base for content controllers that show no content: never expandable, no content view, and layout
 * resource 0.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.annotation.StringRes

internal abstract class NoContentViewController : ContentViewController<Any, Any>() {

    override fun isExpandable(): Boolean = false
    override fun createContentView(context: Context): View? = null

    @StringRes
    override fun getLayoutRes(): Int = 0
}
