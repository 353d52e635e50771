/*
 * Binds a chart aggregation period into a list row: the label shows the item's string resource and
 * takes its selected flag. Each PeriodItem subclass is a data class pairing a fixed string
 * resource with a selected flag that defaults to false. The periods range from one minute to one
 * month.
 */
package app.core

import androidx.annotation.StringRes

import com.taldalin.dx.R
import com.taldalin.dx.databinding.ListItemBinding

class ValueViewHolder(private val binding: ListItemBinding) : ItemViewHolder<ValueViewHolder.PeriodItem>(binding.root) {

    override fun bind(item: PeriodItem) {
        super.bind(item)

        with(binding) {
            label.setText(item.textRes)
            // Setting isSelected lets selector drawables or color state lists on the label mark
            // the chosen period.
            label.isSelected = item.selected
        }
    }

    sealed class PeriodItem(
        selected: Boolean,
        @StringRes
        val textRes: Int
    ) : ItemViewHolder.Item(selected) {
        /**
         * Each subclass overrides selected and passes it to the base constructor, so copy(selected
         * = true) yields a selected item with the same text resource.
         */
        data class Minute1(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_min1)

        data class Minute5(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_min5)

        data class Minute15(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_min15)

        data class Minute30(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_min30)

        data class Hour1(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_hour1)

        data class Day1(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_day)

        data class Week1(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_week)

        data class Month1(override val selected: Boolean = false) : PeriodItem(selected, R.string.chart_params_aggregation_period_full_month)
    }
}
