/*
 * A Toolbar2 showing a fixed title over a drawable loaded from iconRes, by default the toolbar_bg
 * color, with no home indicator, overflow icon or custom view. Navigation is hidden, transparency
 * is off and the title is shown; subclasses change these by overriding the open methods.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.taldalin.dx.R

open class ToolbarTitle(
    private val title: String,
    val iconRes: Int = R.color.toolbar_bg
) : Toolbar2 {

    override fun getTitle(): CharSequence = title

    override fun background(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, iconRes)
    }

    override fun homeAsUpIndicator(context: Context): Drawable? {
        return null
    }

    open fun overflowIcon(context: Context): Drawable? {
        return null
    }

    override fun customView(context: Context): View? {
        return null
    }

    open fun isNavigationVisible() = false

    open fun isTransparent() = false

    override fun elevation(context: Context): Float? {
        return super.elevation(context)
    }

    open fun isTitleVisible() = true

}
