/*
 * Lists one callback per concrete UI event type, so an event's accept can call the exact method
 * for its class without instanceof checks. An implementation must define every method, and each
 * method's result says whether it consumed the event. The events span generic fragments,
 * validation and error messages, the order editor, positions, news, studies and quote search, so a
 * single handler can serve a whole screen.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.ShowRiskyOrderConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.message.events.HideAllValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.message.events.HideValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.message.events.ShowActionMessageEvent;
import com.fenvetro.dxmarket.client.ui.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.ui.message.events.ShowValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.news.NewsListView;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.IssueOrderEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent;
import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

/**
 * Handler side of the UI event double dispatch: each event calls the method for its own type from
 * UIEvent.accept. A method returns true when it handled the event; false lets the caller pass it on.
 */
public interface UiEventHandler {

    boolean onInvalidate(InvalidateEvent event);

    boolean onInvalidateActionBar(InvalidateActionBarEvent event);

    boolean onInvalidateOptionsMenu(InvalidateOptionsMenuEvent event);

    boolean onCloseFragment(CloseFragmentEvent event);

    /**
     * The same DataHolderChangedEvent that paramsUpdates filters by holder name, so a handler here
     * sees holder changes of every name and must check holderName itself if it cares.
     */
    boolean onDataHolderChanged(DataHolderChangedEvent event);

    /**
     * Show, hide-one and hide-all validation notifications each have their own callback, so a
     * handler can take some and pass the rest on by returning false.
     */
    boolean onShowValidationNotification(ShowValidationNotificationEvent event);

    boolean onHideValidationNotification(HideValidationNotificationEvent event);

    boolean onHideAllValidationNotifications(HideAllValidationNotificationEvent event);

    boolean onShowActionMessage(ShowActionMessageEvent event);

    boolean onShowErrorNotification(ShowErrorNotificationEvent event);

    boolean onIssueOrder(IssueOrderEvent event);

    boolean onEditOrder(EditOrderEvent event);

    boolean onShowRiskyOrderConfirmation(ShowRiskyOrderConfirmationDialog event);

    boolean onExpirationSelector(ExpirationSelectorEvent event);

    boolean onOrderTypeSelector(OrderTypeSelectorEvent event);

    boolean onChangeOrderType(ChangeOrderTypeEvent event);

    boolean onShowDialogFragment(ShowDialogFragmentEvent event);

    /**
     * TradingScreenDataListener handles this same event type by an instanceof check instead of
     * through this interface, turning its error message into an ErrorMessage.
     */
    boolean onOrderEditorValidationError(OrderEditorValidationErrorEvent event);

    boolean onShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event);

    /**
     * This event and the study list one are nested types of the views that raise them,
     * NewsListView and StudiesListView.
     */
    boolean onNewsListViewClicked(NewsListView.NewsListViewClickedEvent event);

    boolean onOpenModifyPositionFragment(OpenModifyPositionFragmentEvent event);

    boolean onStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event);

    boolean onTextInputChanged(TextInputChangedEvent event);

    boolean onStudyApplyChanges(StudyApplyChangesEvent event);

    boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event);

    boolean onChartOrderEdit(ChartOrderEditEvent event);

    boolean onCloseByPosition(CloseByPositionEvent event);
}
