package app.core

/**
 * Same row holder for the regular and compact layouts; both bindings supply the same six views.
 */
class PriceItemViewHolder : FinancingRowHolder {

    constructor(binding: PriceItemBinding) :
            super(
                root = binding.root,
                titleTextView = binding.itemTitle,
                valueShortText = binding.valueShort,
                minusShortText = binding.minusShort,
                valueLongText = binding.valueLong,
                minusLongText = binding.minusLong
            )

    constructor(binding: PriceItemCompactBinding) : super(
        root = binding.root,
        titleTextView = binding.itemTitle,
        valueShortText = binding.valueShort,
        minusShortText = binding.minusShort,
        valueLongText = binding.valueLong,
        minusLongText = binding.minusLong
    )

}
