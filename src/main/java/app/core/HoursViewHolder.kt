/*
 * Lets horizontal and vertical trading-hours bindings share one holder type by passing each
 * binding's root, title and value views to the base class.
 */
package app.core

class HoursViewHolder : TradingHoursBaseViewHolder {

    constructor(binding: WidgetTradingHoursItemHorizontalBinding) : super(
        binding.root,
        binding.hoursTitle,
        binding.hoursValue,
    )

    constructor(binding: WidgetTradingHoursItemVerticalBinding) : super(
        binding.root,
        binding.hoursTitle,
        binding.hoursValue,
    )
}
