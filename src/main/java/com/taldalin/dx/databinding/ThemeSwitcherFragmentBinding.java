/*
 * Wraps an already inflated theme switcher view, exposing its root and the radio group of themes.
 * There is no inflate method, so a caller must supply the view to bind.
 */
package com.taldalin.dx.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class ThemeSwitcherFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup themesRadioGroup;

  public ThemeSwitcherFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup themesRadioGroup) {
    this.rootView = rootView;
    this.themesRadioGroup = themesRadioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSwitcherFragmentBinding bind(@NonNull View rootView) {
    // The radio group is the only required child; without it bind throws NullPointerException
    // naming the ID, and a root that is not a LinearLayout fails the cast below.
    int id = R.id.themes_radio_group;
    RadioGroup themesRadioGroup = ViewBindings.findChildViewById(rootView, id);
    if (themesRadioGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ThemeSwitcherFragmentBinding((LinearLayout) rootView, themesRadioGroup);
  }
}
