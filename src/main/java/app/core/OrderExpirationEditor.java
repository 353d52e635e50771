/*
 * Drives the expiration selector of an order editor from validation replies. extractDetails picks
 * the validation details out of a response. bindDetails matches the order's current expiration
 * among the offered ones, publishes the list and updates the selector text, its enabled state and
 * the visibility of the table and footer. onTimeSet writes the picked time into the order's
 * expireAt, which formatExpiration shows for GTD.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import io.reactivex.subjects.BehaviorSubject;

public class OrderExpirationEditor extends OrderEditorSection implements TimePickerDialog.OnTimeSetListener, PickerDialog.Listener, ObservableMarker {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
    public long customExpiryTime;

    public OrderExpirationEnum expirationChoice;
    /**
     * A BehaviorSubject replays the latest list to each new subscriber, so observers that attach
     * after bindDetails still get the current choices.
     */
    public final BehaviorSubject<List<OrderExpirationEnum>> expirationsList = BehaviorSubject.create();
    public OrderExpirationEnum selectedExpiration = OrderExpirationEnum.UNDEFINED;
    public final ExpirationSelectorExchange binder = new ExpirationSelector(this, new ExpirationCallbacks(this));

    public final View footerView;
    public final View expirationTableView;
    public final SelectorView expirationSelector;

    public OrderExpirationEditor(Context context, View root, ViewHolderConfig config, OrderEditorState state) {
        super(context, root, config, state);

        footerView = root.findViewById(R.id.order_editor_footer);
        expirationTableView = root.findViewById(R.id.order_editor_acc_expiration_table);

        expirationSelector = root.findViewById(R.id.expiration);
        expirationSelector.setOnClickListener(new ExpirationClickListener(this));
    }

    @Override
    public Object extractDetails(Object updatedDetails) {
        if (updatedDetails instanceof OrderEditorResponse) {
            OrderEditorResponse response = (OrderEditorResponse) updatedDetails;

            if (!response.validationDetails.equals(OrderValidationDetailsTO.DEFAULT)) {
                return response.validationDetails;
            } else if (!response.issueDetails.equals(OrderIssueDetailsTO.EMPTY) || !response.error.equals(ErrorTO.EMPTY)) {
                return null;
            } else {
                throw new IllegalStateException("Response is empty");
            }
        }
        return null;
    }

    @Override
    public void bindDetails(Object orderValidationDetails) {
        // Expects the OrderValidationDetailsTO that extractDetails returns; any other type fails
        // this cast.
        final OrderValidationDetailsTO validationDetails = (OrderValidationDetailsTO) orderValidationDetails;

        if (validationDetails.orderValidation instanceof EmptyOrderValidationParamsTO) {
            return;
        }

        final AbstractListTO<OrderExpirationEnum> availableExpirations = validationDetails.availableExpirations;
        // Matches by ordinal; if several match, the last one wins. With no match,
        // selectedExpiration keeps its previous value, which starts as UNDEFINED.
        for (OrderExpirationEnum e : availableExpirations) {
            if (e.ordinal == getOrderData().parameters.expiration.ordinal) {
                selectedExpiration = e;
            }
        }
        expirationsList.onNext(availableExpirations);

        final int expirationCount = availableExpirations.size();
        expirationSelector.getValue().setText(formatExpiration(selectedExpiration));
        // The selector becomes clickable only when there are two or more options.
        expirationSelector.setEnabled(expirationCount > 1);

        // INVISIBLE hides the table but keeps its space, and the footer follows the table's
        // visibility.
        expirationTableView.setVisibility(expirationCount == 0 ? View.INVISIBLE : View.VISIBLE);
        ViewExtensionsKt.setVisible(footerView, expirationTableView.getVisibility() == View.VISIBLE);
    }

    public final CharSequence formatExpiration(OrderExpirationEnum orderExpiration) {
        if (OrderExpirationEnum.GTD.equals(orderExpiration)) {
            long gtdDate = getOrderData().parameters.expireAt;
            // A zero expireAt means no GTD date is set and is shown as a dash.
            if (gtdDate == 0) {
                return context.getString(R.string.dash);
            }
            return dateFormat.format(gtdDate);
        } else {
            return orderExpiration.name;
        }
    }

    public final EditableOrderModel getOrderData() {
        return (EditableOrderModel) editorState.presenter.orderModel;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getOrderData().parameters.expireAt);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        getOrderData().parameters.expireAt = calendar.getTimeInMillis();
    }
}
