package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import io.reactivex.functions.BiFunction

/**
 * Turns the close sections into the entries of the position-close selector, one entry per section
 * in the given order: the empty section closes the position itself, the loading section closes it
 * by another position.
 */
class PositionCloseActionsMapper(
    private val resources: Resources
) : BiFunction<PositionData, List<PositionCloseSelectorExchangeImpl.Section>, List<TextItemViewHolder.TextItem>> {

    override fun apply(
        pos: PositionData,
        closeType: List<PositionCloseSelectorExchangeImpl.Section>
    ): List<TextItemViewHolder.TextItem> = closeType.map { section ->
        when (section) {
            is PositionCloseSelectorExchangeImpl.EmptySection -> PositionCloseSelectorExchangeImpl.PositionAction(
                resources.getString(R.string.close_position), pos
            )
            is PositionCloseSelectorExchangeImpl.LoadingSection -> PositionCloseSelectorExchangeImpl.CloseAction(
                resources.getString(R.string.ab_position_close_by_title)
            )
        }
    }
}
