/*
 * Drives the take-profit and stop-loss section of an order editor, binding price and points inputs
 * for each side, plus two switches, to the ProtectedOrderEntry model. Each input gets an
 * EditorField and a ValueWatcher that reads stopAttach or limitAttach from the current model.
 * Model callbacks route to small update methods that write formatted values, enable states, lock
 * icons and error states back into the views. They match the attach order passed to them by
 * identity. refreshPanel runs all of these updates and decides whether the whole section is
 * visible.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.ui.misc.ExpandableLayout;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;

/**
 * OT must extend ProtectedOrderEntry, and getModel() is cast to ProtectedOrderEntry throughout, so
 * each model this editor sees must be one.
 */
public class ProtectionOrdersEditor<OT extends ProtectedOrderEntry> extends BaseOrderEditor<OT> {

    public final View protectionOrdersLayout;
    public final ExpandableLayout stopLossLayout;
    public final ExpandableLayout takeProfitLayout;
    public final FrameEditTextWithInfo takeProfitPriceField;
    public final FrameEditTextWithInfo takeProfitPointsField;
    public final FrameEditTextWithInfo stopLossPriceField;
    public final FrameEditTextWithInfo stopLossPointsField;

    public final SwitchCompat takeProfitCheck;
    public final EditorField takeProfitField;
    public final FieldTextWatcher takeProfitWatcher;

    public final SwitchCompat stopLossCheck;
    public final EditorField stopLossField;
    public final FieldTextWatcher stopLossWatcher;
    public final EditorField stopLossOffsetField;
    public final FieldTextWatcher stopLossOffsetWatcher;
    public final EditorField takeProfitOffsetField;
    public final FieldTextWatcher takeProfitOffsetWatcher;
    /**
     * A single drawable shared by all four info views; for each side it sits on either the price
     * or the points info view to mark which input is locked.
     */
    public final Drawable lockIcon;

    public ProtectionOrdersEditor(final Context context, final View container,
                                  final ViewHolderConfig viewHolderConfig, final OrderEditorState orderEditorState) {
        super(context, container, viewHolderConfig, orderEditorState);

        protectionOrdersLayout = container.findViewById(R.id.protection_orders_layout);
        // Starts hidden; only refreshPanel makes it visible.
        protectionOrdersLayout.setVisibility(View.GONE);

        stopLossLayout = container.findViewById(R.id.protection_orders_stop_loss_expandable_layout);
        takeProfitLayout = container.findViewById(R.id.protection_orders_take_profit_expandable_layout);

        takeProfitPriceField = container.findViewById(R.id.tp_price);
        takeProfitPointsField = container.findViewById(R.id.tp_points);

        stopLossPriceField = container.findViewById(R.id.sl_price);
        stopLossPointsField = container.findViewById(R.id.sl_points);

        // Both expandable sections share the library's default expand listener.
        final ExpandableLayout.ExpandListener listener = ExpandableLayout.DEFAULT_LISTENER;
        stopLossLayout.setListener(listener);
        takeProfitLayout.setListener(listener);

        lockIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock);

        // The field wraps the take-profit price input and its info view with no extra views. Its
        // text is set to a space before the watcher is attached, so this initial write never
        // reaches the watcher.
        takeProfitField = new EditorField("takeProfit", takeProfitPriceField.getValue(), takeProfitPriceField.getInfo(), new View[0]);
        ((EditText)takeProfitField.editText).setText(" ");

        // Price watchers are built with 1 and points watchers with 0. getValue calls getModel on
        // each call, so it always reads limitAttach from whatever model is current.
        takeProfitWatcher = new ValueWatcher(takeProfitField, 1) {
            @Override
            public Object getValue() {
                return ((ProtectedOrderEntry)getModel()).limitAttach;
            }

        };
        ((EditText)takeProfitField.editText).addTextChangedListener(takeProfitWatcher);

        stopLossField = new EditorField("stopLoss", stopLossPriceField.getValue(), stopLossPriceField.getInfo(), new View[0]);
        ((EditText)stopLossField.editText).setText(" ");
        // Stop-loss price counterpart, bound to stopAttach.
        stopLossWatcher = new ValueWatcher(stopLossField, 1) {
            @Override
            public Object getValue() {
                return ((ProtectedOrderEntry)getModel()).stopAttach;
            }

        };
        ((EditText)stopLossField.editText).addTextChangedListener(stopLossWatcher);

        stopLossOffsetField = new EditorField("stopLossOffset", stopLossPointsField.getValue(), stopLossPointsField.getInfo(), new View[0]);
        ((EditText)stopLossOffsetField.editText).setText(" ");
        // Points watcher for stop loss; it targets the same stopAttach as the stop-loss price
        // watcher, so both stop-loss inputs edit one attach order.
        stopLossOffsetWatcher = new ValueWatcher(stopLossOffsetField, 0) {
            @Override
            public Object getValue() {
                return ((ProtectedOrderEntry)getModel()).stopAttach;
            }

        };
        ((EditText)stopLossOffsetField.editText).addTextChangedListener(stopLossOffsetWatcher);


        takeProfitOffsetField = new EditorField("takeProfitOffset", takeProfitPointsField.getValue(), takeProfitPointsField.getInfo(), new View[0]);
        ((EditText)takeProfitOffsetField.editText).setText(" ");
        // Points watcher for take profit; like the take-profit price watcher, it reads
        // limitAttach.
        takeProfitOffsetWatcher = new ValueWatcher(takeProfitOffsetField, 0) {
            @Override
            public Object getValue() {
                return ((ProtectedOrderEntry)getModel()).limitAttach;
            }

        };

        ((EditText)takeProfitOffsetField.editText).addTextChangedListener(takeProfitOffsetWatcher);

        takeProfitCheck = container.findViewById(R.id.take_profit_check);
        // The shared listener type gets this editor plus 0 for the take-profit switch and 1 for
        // the stop-loss switch.
        takeProfitCheck.setOnCheckedChangeListener(new ToggleCheckedListener(this, 0));
        stopLossCheck = container.findViewById(R.id.stop_loss_check);
        stopLossCheck.setOnCheckedChangeListener(new ToggleCheckedListener(this, 1));
    }

    /**
     * Handles either attach: it acts only when m is the active stopAttach or the active
     * limitAttach, setting that side's price field error state from percentField errors and
     * showing them. For an inactive side, the previous error state stays as it was.
     */
    public void onTakeProfitErrorChanged(final BaseAttachOrder m) {
        ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry)getModel();
        if (m == protectedOrderEntry.stopAttach && protectedOrderEntry.stopAttachActive) {
            stopLossPriceField.setErrorState(!m.percentField.errors.isEmpty());
            showValidationErrors(stopLossField, m.percentField.errors);
        } else if (m == protectedOrderEntry.limitAttach && protectedOrderEntry.limitAttachActive) {
            takeProfitPriceField.setErrorState(!m.percentField.errors.isEmpty());
            showValidationErrors(takeProfitField, m.percentField.errors);
        }        
    }

    /**
     * Step 2 puts the lock on the price info and clears it from points, and any other step does
     * the reverse, so one field of the pair always shows the lock. For example, step 2 on
     * stopAttach locks stop-loss price, while step 1 locks stop-loss points.
     */
    public void updateLockIcons(BaseAttachOrder m) {
        final boolean attachBased = m.step == 2;
        if (m == ((ProtectedOrderEntry)getModel()).stopAttach) {
            stopLossPriceField.getInfo().setCompoundDrawablesWithIntrinsicBounds(null, null, attachBased ? lockIcon : null, null);
            stopLossPointsField.getInfo().setCompoundDrawablesWithIntrinsicBounds(null, null, attachBased ? null : lockIcon, null);
        } else if(m == ((ProtectedOrderEntry)getModel()).limitAttach) {
            takeProfitPriceField.getInfo().setCompoundDrawablesWithIntrinsicBounds(null, null, attachBased ? lockIcon : null, null);
            takeProfitPointsField.getInfo().setCompoundDrawablesWithIntrinsicBounds(null, null, attachBased ? null : lockIcon, null);
        }
    }

    /**
     * The switch and both take-profit inputs follow limitAttachActive alone.
     */
    public void updateTakeProfitState(final ProtectedOrderEntry orderEntry) {
        final boolean limitAttachActive = orderEntry.limitAttachActive;
        takeProfitCheck.setChecked(limitAttachActive);
        takeProfitPriceField.getValue().setEnabled(limitAttachActive);
        takeProfitPointsField.getValue().setEnabled(limitAttachActive);
    }

    /**
     * Unlike take profit, the stop-loss price input is enabled only when the stop side is active
     * and its attach reports an overridden price; the points input needs only the active flag.
     */
    public void updateStopLossState(final ProtectedOrderEntry orderEntry) {
        final boolean stopAttachActive = orderEntry.stopAttachActive;
        stopLossCheck.setChecked(stopAttachActive);
        stopLossPriceField.getValue().setEnabled(stopAttachActive && orderEntry.stopAttach.isPriceOverridden());
        stopLossPointsField.getValue().setEnabled(stopAttachActive);
    }

    /**
     * Checks in this order: stop-loss price, stop-loss points, take-profit price, take-profit
     * points. An inactive side is skipped even if it has errors. Returns true after focusing the
     * first match, or false when none has errors.
     */
    @Override
    public boolean focusFirstErrorField() {
        if (((ProtectedOrderEntry)getModel()).stopAttachActive) {
            if (!((ProtectedOrderEntry)getModel()).stopAttach.priceItem.errors.isEmpty()) {
                focusView(stopLossPriceField.getValue());
                return true;
            } else if (!((ProtectedOrderEntry)getModel()).stopAttach.offsetField.errors.isEmpty()) {
                focusView(stopLossPointsField.getValue());
                return true;
            }
        }
        if (((ProtectedOrderEntry)getModel()).limitAttachActive) {
            if (!((ProtectedOrderEntry)getModel()).limitAttach.priceItem.errors.isEmpty()) {
                focusView(takeProfitPriceField.getValue());
                return true;
            } else if (!((ProtectedOrderEntry)getModel()).limitAttach.offsetField.errors.isEmpty()) {
                focusView(takeProfitPointsField.getValue());
                return true;
            }
        }

        return false;
    }

    /**
     * Points counterpart of the price error handlers: it uses offsetField errors, the points input
     * and the offset EditorField of the matching active side.
     */
    public void onStopLossOffsetErrorChanged(BaseAttachOrder m) {
        ProtectedOrderEntry po = (ProtectedOrderEntry)getModel();
        if (m == po.stopAttach && po.stopAttachActive) {
            stopLossPointsField.setErrorState(!m.offsetField.errors.isEmpty());
            showValidationErrors(stopLossOffsetField, m.offsetField.errors);
        } else if (m == po.limitAttach && po.limitAttachActive) {
            takeProfitPointsField.setErrorState(!m.offsetField.errors.isEmpty());
            showValidationErrors(takeProfitOffsetField, m.offsetField.errors);
        }
    }

    /**
     * Applies the same rule as the price line of updateStopLossState, but the active flag comes
     * from the current model while the overridden check uses the entry passed in.
     */
    public void updateStopLossEnabled(final StopAttachOrderEntry stopAttachOrderEntry) {
        stopLossPriceField.getValue().setEnabled(((ProtectedOrderEntry)getModel()).stopAttachActive && stopAttachOrderEntry.isPriceOverridden());
    }

    /**
     * Writes the formatted price into the matching price input and passes that side's price
     * watcher along. The flag passed is true only when the price is overridden and the side is
     * active; for example, an active limitAttach that is not overridden passes false.
     */
    public void updateOffsetFieldState(final BasePricedOrder m) {
        if (m == ((ProtectedOrderEntry)getModel()).stopAttach) {
            setEditTextValue(stopLossPriceField.getValue(),
                    m.formatPriceValue(),
                    m.isPriceOverridden() && ((ProtectedOrderEntry)getModel()).stopAttachActive,
                    stopLossWatcher);
        } else if (m == ((ProtectedOrderEntry)getModel()).limitAttach) {
            setEditTextValue(takeProfitPriceField.getValue(),
                    m.formatPriceValue(),
                    m.isPriceOverridden() && ((ProtectedOrderEntry)getModel()).limitAttachActive,
                    takeProfitWatcher);
        }
    }

    /**
     * Also sets the price field error state, here from priceItem errors, as
     * onTakeProfitErrorChanged does from percentField errors, so whichever of the two runs last
     * decides it.
     */
    public void onTakeProfitOffsetErrorChanged(final BasePricedOrder m) {
        ProtectedOrderEntry po = (ProtectedOrderEntry)getModel();
        if (m == po.stopAttach && po.stopAttachActive) {
            stopLossPriceField.setErrorState(!m.priceItem.errors.isEmpty());
            showValidationErrors(stopLossField, m.priceItem.errors);
        } else if (m == po.limitAttach && po.limitAttachActive) {
            takeProfitPriceField.setErrorState(!m.priceItem.errors.isEmpty());
            showValidationErrors(takeProfitField, m.priceItem.errors);
        }
    }

    /**
     * Writes the formatted offset into the matching points input; the flag passed depends only on
     * whether that side is active.
     */
    public void updateOffsetFields(BaseAttachOrder m) {
        if (m == ((ProtectedOrderEntry)getModel()).stopAttach) {
            setEditTextValue(stopLossPointsField.getValue(),
                    m.formatValue(),
                    ((ProtectedOrderEntry)getModel()).stopAttachActive,
                    stopLossOffsetWatcher);
        } else if (m == ((ProtectedOrderEntry)getModel()).limitAttach) {
            setEditTextValue(takeProfitPointsField.getValue(),
                    m.formatValue(),
                    ((ProtectedOrderEntry)getModel()).limitAttachActive,
                    takeProfitOffsetWatcher);
        }
    }

    public void refreshPanel(final OrderEditorPresenter orderPresenter) {
        getModel();
        // Both attaches are refreshed in the same order: price values, then points values, then
        // lock icons, then the switches and enable states for each side.
        final ProtectedOrderEntry currentEntry = ((ProtectedOrderEntry)getModel());
        final StopAttachOrderEntry stopAttachOrderEntry = currentEntry.stopAttach;
        final LimitAttachOrderController limitAttachOrderEntry = currentEntry.limitAttach;
        updateOffsetFieldState(stopAttachOrderEntry);
        updateOffsetFieldState(limitAttachOrderEntry);
        updateOffsetFields(stopAttachOrderEntry);
        updateOffsetFields(limitAttachOrderEntry);
        updateLockIcons(stopAttachOrderEntry);
        updateLockIcons(limitAttachOrderEntry);
        updateTakeProfitState(currentEntry);
        updateStopLossState(currentEntry);

        /*
         * Protection orders are hidden for position close orders and for cash accounts.
         */
        final ProtectedOrderEntry entry = (ProtectedOrderEntry) getModel();
        // Besides the existing rules, the section also needs the entry to be read-only, active, or
        // a POSITION order. For example, an editable, inactive entry of another type on a non-cash
        // account stays hidden.
        BaseEnum entryType = orderPresenter.orderType.getType().type;
        boolean isAllowed = !entryType.equals(OrderEntryTypeEnum.POSITION_CLOSE)
                && !host.host.getAuthorizedScope().getSelectedAccountModel().getCashType().equals(CashType.CASH)
                && (entry.isReadOnly() || entry.isActive() || entryType.equals(OrderEntryTypeEnum.POSITION));

        /* Sets visibility whether isAllowed result */
        protectionOrdersLayout.setVisibility(isAllowed ? View.VISIBLE : View.GONE);

    }

    /**
     * Every summary update rebuilds the whole panel and re-evaluates its visibility.
     */
    @Override
    public void onSummaryUpdated(OrderEditorPresenter orderEditorPresenter) {
        refreshPanel(orderEditorPresenter);
    }

    /**
     * Clearing an alert resyncs only the take-profit switch and inputs.
     */
    @Override
    public void onAlertCleared(ProtectedOrderEntry protectedOrderEntry) {
        updateTakeProfitState(protectedOrderEntry);
    }

    /**
     * Triggering an alert resyncs only the stop-loss switch and inputs.
     */
    @Override
    public void onAlertTriggered(ProtectedOrderEntry protectedOrderEntry) {
        updateStopLossState(protectedOrderEntry);
    }

    /**
     * Updates only the stop-loss price enable state; the switch and points input are left alone.
     */
    @Override
    public void onBalanceUpdated(StopAttachOrderEntry stopAttachOrderEntry) {
        updateStopLossEnabled(stopAttachOrderEntry);
    }

    /**
     * A change of the leading field (price or points) moves the lock.
     */
    @Override
    public void onOrderChanged(BaseAttachOrder baseAttachOrder) {
        // Each step matches the attach by identity, so an object that is neither stopAttach nor
        // limitAttach changes nothing.
        updateLockIcons(baseAttachOrder);
        updateOffsetFieldState(baseAttachOrder);
        updateOffsetFields(baseAttachOrder);
    }
}
