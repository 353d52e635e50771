/*
 * Gives typed access to the portfolio screen's pager, tab strip and single-tab header. inflate
 * builds the tree from its layout and passes the root to bind, which resolves four views in a
 * fixed order. bind throws on the first missing view and otherwise wraps them, with the root cast
 * to LinearLayout. Both the tab strip and the single-tab frame are required, so the layout must
 * carry both.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.taldalin.dx.R;

/**
 * Binding of fragment_portfolio_slide_pager: the tab strip, the single-tab title and the pager.
 */
public final class FragmentPortfolioSlidePagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Frame of the single-tab header; portfolioSingleTabTitle is a separate required view found
   * under the same root.
   */
  @NonNull
  public final FrameLayout portfolioSingleTab;

  @NonNull
  public final TextView portfolioSingleTabTitle;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentPortfolioSlidePagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull FrameLayout portfolioSingleTab, @NonNull TextView portfolioSingleTabTitle, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.portfolioSingleTab = portfolioSingleTab;
    this.portfolioSingleTabTitle = portfolioSingleTabTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioSlidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioSlidePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets attach false, so it returns the new root; when attachToParent is
    // true the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_portfolio_slide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioSlidePagerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run pager, portfolio_single_tab, portfolio_single_tab_title, tab_layout; id
    // keeps the last id tried, so the exception names the first one absent.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.portfolio_single_tab;
      FrameLayout portfolioSingleTab = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSingleTab == null) {
        break missingId;
      }

      id = R.id.portfolio_single_tab_title;
      TextView portfolioSingleTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSingleTabTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentPortfolioSlidePagerBinding((LinearLayout) rootView, pager, portfolioSingleTab,
          portfolioSingleTabTitle, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
