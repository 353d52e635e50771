package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistExchangeImplInstruments11
import io.reactivex.functions.BiFunction

/**
 * The edit screen's rows from the watchlist content and the editor's working copy: the copy is
 * reset from the content only when the sizes differ, so same-size edits (moves) are kept.
 */
class EditWatchlistContentMapper(private val editor: WatchlistEditor2) :
    BiFunction<List<String>, List<String>, List<EditWatchlistItemState>> {
    override fun apply(content: List<String>, modified: List<String>): List<EditWatchlistItemState> {
        if (content.size != modified.size) {
            editor.modifiableContent.clear()
            editor.modifiableContent.addAll(content)
        }
        return editor.modifiableContent.asSequence().map(EditWatchlistExchangeImplInstruments11(editor)).toList()
    }
}
