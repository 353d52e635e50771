package com.fenvetro.dxmarket.client.ui.app

import app.core.RemoteConfig
import app.core.Subscription

/**
 * subscribe never stores or calls the listener, so subscribers never receive a RemoteConfig value.
 */
class NoOpRemoteConfigListener : Subscription<RemoteConfig> {
    override fun subscribe(listener: Subscription.Listener<RemoteConfig>) {

    }
}
