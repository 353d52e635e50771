/*
 * View binding for a financing row that looks up its five text views by id once and exposes them
 * as fields. bind() walks the ids in a fixed order and, at the first one not found, stops and
 * throws with that id's resource name; otherwise it builds the binding around the root.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

/**
 * Binding of widget_financing_horizontal_item: a day range with its short and long financing values,
 * each with its own minus-sign view.
 */
public final class HorizontalFinancingItemBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView valueShort;

  @NonNull
  public final TextView minusShort;

  @NonNull
  public final TextView valueLong;

  @NonNull
  public final TextView minusLong;

  public HorizontalFinancingItemBinding(@NonNull ViewGroup rootView, @NonNull TextView itemTitle,
      @NonNull TextView valueShort, @NonNull TextView minusShort, @NonNull TextView valueLong,
      @NonNull TextView minusLong) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.valueShort = valueShort;
    this.minusShort = minusShort;
    this.valueLong = valueLong;
    this.minusLong = minusLong;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalFinancingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break it still holds the id that failed;
    // when both value views are missing, the error names value_short, the earlier one.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.value_short;
      TextView valueShort = ViewBindings.findChildViewById(rootView, id);
      if (valueShort == null) {
        break missingId;
      }

      id = R.id.minus_short;
      TextView minusShort = ViewBindings.findChildViewById(rootView, id);
      if (minusShort == null) {
        break missingId;
      }

      id = R.id.value_long;
      TextView valueLong = ViewBindings.findChildViewById(rootView, id);
      if (valueLong == null) {
        break missingId;
      }

      id = R.id.minus_long;
      TextView minusLong = ViewBindings.findChildViewById(rootView, id);
      if (minusLong == null) {
        break missingId;
      }

      // The root itself must be a ViewGroup, or this cast throws.
      return new HorizontalFinancingItemBinding((ViewGroup) rootView, itemTitle, valueShort, minusShort,
          valueLong, minusLong);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
