/*
 * A radio button that can tint its button with colors taken from the theme. The constructor wraps
 * the context in the radio button theme overlay, applies any buttonTint attribute and reads the
 * useMaterialThemeColors flag. When the flag is on and no tint is set, onAttachedToWindow applies
 * the theme tint. setUseMaterialThemeColors turns that tint on or off, and the tint list is built
 * once and kept in materialTintList.
 */
package app.core;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.taldalin.dx.R;

/**
 * A radio button that can tint itself with the theme's colors.
 */
public class ThemedRadioButton extends AppCompatRadioButton {

	/**
	 * Built on the first call to getMaterialThemeColorsTintList and reused after that; nothing in
	 * this class rebuilds it.
	 */
	@Nullable
	public ColorStateList materialTintList;

	/**
	 * Read from the useMaterialThemeColors attribute, false when absent.
	 */
	public boolean useMaterialThemeColors;
	/**
	 * State sets in the same order as the colors built in getMaterialThemeColorsTintList: enabled
	 * and checked, enabled and unchecked, disabled and checked, disabled and unchecked; a minus
	 * sign means the state must be absent.
	 */
	public static final int[][] tintStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

	public ThemedRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(
				// Ensure we are using the correctly-themed context rather than the context that was
				// passed in.
				MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
						R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
				attrs,
				R.attr.radioButtonStyle);

		// getContext returns the wrapped context passed to super, so the attributes are resolved
		// against the theme overlay and not the caller's context.
		Context context2 = getContext();

		TypedArray a =
				ThemeEnforcement.obtainStyledAttributes(
						context2,
						attrs,
						R.styleable.MaterialRadioButton,
						R.attr.radioButtonStyle,
						R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

		// A tint is set only when the attribute is present.
		if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, a, R.styleable.MaterialRadioButton_buttonTint));

		this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
		// Recycled after the last attribute has been read; the TypedArray must not be used after
		// this.
		a.recycle();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A tint that is already set, whether from buttonTint or an earlier call, is kept; the
		// theme tint is applied only when there is none.
		if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
			this.setUseMaterialThemeColors(true);
		}
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		if (this.materialTintList == null) {
			int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
			int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
			int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
			// Enabled and checked uses colorControlActivated at full opacity over colorSurface;
			// enabled and unchecked uses colorOnSurface at 0.54; both disabled states use
			// colorOnSurface at 0.38.
			this.materialTintList = new ColorStateList(tintStates, new int[]{MaterialColors.layer(colorSurface, colorControlActivated, 1.0f), MaterialColors.layer(colorSurface, colorOnSurface, 0.54f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)});
		}
		return materialTintList;
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
		} else {
			// Turning the flag off clears the button tint entirely, including one that came from
			// buttonTint.
			CompoundButtonCompat.setButtonTintList(this, null);
		}

	}
}
