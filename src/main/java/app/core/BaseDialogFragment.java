package app.core;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseDialogFragment extends DialogFragment {
  public final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();
  public final WeakListenerList helper = new WeakListenerList();

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);

    // Cancel also notifies the dismiss listeners, so they run on cancel as well as on dismiss.
    for(DialogInterface.OnDismissListener listener : this.dismissListeners) {
      listener.onDismiss(dialogInterface);
    }

  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);

    for(DialogInterface.OnDismissListener listener : this.dismissListeners) {
      listener.onDismiss(dialogInterface);
    }

  }


}
