/*
 * Supplies layout IDs and order-editor holders, choosing each by the viewType given at
 * construction. Type 0 is fully supported: every layout getter returns a layout, and every creator
 * builds a holder. Type 1 throws from every method. Any other type gets the layouts and the
 * default holders, but the market, stop and limit-stop creators throw for it. Each failure throws
 * a new RuntimeException built by unsupportedException.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

public class ViewHolderLayoutProvider extends OrderViewFactory {

    /**
     * Fixed at construction; every method switches on it, treating 0 and 1 specially and all other
     * values through the default branches.
     */
    public final int viewType;

    public ViewHolderLayoutProvider(int type) {
        this.viewType = type;
    }

    @Override
    public int getMarketOrderLayout() {
        // Only type 0 gets both the layout and a holder; a type such as 2 gets the market layout
        // here, but createMarketOrderHolder throws for it.
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                return R.layout.market_order_layout;
        }
    }

    @Override
    public BaseOrderEditor<?> createMarketOrderHolder(Context context,
                                                   View view,
                                                   ViewHolderConfig viewHolderConfig,
                                                   OrderEditorState orderEditorState,
                                                   AccountModelDataHolder accountModelDataHolder) {
        switch (viewType) {
            // The composite editor is the only holder built here that receives all five arguments,
            // like the stop and limit-stop holders.
            case 0:
                return new OrderEditorComposite<>(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder);
            default:
                throw unsupportedException();
        }
    }

    @Override
    public int getLimitStopLayout() {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // The plain and modify limit-stop getters return this same layout.
                return R.layout.limit_stop_order_layout;
        }

    }

    @Override
    public BaseOrderEditor<?> createStopOrderHolder(Context context,
                                                 View view,
                                                 ViewHolderConfig viewHolderConfig,
                                                 OrderEditorState orderEditorState,
                                                 AccountModelDataHolder accountModelDataHolder) {
        switch (viewType) {
            case 0:
                // Only type 0 builds the stop holder; every other type, including values other
                // than 1, throws.
                return new StopOrderViewHolder(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder);
            default:
                throw unsupportedException();
        }
    }

    @Override
    public BaseOrderEditor<?> createLimitStopHolder(Context context,
                                                 View view,
                                                 ViewHolderConfig viewHolderConfig,
                                                 OrderEditorState orderEditorState,
                                                 AccountModelDataHolder accountHolder) {
        switch (viewType) {
            case 0:
                // Built the same way as in createLimitStopModifyHolder, so new and modify
                // limit-stop editors get the same holder class and arguments.
                return new LimitStopOrderViewHolder<>(context, view, viewHolderConfig, orderEditorState, accountHolder);
            default:
                throw unsupportedException();
        }
    }

    @Override
    public int getLimitStopModifyLayout() {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                return R.layout.limit_stop_order_layout;
        }
    }

    @Override
    public BaseOrderEditor<?> createLimitStopModifyHolder(Context context,
                                                       View view,
                                                       ViewHolderConfig viewHolderConfig,
                                                       OrderEditorState orderEditorState,
                                                       AccountModelDataHolder accountHolder) {
        switch (viewType) {
            case 0:
                return new LimitStopOrderViewHolder<>(context, view, viewHolderConfig, orderEditorState, accountHolder);
            default:
                throw unsupportedException();
        }
    }

    @Override
    public int getLayoutId() {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // Reached only when the type is not 1, so getNoLayoutId returns -1 instead of
                // throwing.
                return getNoLayoutId();
        }
    }

    @Override
    public BaseOrderEditor<?> createHolder(Context context,
                                        View view,
                                        ViewHolderConfig viewHolderConfig,
                                        OrderEditorState orderEditorState,
                                        AccountModelDataHolder accountHolder) {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // Goes through createDefaultHolder, so an override of that method in a subclass
                // also changes what this returns.
                return createDefaultHolder(context, view, viewHolderConfig, orderEditorState, accountHolder);
        }
    }

    @Override
    public int getModifyLayoutId() {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // Same path as getLayoutId: for any type except 1, the modify layout is the
                // no-layout value -1.
                return getNoLayoutId();
        }
    }

    @Override
    public BaseOrderEditor<?> createModifyHolder(Context context,
                                              View view,
                                              ViewHolderConfig viewHolderConfig,
                                              OrderEditorState orderEditorState,
                                              AccountModelDataHolder accountModelDataHolder) {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // The modify holder is the same default holder as in createHolder.
                return createDefaultHolder(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder);
        }
    }

    @Override
    public int getNoLayoutId() {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // -1 is the no-layout value that getLayoutId and getModifyLayoutId pass on.
                return -1;
        }
    }

    @Override
    public BaseOrderEditor<?> createDefaultHolder(Context context,
                                               View view,
                                               ViewHolderConfig viewHolderConfig,
                                               OrderEditorState orderEditorState,
                                               AccountModelDataHolder accountModelDataHolder) {
        switch (viewType) {
            case 1: throw unsupportedException();
            default:
                // DefaultOrderViewHolder takes four of the five arguments; the account holder is
                // not passed to it.
                return new DefaultOrderViewHolder(context, view, viewHolderConfig, orderEditorState);
        }
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes "throw
     * unsupportedException()" and the compiler sees that branch end. Every call builds a new
     * exception, whose stack trace points at the calling method.
     */
    public RuntimeException unsupportedException() {
        return new RuntimeException("ViewHolderLayoutProvider is not implemented for this type of OE action.");
    }
}
