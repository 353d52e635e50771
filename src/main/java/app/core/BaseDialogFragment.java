/*
 * Base dialog fragment that lets other code register dismiss callbacks in a public list. After the
 * framework's own dismiss handling, each registered listener receives the same DialogInterface, in
 * list order.
 */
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
    // A cancelled dialog is dismissed too, so onDismiss notifies the dismiss listeners once.
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);

    // This runs after super.onDismiss. The list is iterated directly, so a listener that adds or
    // removes entries during this loop would typically cause a ConcurrentModificationException.
    for(DialogInterface.OnDismissListener listener : this.dismissListeners) {
      listener.onDismiss(dialogInterface);
    }

  }


}
