package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import app.core.TextViewState.Label

// The first two icon states use the bull icon, the next two the bear icon, the last one has no icon
@DrawableRes
fun IconState.iconStateToResId(): Int? = when (ordinal) {
    // Depends on IconState declaration order; reordering the enum silently swaps icons.
    0 -> R.drawable.ic_bull
    1 -> R.drawable.ic_bull
    2 -> R.drawable.ic_bear2
    3 -> R.drawable.ic_bear2
    4 -> null
    else -> throw NoWhenBranchMatchedException()
}

// Sides in declaration order: neutral, buy, sell
fun ViewSide.sideCaption(): TextViewState {
    // Ordinal-based, so adding a side throws NoWhenBranchMatchedException.
    return when (ordinal) {
        0 -> TextViewState(
            listOf(resource(R.string.neutral_capital) to R.color.tile_change_price_neutral_text)
        )
        1 -> TextViewState(
            listOf(resource(R.string.buy_capital) to R.color.tile_change_price_positive_text)
        )
        2 -> TextViewState(
            listOf(resource(R.string.sell_capital) to R.color.tile_change_price_negative_text)
        )
        else -> throw NoWhenBranchMatchedException()
    }
}

fun SideText.pnlCaption(): TextViewState {
    val items = mutableListOf<Pair<Label, Int>>()
    // Replaces hyphen with the Unicode minus sign for display; ignoreCase has no effect on these
    // characters.
    val itemText = text(value.replace('-', '\u2212', true))
    val itemColor = when (side.ordinal) {
        0 -> R.color.tile_change_price_neutral_text
        1 -> R.color.tile_pl_positive_text
        2 -> R.color.tile_pl_negative_text
        else -> throw NoWhenBranchMatchedException()
    }
    items += itemText to itemColor
    // Trailing space item uses -1 as its colour.
    items += text(" ") to -1
    return TextViewState(items)
}

private fun resource(@StringRes resId: Int): Label = Label.ResourceLabel(resId)

private fun text(text: CharSequence): Label = Label.TextLabel(text)
