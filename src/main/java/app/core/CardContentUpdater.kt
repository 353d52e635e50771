package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView
import io.reactivex.functions.Consumer

/**
 * Replaces the card content with each emitted list (ActionConsumer's kind 18).
 */
class CardContentUpdater(private val view: CardContentView) : Consumer<ArrayList<CardContentState>> {
    override fun accept(content: ArrayList<CardContentState>) {
        view.setCardContent(content)
    }
}
