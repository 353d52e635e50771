/*
 * Root of the order editor providers here. Every editor built from it subscribes to the
 * connection's positions and orders feeds, and subclasses add further feeds by extending the list
 * this method returns.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.OrderEditorPresenter;
import app.core.PipestoneClient;

public abstract class BaseOrderEditorPreferencesProvider implements OrderEditorActionPreferencesProvider {

    @Override
    public List<AssemblerBase> getSubscriptions(OrderEditorPresenter orderEditorModel, PipestoneClient connection) {
        // A fresh mutable list is built on each call, so subclasses such as the mini chart
        // provider can append to it safely.
        ArrayList<AssemblerBase> subscriptions = new ArrayList<AssemblerBase>();
        subscriptions.add(connection.getFeed(ApiRequests.positions));
        subscriptions.add(connection.getFeed(ApiRequests.orders));
        return subscriptions;
    }
}
