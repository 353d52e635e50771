package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_FADE

class SnackbarFactory2(val parent: ViewGroup) : SnackbarProvider {

  override fun createSnackbar(message: UserMessage.Event.Snackbar): DxSnackbar {
    // HIGH priority passes true to make, NORMAL passes false; both use the message duration.
    val snackbar = when (message.priority) {
      UserMessage.Event.Snackbar.Priority.NORMAL -> DxSnackbar.make(parent, message.duration, false)
      UserMessage.Event.Snackbar.Priority.HIGH -> DxSnackbar.make(parent, message.duration, true)
    }
    snackbar.setText(message.text)
    // When a style is given, the title view is hidden and styled; without a style it is left
    // untouched.
    message.style?.let { accessoryData ->
      (snackbar.contentView.findViewById<View>(R.id.snackbar_title) as TextView).apply {
        hide()
        applyTextStyle(this, accessoryData)
      }
    }
    snackbar.contentView.animationMode = ANIMATION_MODE_FADE
    // The cast assumes the snackbar content sits in a CoordinatorLayout; gravity TOP shows it at
    // the top of the parent.
    val params = snackbar.contentView.layoutParams as CoordinatorLayout.LayoutParams
    params.gravity = Gravity.TOP
    // Layout params are assigned back so the new gravity takes effect.
    snackbar.contentView.layoutParams = params
    return snackbar
  }
}
