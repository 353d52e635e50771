package app.core

/**
 * Same row holder for the vertical and horizontal layouts; both bindings supply the same six views.
 */
class PriceItemViewHolder : FinancingRowHolder {

    constructor(binding: VerticalFinancingItemBinding) :
            super(
                binding.root,
                binding.itemTitle,
                binding.valueShort,
                binding.minusShort,
                binding.valueLong,
                binding.minusLong
            )

    constructor(binding: HorizontalFinancingItemBinding) : super(
        binding.root,
        binding.itemTitle,
        binding.valueShort,
        binding.minusShort,
        binding.valueLong,
        binding.minusLong
    )

}
