/*
 * A view binding for the financing widget layout. inflate builds the layout and passes it to bind,
 * which looks up six children by id and wraps them together with the root. The lookups run inside
 * a labeled block, so any missing view breaks out with its id still set, and the error names that
 * resource. Every field is final and assigned once in the constructor.
 */
package app.core;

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
 * Binding of widget_financing_fragment: the financing widget, a header with its expand/collapse button over the short/long rows, with the column captions of either orientation.
 */
public final class WidgetFinancingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View body;

  @NonNull
  public final ImageView expandCollapseBtn;

  @NonNull
  public final View groupHorizontal;

  @NonNull
  public final View groupVertical;

  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView recyclerView;

  public WidgetFinancingFragmentBinding(@NonNull LinearLayout rootView, @NonNull View body, @NonNull ImageView expandCollapseBtn, @NonNull View groupHorizontal, @NonNull View groupVertical, @NonNull View header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.body = body;
    this.expandCollapseBtn = expandCollapseBtn;
    this.groupHorizontal = groupHorizontal;
    this.groupVertical = groupVertical;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static WidgetFinancingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added afterwards, so the returned root is always the
    // inflated layout itself.
    View root = inflater.inflate(R.layout.widget_financing_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFinancingFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. When the block is left by break, that is the
    // view that was not found.
    int id;
    // Each break skips the return at the end of the block and lands on the error below.
    missingId: {
      id = R.id.body;
      // findChildViewById returns null when no descendant of the root has this id.
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.expand_collapse_btn;
      ImageView expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseBtn == null) {
        break missingId;
      }

      id = R.id.group_horizontal;
      View groupHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (groupHorizontal == null) {
        break missingId;
      }

      id = R.id.group_vertical;
      View groupVertical = ViewBindings.findChildViewById(rootView, id);
      if (groupVertical == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a view whose root is one. Any other
      // view throws ClassCastException.
      return new WidgetFinancingFragmentBinding((LinearLayout) rootView, body, expandCollapseBtn, groupHorizontal, groupVertical, header, recyclerView);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
