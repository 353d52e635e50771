/*
 * An RxJava Consumer: each TitleContent emitted replaces what the view shows through setContent,
 * and nothing is kept here.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import io.reactivex.functions.Consumer

/**
 * Shows each title block of the order in the content blocks view.
 */
class ContentUpdater(private val view: DynamicContentBlocksView) : Consumer<TitleContent> {
    override fun accept(content: TitleContent) {
        view.setContent(content)
    }
}
