/*
 * Pairs layout getters, which return layout resource IDs, with create methods. The create methods
 * all take the same five arguments and return an editor holder of any model type, so callers can
 * treat every kind of editor alike. The kinds are market, limit/stop with its modify form, a
 * general holder with its modify form, and a default for types with no layout.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

/**
 * Gives the order editor the layout and the editor holder for each order type; a layout ID of -1
 * means the type has no layout of its own.
 */
public abstract class OrderViewFactory {

    public abstract int getMarketOrderLayout();

    public abstract BaseOrderEditor<?> createMarketOrderHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                               OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder);

    public abstract int getLimitStopLayout();

    /**
     * No getter is named for stop orders; getLimitStopLayout is the only getter in the limit/stop
     * group, placed ahead of both the stop and the limit/stop factories.
     */
    public abstract BaseOrderEditor<?> createStopOrderHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                             OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder);

    public abstract BaseOrderEditor<?> createLimitStopHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                             OrderEditorState orderEditorState, AccountModelDataHolder accountHolder);

    public abstract int getLimitStopModifyLayout();

    public abstract BaseOrderEditor<?> createLimitStopModifyHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                                   OrderEditorState orderEditorState, AccountModelDataHolder accountHolder);

    /**
     * getLayoutId and getModifyLayoutId match createHolder and createModifyHolder by name,
     * following the same getter-then-factory pattern as the market and limit/stop pairs.
     */
    public abstract int getLayoutId();

    public abstract BaseOrderEditor<?> createHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                    OrderEditorState orderEditorState, AccountModelDataHolder accountHolder);

    public abstract int getModifyLayoutId();

    public abstract BaseOrderEditor<?> createModifyHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                          OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder);

    /**
     * getNoLayoutId is paired with createDefaultHolder, the holder for a type that has no layout
     * of its own.
     */
    public abstract int getNoLayoutId();

    public abstract BaseOrderEditor<?> createDefaultHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                           OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder);
}
