/*
 * Installs the activity's toolbar as its support action bar and copies a Toolbar2 description onto
 * it. setupToolbar must run first, because applyToolbarState returns without doing anything while
 * the activity has no support action bar.
 */
package app.core

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.taldalin.dx.R

class ToolbarBinder(private val activity: AppCompatActivity) : ToolbarBinderBase {

    override fun applyToolbarState(oh: Toolbar2) {
        val actionBar = activity.supportActionBar ?: return
        // A custom view takes the place of the title, so the title is blanked when one is present.
        actionBar.title = if (!oh.hasCustomView()) oh.getTitle() else ""
        // A null logo leaves the earlier logo and show-home setting as they were.
        if (oh.logo(activity) != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setLogo(oh.logo(activity))
        }

        if (oh.homeAsUpIndicator(activity) != null) {
            actionBar.setHomeAsUpIndicator(oh.homeAsUpIndicator(activity))
        } else {
            actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(activity, R.drawable.ic_back))
        }

        // A null background keeps the current background.
        if (oh.background(activity) != null) {
            actionBar.setBackgroundDrawable(oh.background(activity))
        }

        actionBar.setDisplayUseLogoEnabled(oh.useLogo)
        actionBar.setDisplayShowCustomEnabled(oh.hasCustomView())
        // A null elevation resets it to zero instead of keeping the earlier value.
        actionBar.elevation = oh.elevation(activity) ?: 0f
        // The custom view is sized to fill the action bar in both directions.
        if (oh.hasCustomView()) {
            actionBar.setCustomView(
                oh.customView(activity),
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        // show and hide are called only when the visibility actually changes.
        if (!oh.isVisible && actionBar.isShowing) {
            actionBar.hide()
        } else if (oh.isVisible && !actionBar.isShowing) {
            actionBar.show()
        }
    }

    override fun setupToolbar() {
        activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
    }
}
