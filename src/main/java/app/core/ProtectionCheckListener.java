package app.core;

import android.widget.CompoundButton;

/**
 * The take profit (index 0) or stop loss (index 1) switch of the protection orders panel. A switch
 * the user turns decides from then on: the server's default for that attachment no longer applies.
 */
public class ProtectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ProtectionOrdersEditor<?> editor;
    public final int index;

    public ProtectionCheckListener(ProtectionOrdersEditor<?> editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProtectedOrderEntry entry = editor.getModel();
        // The panel sets the switches from the entry too; that echo changes nothing.
        if (index == 0) {
            if (entry.limitAttachActive == isChecked) {
                return;
            }
            entry.applyLimitSetting = false;
            entry.setLimitAttachActive(isChecked);
        } else {
            if (entry.stopAttachActive == isChecked) {
                return;
            }
            entry.applyStopSetting = false;
            entry.setStopAttachActive(isChecked);
        }
        entry.context.updateValidity();
    }
}
