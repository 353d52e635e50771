/*
 * Provides a do-nothing UiEventHandler: each handler returns false, the value that an event's
 * accept passes back to mean it went unhandled. Concrete processors extend it and override only
 * the handlers for the events they act on. Each event class routes itself to one handler through
 * accept, e.g. CloseFragmentEvent to onCloseFragment. IndicationViewController uses a subclass
 * with no overrides, so every event shown here reaches its pendingOperations fallback.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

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

import app.core.UiEventHandler;

/**
 * The class is abstract but has no abstract methods, so it can be instantiated only through a
 * subclass, even an empty one. The warning suppression covers the event parameters that none of
 * these defaults read.
 */
@SuppressWarnings("UnusedParameters")
public abstract class DefaultUIEventProcessor implements UiEventHandler {

    @Override
    public boolean onInvalidate(final InvalidateEvent event) {
        return false;
    }

    @Override
    public boolean onInvalidateActionBar(final InvalidateActionBarEvent event) {
        return false;
    }

    @Override
    public boolean onInvalidateOptionsMenu(final InvalidateOptionsMenuEvent event) {
        return false;
    }

    /**
     * Reached from CloseFragmentEvent.accept. This default never reads the event's strictSource
     * flag, so any meaning the flag has comes from an override.
     */
    @Override
    public boolean onCloseFragment(final CloseFragmentEvent event) {
        return false;
    }

    @Override
    public boolean onDataHolderChanged(final DataHolderChangedEvent event) {
        return false;
    }

    @Override
    public boolean onShowValidationNotification(final ShowValidationNotificationEvent event) {
        return false;
    }

    @Override
    public boolean onHideValidationNotification(final HideValidationNotificationEvent event) {
        return false;
    }

    @Override
    public boolean onHideAllValidationNotifications(final HideAllValidationNotificationEvent event) {
        return false;
    }

    @Override
    public boolean onShowActionMessage(final ShowActionMessageEvent event) {
        return false;
    }

    @Override
    public boolean onShowErrorNotification(final ShowErrorNotificationEvent event) {
        return false;
    }

    @Override
    public boolean onIssueOrder(final IssueOrderEvent event) {
        return false;
    }

    @Override
    public boolean onEditOrder(final EditOrderEvent event) {
        return false;
    }

    /**
     * Target of ShowRiskyOrderConfirmationDialog.accept. An override that handles it should return
     * true so the event is not passed to a fallback such as IndicationViewController's
     * pendingOperations.
     */
    @Override
    public boolean onShowRiskyOrderConfirmation(final ShowRiskyOrderConfirmationDialog event) {
        return false;
    }

    @Override
    public boolean onExpirationSelector(final ExpirationSelectorEvent event) {
        return false;
    }

    @Override
    public boolean onOrderTypeSelector(OrderTypeSelectorEvent event) {
        return false;
    }

    @Override
    public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
        return false;
    }

    @Override
    public boolean onShowDialogFragment(ShowDialogFragmentEvent event) {
        return false;
    }

    @Override
    public boolean onOrderEditorValidationError(OrderEditorValidationErrorEvent event) {
        return false;
    }

    @Override
    public boolean onShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event) {
        return false;
    }

    @Override
    public boolean onNewsListViewClicked(NewsListView.NewsListViewClickedEvent event) {
        return false;
    }

    @Override
    public boolean onOpenModifyPositionFragment(OpenModifyPositionFragmentEvent event) {
        return false;
    }

    @Override
    public boolean onStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event) {
        return false;
    }

    @Override
    public boolean onTextInputChanged(final TextInputChangedEvent event) {
        return false;
    }

    @Override
    public boolean onStudyApplyChanges(final StudyApplyChangesEvent event) {
        return false;
    }

    @Override
    public boolean onStudySettingCheckedChanged(final StudySettingCheckedChangedEvent event) {
        return false;
    }

    @Override
    public boolean onChartOrderEdit(ChartOrderEditEvent event) {
        return false;
    }

    @Override
    public boolean onCloseByPosition(CloseByPositionEvent event) {
        // Like every default here, this returns false. If an abstract method is added to
        // UiEventHandler, it needs a false default here as well, or the empty anonymous subclass
        // in IndicationViewController no longer compiles.
        return false;
    }
}
