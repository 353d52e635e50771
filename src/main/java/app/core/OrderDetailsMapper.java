/*
 * Maps an order to the TitleContent shown in the dashboard's order details, taking strings and
 * colors from the owning view model. Both kind branches run identical code. That code builds
 * size-based tile text, a one-part change label whose title and color depend on the size, and the
 * price formatted at the instrument's precision. It also builds a price caption and a one-part
 * order-type label. kind is stored but never changes the output.
 */
package app.core;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class OrderDetailsMapper implements Function {
    public final int kind;
    public final DashboardViewModel owner;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardViewModel dashboardViewModel = this.owner;
                OrderTO order = (OrderTO) obj;
                // These checks throw NullPointerException, naming the parameter, when the owner or
                // the order is null.
                Intrinsics.checkNotNullParameter(dashboardViewModel, "this$0");
                Intrinsics.checkNotNullParameter(order, "order");
                // The order's size drives both the tile text and the change label's title and
                // color.
                Amount amount = PriceFormatter.toOrder(order).getSize();
                TextViewState buildTileText = dashboardViewModel.buildTileText(PriceFormatter.toOrder(order).getSize());
                ArrayList changeParts = new ArrayList();
                int changeTitle = dashboardViewModel.getChangeTitle(amount);
                int changeColor = dashboardViewModel.getChangeColor(amount);
                // The change label is a single part: the title resource paired with the color int
                // chosen for that size.
                changeParts.add(new Pair(new TextViewState.Label.ResourceLabel(changeTitle), Integer.valueOf(changeColor)));
                TextViewState textViewState = new TextViewState(changeParts, null);
                // The price uses the instrument's own precision and the neutral direction for
                // every order.
                FormattedPrice buildFormattedPrice = TradingFormatUtils.INSTANCE.buildFormattedPrice(order.price, order.instrument.precision, FormattedPrice.Direction.Neutral);
                // The caption fills order_price_format with two values: the order type name and
                // the order_price text.
                String string = dashboardViewModel.getResources().getString(R.string.order_price_format, TradingFormatUtils.INSTANCE.getOrderTypeName(dashboardViewModel.getResources(), order), dashboardViewModel.getResources().getString(R.string.order_price));
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng(R.string.order_price))");
                ArrayList typeParts = new ArrayList();
                String nameForType = TradingFormatUtils.INSTANCE.getOrderTypeName(dashboardViewModel.getResources(), order);
                Intrinsics.checkNotNullExpressionValue(nameForType, "getNameForType(resources, order)");
                TextViewState.Label.TextLabel textLabel = new TextViewState.Label.TextLabel(nameForType);
                // The type label pairs the type name, as plain text, with -1 in the color slot,
                // whereas the change label carries a color from the view model.
                typeParts.add(new Pair(textLabel, -1));
                TextViewState textViewState2 = new TextViewState(typeParts, null);
                String string2 = dashboardViewModel.getResources().getString(R.string.order_details_order_type);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…order_details_order_type)");
                // Arguments in order: tile text, change label, formatted price, price caption,
                // type label, type caption.
                return new TitleContent(buildTileText, textViewState, buildFormattedPrice, string, textViewState2, string2);
            // Any kind other than 0 repeats the case 0 steps unchanged.
            default:
                DashboardViewModel dashboardViewModel2 = this.owner;
                OrderTO order2 = (OrderTO) obj;
                Intrinsics.checkNotNullParameter(dashboardViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(order2, "order");
                Amount amount2 = PriceFormatter.toOrder(order2).getSize();
                TextViewState buildTileText2 = dashboardViewModel2.buildTileText(PriceFormatter.toOrder(order2).getSize());
                ArrayList changeParts2 = new ArrayList();
                int changeTitle2 = dashboardViewModel2.getChangeTitle(amount2);
                int changeColor2 = dashboardViewModel2.getChangeColor(amount2);
                changeParts2.add(new Pair(new TextViewState.Label.ResourceLabel(changeTitle2), Integer.valueOf(changeColor2)));
                TextViewState textViewState3 = new TextViewState(changeParts2, null);
                FormattedPrice buildFormattedPrice2 = TradingFormatUtils.INSTANCE.buildFormattedPrice(order2.price, order2.instrument.precision, FormattedPrice.Direction.Neutral);
                String string3 = dashboardViewModel2.getResources().getString(R.string.order_price_format, TradingFormatUtils.INSTANCE.getOrderTypeName(dashboardViewModel2.getResources(), order2), dashboardViewModel2.getResources().getString(R.string.order_price));
                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…ng(R.string.order_price))");
                ArrayList typeParts2 = new ArrayList();
                String nameForType2 = TradingFormatUtils.INSTANCE.getOrderTypeName(dashboardViewModel2.getResources(), order2);
                Intrinsics.checkNotNullExpressionValue(nameForType2, "getNameForType(resources, order)");
                TextViewState.Label.TextLabel textLabel2 = new TextViewState.Label.TextLabel(nameForType2);
                typeParts2.add(new Pair(textLabel2, -1));
                TextViewState textViewState4 = new TextViewState(typeParts2, null);
                String string4 = dashboardViewModel2.getResources().getString(R.string.order_details_order_type);
                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…order_details_order_type)");
                return new TitleContent(buildTileText2, textViewState3, buildFormattedPrice2, string3, textViewState4, string4);
        }
    }

    /**
     * kind selects the apply branch, and owner supplies the resources and formatting helpers.
     */
    public OrderDetailsMapper(DashboardViewModel dashboardViewModel, int i) {
        this.kind = i;
        this.owner = dashboardViewModel;
    }
}
