package app.core

/**
 * Supplies bid and ask as two separate observable streams of title content.
 */
interface QuoteSource {
    val bid: Observable2<TitleContent>
    val ask: Observable2<TitleContent>
}
