/*
 * Builds a DxSnackbar for a TextMessage inside the given parent. The message type picks the
 * success or error variant, then the text and the optional action title are set, and the bar fades
 * in at the top.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_FADE

class SnackbarFactory2(val parent: ViewGroup) : SnackbarFactory {

  override fun createSnackbar(message: TextMessage): DxSnackbar {
    // This when has no else, so a new SnackbarType value stops compilation until it gets a branch.
    val snackbar = when (message.type) {
      DxSnackbar.SnackbarType.SUCCESS -> DxSnackbar.make(parent, message.durationMillis, false)
      DxSnackbar.SnackbarType.ERROR -> DxSnackbar.make(parent, message.durationMillis, true)
    }
    snackbar.setText(message.text)
    // When an action is given, the title view shows it; without one it stays hidden.
    message.action?.let { action ->
      (snackbar.view.findViewById<View>(R.id.snackbar_title) as TextView).apply {
        show()
        setStyledText(action)
      }
    }
    snackbar.animationMode = ANIMATION_MODE_FADE
    // The cast requires the snackbar view to carry CoordinatorLayout params. The params are
    // assigned back so the gravity change takes effect.
    val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
    params.gravity = Gravity.TOP
    snackbar.view.layoutParams = params
    return snackbar
  }
}
