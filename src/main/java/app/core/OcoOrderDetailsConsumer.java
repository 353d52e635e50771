/*
 * Consumer that applies one kind of emitted value to an OCO order details screen, chosen by caseId
 * at construction. Case 0 takes an order content state and either toggles the loading indicators
 * or fills in the order's fields. Cases 1 and 2 put a title content into the first or second order
 * block, and any other case shows the value as an error snackbar. Each case casts the value to its
 * own type, so a consumer must receive only the type matching its caseId, or a ClassCastException
 * follows.
 */
package app.core;

import android.widget.Button;
import android.widget.RelativeLayout;

import app.core.OrderContentStore.OrderContentState;

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OcoOrderDetailsConsumer implements Consumer2 {
    public final int caseId;
    public final OcoOrderDetailsFragment fragment;

    public OcoOrderDetailsConsumer(OcoOrderDetailsFragment ocoOrderDetailsFragment, int i) {
        this.caseId = i;
        this.fragment = ocoOrderDetailsFragment;
    }

    @Override
    public final void accept(Object obj) {
        // caseId values 0, 1 and 2 are handled explicitly; every other value, including negatives,
        // falls to the error-message branch.
        switch (this.caseId) {
            case 0:
                OcoOrderDetailsFragment ocoOrderDetailsFragment = this.fragment;
                OrderContentState orderContentState = (OrderContentState) obj;
                // The fragment must be non-null; checkNotNullParameter throws otherwise, before
                // any binding is touched.
                Intrinsics.checkNotNullParameter(ocoOrderDetailsFragment, "this$0");
                // OverlayLoading always hides the default indicator, then shows the overlay when
                // isOverlaySet is true and hides it when it is false.
                if (orderContentState instanceof OrderContentState.OverlayLoading) {
                    DefaultIndicationViewImpl defaultIndicationViewImpl = ocoOrderDetailsFragment.getBinding().defaultIndication;
                    Intrinsics.checkNotNullExpressionValue(defaultIndicationViewImpl, "binding.defaultIndication");
                    ViewExtensionsKt.hide(defaultIndicationViewImpl);
                    if (((OrderContentState.OverlayLoading) orderContentState).isOverlaySet()) {
                        RelativeLayout relativeLayout = ocoOrderDetailsFragment.getBinding().overlayIndication.fragmentOverlayIndication;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.overlayIndicatio…fragmentOverlayIndication");
                        ViewExtensionsKt.show(relativeLayout);
                        return;
                    }
                    RelativeLayout relativeLayout2 = ocoOrderDetailsFragment.getBinding().overlayIndication.fragmentOverlayIndication;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.overlayIndicatio…fragmentOverlayIndication");
                    ViewExtensionsKt.hide(relativeLayout2);
                } else if (orderContentState instanceof OrderContentState.OcoOrderContent) {
                    DefaultIndicationViewImpl defaultIndicationViewImpl2 = ocoOrderDetailsFragment.getBinding().defaultIndication;
                    Intrinsics.checkNotNullExpressionValue(defaultIndicationViewImpl2, "binding.defaultIndication");
                    ViewExtensionsKt.hide(defaultIndicationViewImpl2);
                    RelativeLayout relativeLayout3 = ocoOrderDetailsFragment.getBinding().overlayIndication.fragmentOverlayIndication;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.overlayIndicatio…fragmentOverlayIndication");
                    ViewExtensionsKt.hide(relativeLayout3);
                    Button button = ocoOrderDetailsFragment.getBinding().cancelOrderBtn;
                    Intrinsics.checkNotNullExpressionValue(button, "binding.cancelOrderBtn");
                    OrderContentState.OcoOrderContent ocoOrderContent = (OrderContentState.OcoOrderContent) orderContentState;
                    // The cancel and modify buttons share the same editable flag, so they always
                    // appear or disappear together.
                    ViewExtensionsKt.setVisible(button, ocoOrderContent.isEditable());
                    Button button2 = ocoOrderDetailsFragment.getBinding().modifyOrderBtn;
                    Intrinsics.checkNotNullExpressionValue(button2, "binding.modifyOrderBtn");
                    ViewExtensionsKt.setVisible(button2, ocoOrderContent.isEditable());
                    ocoOrderDetailsFragment.getBinding().expirationValue.setText(ocoOrderContent.getOcoExpirationValue());
                    // Both legs are filled from the same OcoOrderIdStates: status1 and ocoId1 for
                    // the first leg, status2 and ocoId2 for the second.
                    ocoOrderDetailsFragment.getBinding().firstLeg.setText(ocoOrderContent.getOcoOrderIdStates().getStatus1());
                    ocoOrderDetailsFragment.getBinding().firstLegOrderId.setText(ocoOrderContent.getOcoOrderIdStates().getOcoId1());
                    ocoOrderDetailsFragment.getBinding().secondLeg.setText(ocoOrderContent.getOcoOrderIdStates().getStatus2());
                    ocoOrderDetailsFragment.getBinding().secondLegOrderId.setText(ocoOrderContent.getOcoOrderIdStates().getOcoId2());
                    // The card container receives the whole list of card content states at once.
                    ocoOrderDetailsFragment.getBinding().cardContainer.setCardContent(ocoOrderContent.getListOfCardContentState());
                } else if (orderContentState instanceof OrderContentState.SingleOrderContent) {
                }
                return;
            case 1:
                OcoOrderDetailsFragment ocoOrderDetailsFragment2 = this.fragment;
                TitleContent titleContent = (TitleContent) obj;
                Intrinsics.checkNotNullParameter(ocoOrderDetailsFragment2, "this$0");
                // Case 1 targets ocoOrder1 and case 2 targets ocoOrder2; apart from that the two
                // branches are the same.
                DynamicContentBlocksView dynamicContentBlocksView = ocoOrderDetailsFragment2.getBinding().ocoOrder1;
                // Throws if the emitted content is null, before setContent is reached.
                Intrinsics.checkNotNullExpressionValue(titleContent, "it");
                OrderContentBlocksKt.setContent(dynamicContentBlocksView, titleContent);
                return;
            case 2:
                OcoOrderDetailsFragment ocoOrderDetailsFragment3 = this.fragment;
                TitleContent titleContent2 = (TitleContent) obj;
                Intrinsics.checkNotNullParameter(ocoOrderDetailsFragment3, "this$0");
                DynamicContentBlocksView dynamicContentBlocksView2 = ocoOrderDetailsFragment3.getBinding().ocoOrder2;
                Intrinsics.checkNotNullExpressionValue(titleContent2, "it");
                OrderContentBlocksKt.setContent(dynamicContentBlocksView2, titleContent2);
                return;
            default:
                OcoOrderDetailsFragment ocoOrderDetailsFragment4 = this.fragment;
                // A non-null ErrorMessage is required; null fails the check below and any other
                // type fails this cast.
                ErrorMessage errorMessage = (ErrorMessage) obj;
                Intrinsics.checkNotNullParameter(ocoOrderDetailsFragment4, "this$0");
                Intrinsics.checkNotNullExpressionValue(errorMessage, "it");
                StateConsumerTargetsKt.showMessage(ocoOrderDetailsFragment4, new ErrorSnackbarMessage(errorMessage));
                return;
        }
    }
}
