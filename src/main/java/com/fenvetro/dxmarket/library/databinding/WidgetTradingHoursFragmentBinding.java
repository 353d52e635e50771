/*
 * Holds the trading-hours widget's views: its header, its body, the expand/collapse image and the
 * rows list. inflate builds the layout and bind resolves the four views, wrapping them with the
 * LinearLayout root once all are present.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taldalin.dx.R;

/**
 * Binding of widget_trading_hours_fragment: the trading-hours widget, a header with its expand/collapse button over the rows.
 */
public final class WidgetTradingHoursFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind; the same holds for
   * header.
   */
  @NonNull
  public final View body;

  @NonNull
  public final ImageView expandCollapseBtn;

  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView items;

  public WidgetTradingHoursFragmentBinding(@NonNull LinearLayout rootView, @NonNull View body, @NonNull ImageView expandCollapseBtn, @NonNull View header, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.body = body;
    this.expandCollapseBtn = expandCollapseBtn;
    this.header = header;
    this.items = items;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTradingHoursFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false in the inflater so the new root is returned and passed to bind; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_trading_hours_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTradingHoursFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order is body, expand_collapse_btn, header, items; the first missing view's id stays in
    // id and is reported by name.
    missingId: {
      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.expand_collapse_btn;
      ImageView expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items;
      // The generic lookup is assigned to a RecyclerView, so a view of another class at this id
      // fails with ClassCastException.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      return new WidgetTradingHoursFragmentBinding((LinearLayout) rootView, body, expandCollapseBtn, header, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
