/*
 * Supplies, on each invoke, a new MainFragmentFactory2 built from the host's runtime class and the
 * main coordinator, typed for the five pages: login, quick flow, splash, onboarding and mandatory
 * update. MainFlowCoordinator passes itself as both arguments inside a lazy, so the factory is
 * built once, on first access.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import com.fenvetro.aurora.mobile.SplashScreenFragment
import com.fenvetro.dxmarket.client.ui.app.main.mandatory.MandatoryUpdateFragment
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import app.core.FragmentPagerHost
import app.core.MainFragmentFactory2
import app.core.MultiFragmentFactory2
import kotlin.jvm.internal.Lambda

class FragmentFactoryProvider(
    val host: FragmentPagerHost<*, *, *, *, *>,
    val coordinator: MainFlowCoordinator
) : Lambda<MultiFragmentFactory2<LoginFlowCoordinator, QuickFlowCoordinator, SplashScreenFragment, OnboardingFlowCoordinator, MandatoryUpdateFragment>>(0),
    () -> MultiFragmentFactory2<LoginFlowCoordinator, QuickFlowCoordinator, SplashScreenFragment, OnboardingFlowCoordinator, MandatoryUpdateFragment> {
    override fun invoke(): MultiFragmentFactory2<LoginFlowCoordinator, QuickFlowCoordinator, SplashScreenFragment, OnboardingFlowCoordinator, MandatoryUpdateFragment> {
        // host.javaClass is the runtime class of the host object, not the declared
        // FragmentPagerHost type.
        return MainFragmentFactory2(host.javaClass, coordinator)
    }
}
