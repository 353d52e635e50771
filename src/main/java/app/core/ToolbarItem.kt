/*
 * A toolbar title with an optional up-indicator icon and the toolbar colour as its background.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.taldalin.dx.R

class ToolbarItem(
    title: String,
    val icon: Int?,
) : ToolbarTitle(title, R.color.toolbar_bg) {
    override fun homeAsUpIndicator(context: Context): Drawable? {
        // A null icon yields no drawable.
        return icon?.let { ContextCompat.getDrawable(context, it) }
    }

    override fun background(context: Context): Drawable? {
        // A colour resource loads as a ColorDrawable.
        return ContextCompat.getDrawable(context, R.color.toolbar_bg)
    }
}
