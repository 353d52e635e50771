/*
 * Ties the inflated trading-hours row layout to typed view references. inflate builds the view
 * tree detached and hands it to bind. bind looks up the title and value text views by id and wraps
 * them together with the root. Only bind checks the ids; the public constructor takes its
 * arguments as given. A layout that lacks either view fails inside bind with that id's resource
 * name, not later at first use.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

/**
 * Binding of widget_trading_hours_item_horizontal: one trading-hours row, days and hours.
 */
public final class WidgetTradingHoursItemHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hoursTitle;

  @NonNull
  public final TextView hoursValue;

  public WidgetTradingHoursItemHorizontalBinding(@NonNull LinearLayout rootView, @NonNull TextView hoursTitle,
      @NonNull TextView hoursValue) {
    this.rootView = rootView;
    this.hoursTitle = hoursTitle;
    this.hoursValue = hoursValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTradingHoursItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the root view is what gets returned; it is attached by
    // hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_trading_hours_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTradingHoursItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that was
    // missing, e.g. hours_value when the title was found but the value was not.
    missingId: {
      id = R.id.hours_title;
      TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      id = R.id.hours_value;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new WidgetTradingHoursItemHorizontalBinding((LinearLayout) rootView, hoursTitle, hoursValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
