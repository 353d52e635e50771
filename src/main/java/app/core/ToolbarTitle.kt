package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.taldalin.dx.R

/**
 * Plain title toolbar: no navigation, overflow icon or custom view, and always opaque with a
 * visible title.
 */
open class ToolbarTitle(
    val title: String,
    val iconRes: Int = R.color.toolbar_bg
) : Toolbar {

    override fun titleText(): CharSequence = title

    override fun background(context: Context): Drawable? {
        // iconRes is resolved as a drawable even though the default is a color resource;
        // getDrawable accepts colors and returns null for missing resources.
        return ContextCompat.getDrawable(context, iconRes)
    }

    override fun navigationIcon(context: Context): Drawable? {
        return null
    }

    override fun overflowIcon(context: Context): Drawable? {
        return null
    }

    override fun customView(context: Context): View? {
        return null
    }

    override fun isNavigationVisible() = false

    override fun isTransparent() = false

    override fun elevation(context: Context): Float? {
        return super.elevation(context)
    }

    override fun isTitleVisible() = true

}
