package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;
import com.taldalin.dx.R;

/**
 * Binding of chart: the chart with its loading indicator and no-data text, and the period,
 * portfolio and studies buttons over its top end.
 */
public final class ChartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ChartView chart;

  @NonNull
  public final ImageView chartPeriodButton;

  @NonNull
  public final FrameLayout chartPortfolioButton;

  @NonNull
  public final ImageView chartPortfolioValue;

  @NonNull
  public final ImageView chartStudiesValue;

  @NonNull
  public final ProgressBar indication;

  @NonNull
  public final TextView noData;

  public ChartBinding(@NonNull FrameLayout rootView, @NonNull ChartView chart, @NonNull ImageView chartPeriodButton,
      @NonNull FrameLayout chartPortfolioButton, @NonNull ImageView chartPortfolioValue,
      @NonNull ImageView chartStudiesValue, @NonNull ProgressBar indication, @NonNull TextView noData) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartPeriodButton = chartPeriodButton;
    this.chartPortfolioButton = chartPortfolioButton;
    this.chartPortfolioValue = chartPortfolioValue;
    this.chartStudiesValue = chartStudiesValue;
    this.indication = indication;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      ChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_period_button;
      ImageView chartPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodButton == null) {
        break missingId;
      }

      id = R.id.chart_portfolio_button;
      FrameLayout chartPortfolioButton = ViewBindings.findChildViewById(rootView, id);
      if (chartPortfolioButton == null) {
        break missingId;
      }

      id = R.id.chart_portfolio_value;
      ImageView chartPortfolioValue = ViewBindings.findChildViewById(rootView, id);
      if (chartPortfolioValue == null) {
        break missingId;
      }

      id = R.id.chart_studies_value;
      ImageView chartStudiesValue = ViewBindings.findChildViewById(rootView, id);
      if (chartStudiesValue == null) {
        break missingId;
      }

      id = R.id.indication;
      ProgressBar indication = ViewBindings.findChildViewById(rootView, id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      return new ChartBinding((FrameLayout) rootView, chart, chartPeriodButton, chartPortfolioButton,
          chartPortfolioValue, chartStudiesValue, indication, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
