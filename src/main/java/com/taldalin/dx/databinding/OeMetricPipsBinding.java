/*
 * Holds the label and pips value views of oe_metric_pips; the single inflate method creates the
 * layout without a parent and looks up both views at once.
 */
package com.taldalin.dx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * Binding of oe_metric_pips: a metric's label and its value shown with pips.
 */
public final class OeMetricPipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView metricLabel;

  @NonNull
  public final PipsTextView metricValue;

  public OeMetricPipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView metricLabel,
      @NonNull PipsTextView metricValue) {
    this.rootView = rootView;
    this.metricLabel = metricLabel;
    this.metricValue = metricValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OeMetricPipsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.oe_metric_pips, null, false);
    // id is reassigned before each lookup, so the exception names whichever of the two views was
    // first found missing; if both exist, the root is cast to ConstraintLayout.
    int id = R.id.metric_label;
    TextView metricLabel = ViewBindings.findChildViewById(root, id);
    if (metricLabel != null) {
      id = R.id.metric_value;
      PipsTextView metricValue = ViewBindings.findChildViewById(root, id);
      if (metricValue != null) {
        return new OeMetricPipsBinding((ConstraintLayout) root, metricLabel, metricValue);
      }
    }
    // Reached only when a lookup returned null; the resource name comes from the root's Resources.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
