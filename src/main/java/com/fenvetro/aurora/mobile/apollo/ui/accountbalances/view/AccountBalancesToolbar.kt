/*
 * Supplies the account balances screen's toolbar through the Toolbar2 interface. One ToolbarView
 * is built per toolbar instance and inflates its own layout. The three text views are pulled from
 * its binding so the screen can fill in the platform, cash type and account code. customView hands
 * back that same view every time, and background loads a colour resource as the toolbar drawable.
 */
package com.fenvetro.aurora.mobile.apollo.ui.accountbalances.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.Toolbar2
import com.taldalin.dx.databinding.ToolbarAccountBalancesBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R

class AccountBalancesToolbar(@JvmField val context: Context) : Toolbar2 {

    private val toolbarView: ToolbarView = ToolbarView(context)

    /**
     * These fields read the binding while the toolbar is being constructed, so the binding is
     * resolved right after ToolbarView's init has inflated the layout.
     */
    @JvmField
    internal val platformTypeView: TextView = toolbarView.binding.platformType

    @JvmField
    internal val cashTypeView: TextView = toolbarView.binding.cashType

    @JvmField
    internal val accountCodeView: TextView = toolbarView.binding.accountCode

    override fun customView(context: Context): View {
        // The context argument is not used here: the view was built with the constructor's
        // context, and every call returns that one instance.
        return toolbarView
    }

    override fun background(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.color.toolbar_bg)
    }

    override fun hasCustomView(): Boolean {
        return true
    }

    class ToolbarView(
        context: Context,
    ) : ConstraintLayout(context) {

        // Inflated before the binding is set up, which binds eagerly in edit mode.
        init {
            LayoutInflater.from(context).inflate(
                R.layout.toolbar_account_balances,
                this,
                true
            )
        }

        val binding: ToolbarAccountBalancesBinding by viewBinding(ToolbarAccountBalancesBinding::bind)
    }
}
