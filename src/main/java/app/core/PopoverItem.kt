/*
 * Makes a toolbar title on the popover background with a chevron overflow icon, pointing down by
 * default.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.taldalin.dx.R

class PopoverItem(
    title: String,
    @param:DrawableRes private val chevronIcon: Int? = R.drawable.ic_chevron_down
) : ToolbarTitle(title, R.color.popover_bg) {

    override fun overflowIcon(context: Context): Drawable? {
        // A null icon id yields no overflow drawable.
        return chevronIcon?.let { ContextCompat.getDrawable(context, it) }
    }

}
