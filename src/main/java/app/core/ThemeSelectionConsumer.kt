package app.core

import app.core.AuthEventSource.AuthEvent
import com.taldalin.dx.R
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding
import io.reactivex.functions.Consumer

/**
 * The theme switcher's branch of ResultDispatcher2 (its kind 10, the default branch), split out so
 * the theme screen builds without the other screens that hub reads: the theme in force checks its
 * radio button, dark for Reset, light for Stopped and the system's choice for anything else.
 */
class ThemeSelectionConsumer(private val binding: ThemeSwitcherFragmentBinding) : Consumer<AuthEvent> {

    override fun accept(authEvent: AuthEvent?) {
        val checkedId = when (authEvent) {
            AuthEvent.Reset -> R.id.radioButtonDark
            AuthEvent.Stopped -> R.id.radioButtonLight
            else -> R.id.radioButtonAuto
        }
        binding.themesRadioGroup.check(checkedId)
    }
}
