/*
 * Wraps a menu row whose root view is the button, with no child lookups.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of menu_fragment_item: the row is the button itself.
 */
public final class MenuFragmentItemBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public MenuFragmentItemBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentItemBinding bind(@NonNull View rootView) {
    // Fails with the parameter name when given null. A root that is not a Button throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MenuFragmentItemBinding((Button) rootView);
  }
}
