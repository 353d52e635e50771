/*
 * Hosts the passcode keyboard screen: it hands the model's PasscodeInput to a child
 * NumberKeyboardFragment through a custom FragmentFactory. While resumed, it feeds the model's
 * text and counter streams into ResultDispatcher and ResultDispatcher2 together with the view
 * binding. Those subscriptions exist only between onResume and onPause.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.PasscodeKeyboardLayoutBinding
import app.core.ResultDispatcher
import app.core.ResultDispatcher2
import app.core.PasscodeValueProvider
import io.reactivex.disposables.CompositeDisposable

class BasePasscodeFragment(
    private val model: PasscodeValueProvider
) : Fragment(R.layout.passcode_keyboard_layout) {
    private val disposables = CompositeDisposable()
    private val binding: PasscodeKeyboardLayoutBinding by viewBinding(PasscodeKeyboardLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate because that call can recreate child
        // fragments from saved state. Without it, the FragmentManager would try a no-argument
        // constructor, which NumberKeyboardFragment lacks.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return if (className == NumberKeyboardFragment::class.java.name) {
                    NumberKeyboardFragment(model.coroutineScope)
                } else {
                    super.instantiate(classLoader, className)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        disposables.addAll(
            model.textFlow.subscribe(ResultDispatcher(this, binding) as io.reactivex.functions.Consumer<app.core.RxOptional<String?>>),
            model.counter.subscribe(ResultDispatcher2(binding))
        )
    }
}
