/*
 * Dialog fragment that shows the dialog set by the caller and passes cancel events on to an
 * optional listener.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class CancelableDialogFragment extends DialogFragment {

    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Nullable
    public Dialog fallbackDialog;

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener2 = this.cancelListener;
        // A cancel is dropped without effect when no listener was set.
        if (null != cancelListener2) {
            cancelListener2.onCancel(dialogInterface);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog2 = this.dialog;
        // With no dialog set, the fragment stops showing as a dialog and returns an empty
        // AlertDialog. That dialog is created once and cached in fallbackDialog for later calls.
        // This path needs an attached activity, or requireNonNull throws.
        if (null == dialog2) {
            setShowsDialog(false);
            if (null == fallbackDialog) {
                Activity activity = getActivity();
                Objects.requireNonNull(activity, "null reference");
                fallbackDialog = new AlertDialog.Builder(activity).create();
            }
            dialog2 = fallbackDialog;
        }
        return dialog2;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
