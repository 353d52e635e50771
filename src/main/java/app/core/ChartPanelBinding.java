/*
 * Holds references to eight views of a chart panel layout: the root LinearLayout, four cards, a
 * title and two icons. getRoot returns the root, and every reference is fixed at construction.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;

public final class ChartPanelBinding implements ViewBinding {
  /**
   * The view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final CardView fourthCard;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Each argument is stored as given, with no null checks.
   */
  public ChartPanelBinding(@NonNull LinearLayout rootView, @NonNull ChartView chart,
      @NonNull LinearLayout chartLayout, @NonNull CardView firstCard, @NonNull TextView title,
      @NonNull CardView secondCard, @NonNull ImageView firstIcon, @NonNull CardView thirdCard,
      @NonNull ImageView thirdIcon, @NonNull CardView fourthCard,
      @NonNull ImageView secondIcon, @NonNull LinearLayout cardLayout,
      @NonNull LinearLayout iconLayout) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.title = title;
    this.secondCard = secondCard;
    this.firstIcon = firstIcon;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
