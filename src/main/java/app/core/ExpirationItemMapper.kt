/*
 * Builds the expiration selector's text items from the editor that presents the selector.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum

/**
 * One selector entry per expiration, titled as the editor shows it and selected when it is the
 * editor's current expiration.
 */
class ExpirationItemMapper(private val owner: ExpirationSelector) : (OrderExpirationEnum) -> TextOptions.TextItem {
    override fun invoke(expiration: OrderExpirationEnum): TextOptions.TextItem {
        // The cast requires the selector's presenter to be an OrderExpirationEditor; anything else
        // throws ClassCastException.
        val editor = owner.presenter as OrderExpirationEditor
        // At most one item is marked selected, because only one expiration can equal
        // selectedExpiration.
        return TextOptions.TextItem(editor.formatExpiration(expiration), expiration == editor.selectedExpiration, expiration.ordinal)
    }
}
