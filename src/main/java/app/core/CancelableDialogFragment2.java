/*
 * Supplies this fragment's dialog from the preset dialog field when it is set, otherwise from an
 * empty AlertDialog built on first need and kept in fallbackDialog. Cancel events go to
 * cancelListener when one is set. Both fields must be assigned before onCreateDialog runs for them
 * to take effect.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class CancelableDialogFragment2 extends DialogFragment {
    @Nullable
    public Dialog fallbackDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog;
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            return dialog2;
        }
        // Only the fallback path turns showsDialog off; a preset dialog is returned with the
        // default left as it is.
        setShowsDialog(false);
        // The fallback is built once and the same instance is returned on later calls.
        if (this.fallbackDialog == null) {
            Context context = getContext();
            // Throws NullPointerException with "null reference" when the fragment has no context,
            // for example before it is attached.
            Objects.requireNonNull(context, "null reference");
            this.fallbackDialog = new AlertDialog.Builder(context).create();
        }
        dialog = this.fallbackDialog;
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String str) {
        super.show(fragmentManager, str);
    }
}
