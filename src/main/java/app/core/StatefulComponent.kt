package app.core

/**
 * Exposes the title content as a stream.
 */
interface StatefulComponent {
    val state: Observable2<TitleContent>
}
