package com.fenvetro.aurora.mobile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.core.EmptyToolbarConfiguration
import app.core.setToolbarConfiguration
import com.taldalin.dx.R

class SplashScreenFragment(
    @JvmField val onInitialized: () -> Unit
) : Fragment(R.layout.splashscreen) {

    private val handler = Handler(Looper.getMainLooper())
    private val initializedCallback = Runnable { onInitialized() }

    /**
     * Posting in onStart means each restart of the fragment schedules the callback again. The
     * callback is cancelled in onStop, so onInitialized does not run after the fragment has
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        // Keep the splash screen visible for two seconds before continuing.
        handler.postDelayed(
            initializedCallback,
            2000L
        )
    }

    override fun onStop() {
        handler.removeCallbacks(initializedCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarConfiguration(EmptyToolbarConfiguration())
    }

    companion object {
        const val `$stable`: Int = 0
    }
}
