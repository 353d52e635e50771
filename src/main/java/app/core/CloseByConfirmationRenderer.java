package app.core;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog;
import com.fenvetro.dxmarket.library.databinding.DialogPositionCloseByConfirmationBinding;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renders each close-by state into its confirmation dialog: the title, and one card per position
 * with price and protections (kind 19 of ActionConsumer, split out so the dialog builds without
 * the other kinds).
 */
public final class CloseByConfirmationRenderer implements Consumer<PositionCloseByConfirmationDialog.State> {
    public final PositionCloseByConfirmationDialog target;

    public CloseByConfirmationRenderer(PositionCloseByConfirmationDialog target) {
        this.target = target;
    }

    @Override
    public void accept(PositionCloseByConfirmationDialog.State state) {
        PositionCloseByConfirmationDialog self = this.target;
        DialogPositionCloseByConfirmationBinding binding = self.getBinding();

        // A delivered state means the dialog is ready, so confirm is re-enabled and the
        // progress indication hidden before content is filled.
        binding.confirmButton.setEnabled(true);

        ProgressBar indication = binding.indication;
        Intrinsics.checkNotNullExpressionValue(indication, "indication");
        ViewExtensionsKt.hide(indication);

        PositionTO position = state.getPosition();
        PositionTO closeByPosition = state.getCloseByPosition();

        // The title is formatted with the code of the position being closed.
        binding.title.setText(self.getResources().getString(R.string.position_close_by_confirm_title, position.code));

        // The first position's precision formats the prices of both positions.
        int digits = position.instrument.precision;

        ConfirmationCardsBinding cards = binding.cards;

        // The first card describes the position being closed, and the second describes the
        // one it is closed by.
        bindCard(self, AttachedLayoutBinding.bind(cards.firstPosition), position, digits);
        bindCard(self, AttachedLayoutBinding.bind(cards.secondPosition), closeByPosition, digits);
    }

    private static void bindCard(PositionCloseByConfirmationDialog self, AttachedLayoutBinding card, PositionTO item, int digits) {
        card.positionDescription.setPrefix(self.buildCloseByText(item));
        card.positionDescription.setPipsText(TradingFormatUtils.buildFormattedPrice(item.price, digits, FormattedPrice.Direction.Neutral));

        // The protections block is hidden only when take-profit and stop-loss are both
        // zero. If either one is non-zero, both values are shown.
        if (item.takeProfit.price == 0 && item.stopLoss.price == 0) {
            ConstraintLayout attachedLayout = card.attachedLayout.orderConfirmationDialogProtections;
            Intrinsics.checkNotNullExpressionValue(attachedLayout, "attachedLayout.orderConfirmationDialogProtections");
            ViewExtensionsKt.hide(attachedLayout);
        } else {
            card.attachedLayout.takeProfitValue.setPipsText(TradingFormatUtils.buildFormattedPrice(item.takeProfit.price, digits, FormattedPrice.Direction.Neutral));
            card.attachedLayout.stopLossValue.setPipsText(TradingFormatUtils.buildFormattedPrice(item.stopLoss.price, digits, FormattedPrice.Direction.Neutral));
        }
    }
}
