/*
 * Exposes a stream of title content for a component.
 */
package app.core

import io.reactivex.Observable

interface StatefulComponent {
    val state: Observable<TitleContent>
}
