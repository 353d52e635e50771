package app.core

/**
 * Both bindings expose the same title and value views, which lets one holder serve either layout.
 */
class HoursViewHolder : TradingHoursBaseViewHolder {

    constructor(binding: HorizontalTradingHoursBinding) : super(
        binding.root,
        binding.hoursTitle,
        binding.hoursValue1,
    )

    constructor(binding: OrderLabelBinding) : super(
        binding.root,
        binding.hoursTitle,
        binding.hoursValue1,
    )
}
