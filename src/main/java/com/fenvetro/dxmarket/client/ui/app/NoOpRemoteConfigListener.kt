package com.fenvetro.dxmarket.client.ui.app

import app.core.RemoteConfigData
import app.core.Subscription

/**
 * subscribe never stores or calls the listener, so subscribers never receive a RemoteConfigData value.
 */
class NoOpRemoteConfigListener : Subscription<RemoteConfigData> {
    override fun subscribe(listener: Subscription.Listener<RemoteConfigData>?) {

    }
}
