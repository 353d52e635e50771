/*
 * Defines the per-action configuration an order editor reads: title and layout resources, the ids
 * that take indication, the view holders to build for an inflated layout, an order view factory,
 * and the feeds to listen to. OrderEditorViewController looks it up by action and calls it when it
 * inflates, binds and unbinds its view. The interface extends Serializable.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import java.io.Serializable;
import java.util.List;

import app.core.AssemblerBase;
import app.core.OrderViewFactory;
import app.core.BaseViewHolder2;
import app.core.OrderEditorPresenter;
import app.core.OrderEditorState;
import app.core.PipestoneClient;
import app.core.ViewHolderConfig;

/**
 * Provide access to behavior configuration for order editor.
 */

public interface OrderEditorActionPreferencesProvider extends Serializable {

    //-------------------- gui --------------------

    int getTitleResId();

    int getLayoutResId();

    //-------------------- logic --------------------

    int[] getIndicationIds();

    /**
     * OrderEditorViewController copies this array and appends one more holder to it, so the result
     * must be non-null.
     */
    BaseViewHolder2[] createEventHandlers(Context context,
                                          View root,
                                          ViewHolderConfig viewHolderConfig,
                                          OrderEditorState editorState,
                                          AccountModelDataHolder dataHolder);

    OrderViewFactory getEditorHelper();

    /**
     * Called once when binding, to add a listener, and again when unbinding, to remove it, so both
     * calls should return the same feed objects.
     */
    List<AssemblerBase> getSubscriptions(OrderEditorPresenter presenter,
                                         PipestoneClient client);
}
