/*
 * Shows watchlist messages in a long-duration Material snackbar anchored to the given view, with
 * its stock look replaced by a custom layout.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.taldalin.dx.databinding.CustomSnackbarBinding
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.google.android.material.snackbar.Snackbar

class SnackbarPresenter(
    val anchorView: View
) : AllWatchlistSnackbar {

    val context: Context = anchorView.context

    override fun showMessage(message: AllWatchlistSnackbar.Message) {
        // The snackbar's own text is empty because the message appears in the custom view.
        val snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_LONG)

        val customSnackbarBinding = CustomSnackbarBinding.inflate(LayoutInflater.from(context))

        customSnackbarBinding.textView.text = message.message
        // Without an action, the action container keeps the visibility the layout gives it.
        message.action?.let { action ->
            customSnackbarBinding.actionButtonContainer.visibility = View.VISIBLE
            customSnackbarBinding.actionButtonText.text = context.getString(action.name)
            customSnackbarBinding.actionButtonContainer.setOnClickListener(SnackbarActionClickListener(action, snackbar))
        }

        // The default layout is made transparent and padded by 8 dp on the sides and bottom, and
        // the custom view is inserted first, at index 0.
        with(snackbar.view as Snackbar.SnackbarLayout) {
            val padding: Int = DimensionUtils.dpToPx(8f, context.resources)

            setBackgroundColor(Color.TRANSPARENT)
            setPadding(padding, 0, padding, padding)
            addView(customSnackbarBinding.root, 0)
        }

        snackbar.show()
    }
}
