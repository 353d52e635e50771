/*
 * Shows four progress indicators from the lockscreen layout and counts how many are selected in
 * currentStep, which the step-forward and step-backward actions move.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.PasscodeProgressLockscreenBinding

class PasscodeProgressView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Inflation has to run before progressSteps is initialised, because that initialiser reads the
     * binding of the inflated children.
     */
    init {
        inflate(context, R.layout.passcode_progress_lockscreen, this)
    }

    private val binding: PasscodeProgressLockscreenBinding by viewBinding(PasscodeProgressLockscreenBinding::bind)
    @JvmField
    val progressSteps: Array<ImageView> = arrayOf(
        binding.progressStep1,
        binding.progressStep2,
        binding.progressStep3,
        binding.progressStep4
    )
    @JvmField
    var currentStep = 0
}
