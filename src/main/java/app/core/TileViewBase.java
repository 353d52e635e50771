/*
 * Binds the tile layout once in the constructor and keeps each child view in a public final field,
 * so subclasses fill them without repeated lookups. The view passed in must come from
 * tile_view.xml, since TileViewBinding.bind throws if any required id is missing. The binding
 * itself is a local variable; only the fields outlive the constructor.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;
import com.taldalin.dx.databinding.TileViewBinding;

/**
 * A tile of one item (PositionTileView's base): the views of res/layout/tile_view.xml, found in
 * the view given, which a subclass fills when it binds its item.
 */
public abstract class TileViewBase extends BaseViewHolder2 {

    public final TextView symbolText;
    public final TextView directionText;
    public final TextView sizeText;
    public final PipsTextView priceText;
    public final TextView priceLabelText;
    public final TextView profitLossLabelText;
    public final TextView profitLossText;

    public TileViewBase(Context context, View view, ViewHolderConfig viewHolderConfig) {
        super(context, viewHolderConfig);
        TileViewBinding binding = TileViewBinding.bind(view);
        symbolText = binding.tileSymbol;
        directionText = binding.tileDirection;
        sizeText = binding.tileSize;
        priceText = binding.tilePrice;
        priceLabelText = binding.tilePriceLabel;
        profitLossLabelText = binding.tileProfitLossLabel;
        profitLossText = binding.tileProfitLoss;
    }
}
