/*
 * Checked-change handler for the take-profit switch (index 0) and the stop-loss switch (any other
 * index) of a ProtectionOrdersEditor. Each branch updates the matching active flag on the
 * ProtectedOrderEntry, refreshes that section's layout and state, then shows or hides validation
 * notices for its price and offset fields.
 */
package app.core;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final ProtectionOrdersEditor owner;

    public ToggleCheckedListener(ProtectionOrdersEditor protectionOrdersEditor, int index) {
        this.index = index;
        this.owner = protectionOrdersEditor;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                ProtectionOrdersEditor protectionOrdersEditor = this.owner;
                ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) protectionOrdersEditor.getModel();
                // The model changes only on a real change: the apply flag is cleared, the new
                // state stored and validity recomputed. A repeated event with the same state skips
                // this but still refreshes the view.
                if (protectedOrderEntry.limitAttachActive != isChecked) {
                    protectedOrderEntry.applyLimitSetting = false;
                    protectedOrderEntry.limitAttachActive = isChecked;
                    protectedOrderEntry.context.updateValidity();
                }
                protectionOrdersEditor.takeProfitLayout.refresh();
                protectionOrdersEditor.updateTakeProfitState((ProtectedOrderEntry) protectionOrdersEditor.getModel());
                // When unchecked, both notices are hidden by passing null. When checked, each
                // field shows its first error, or its notice is hidden if its error list is empty.
                if (!isChecked) {
                    protectionOrdersEditor.showValidation(protectionOrdersEditor.takeProfitField, null);
                    protectionOrdersEditor.showValidation(protectionOrdersEditor.takeProfitOffsetField, null);
                    return;
                }
                protectionOrdersEditor.showValidationErrors(protectionOrdersEditor.takeProfitField, ((ProtectedOrderEntry) protectionOrdersEditor.getModel()).limitAttach.priceItem.errors);
                protectionOrdersEditor.showValidationErrors(protectionOrdersEditor.takeProfitOffsetField, ((ProtectedOrderEntry) protectionOrdersEditor.getModel()).limitAttach.offsetField.errors);
                return;
            default:
                ProtectionOrdersEditor stopLossEditor = this.owner;
                ProtectedOrderEntry stopLossEntry = (ProtectedOrderEntry) stopLossEditor.getModel();
                // Same steps as the take-profit branch, applied to the stop-loss flags and fields
                // of the entry.
                if (stopLossEntry.stopAttachActive != isChecked) {
                    stopLossEntry.applyStopSetting = false;
                    stopLossEntry.stopAttachActive = isChecked;
                    stopLossEntry.context.updateValidity();
                }
                stopLossEditor.stopLossLayout.refresh();
                stopLossEditor.updateStopLossState((ProtectedOrderEntry) stopLossEditor.getModel());
                // Turning stop-loss off hides both its notices, whatever errors the fields still
                // hold.
                if (!isChecked) {
                    stopLossEditor.showValidation(stopLossEditor.stopLossField, null);
                    stopLossEditor.showValidation(stopLossEditor.stopLossOffsetField, null);
                    return;
                }
                stopLossEditor.showValidationErrors(stopLossEditor.stopLossField, ((ProtectedOrderEntry) stopLossEditor.getModel()).stopAttach.priceItem.errors);
                stopLossEditor.showValidationErrors(stopLossEditor.stopLossOffsetField, ((ProtectedOrderEntry) stopLossEditor.getModel()).stopAttach.offsetField.errors);
                return;
        }
    }
}
