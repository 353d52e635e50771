/*
 * View binding for a card details screen. It holds the root ConstraintLayout, the close and
 * secondary buttons, the card content, chart header, indication view, two content block lists,
 * several text views and a nested InnerContentBinding, all passed in by whoever inflated the
 * layout. The constructor only stores references, and getRoot() exposes the root view.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import com.taldalin.dx.databinding.InnerContentBinding;

public final class CardDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final CardContentView cardContent;

  @NonNull
  public final DetailsChartHeader chartHeader;

  @NonNull
  public final DefaultIndicationViewImpl indicationView;

  @NonNull
  public final InnerContentBinding innerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final DynamicContentBlocksView topBlocks;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final DynamicContentBlocksView bottomBlocks;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * Takes seventeen views but keeps fourteen; the cardHeader, subtitleText and headerSection
   * arguments are not stored.
   */
  public CardDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cardHeader,
      @NonNull Button closeButton, @NonNull CardContentView cardContent,
      @NonNull DetailsChartHeader chartHeader, @NonNull DefaultIndicationViewImpl indicationView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Button secondaryButton,
      @NonNull DynamicContentBlocksView topBlocks, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull DynamicContentBlocksView bottomBlocks,
      @NonNull TextView balanceLabel, @NonNull TextView balanceValue,
      @NonNull NestedScrollView headerSection, @NonNull InnerContentBinding innerBinding) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cardContent = cardContent;
    this.chartHeader = chartHeader;
    this.indicationView = indicationView;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.topBlocks = topBlocks;
    this.valueText = valueText;
    // Field names and argument names differ from here on: subtitleText holds the captionText
    // argument, captionText holds balanceLabel and footerText holds balanceValue, so wire views by
    // these assignments rather than by name.
    this.subtitleText = captionText;
    this.bottomBlocks = bottomBlocks;
    this.captionText = balanceLabel;
    this.footerText = balanceValue;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
