package app.core

import android.widget.RadioGroup
import app.core.AuthEventSource.AuthEvent
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment
import com.taldalin.dx.R

/**
 * Hands the theme picked on the switcher to its presenter: dark as Reset, light as Stopped and the
 * system's choice as Started.
 */
class ThemeCheckedChangeListener(private val fragment: ThemeSwitcherFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val event = when (checkedId) {
            R.id.radioButtonDark -> AuthEvent.Reset
            R.id.radioButtonLight -> AuthEvent.Stopped
            R.id.radioButtonAuto -> AuthEvent.Started
            else -> return
        }
        fragment.ex.dispatch(event)
    }
}
