/*
 * Binds the passcode entry screen's views from a layout root that is already inflated. bind looks
 * up each required child by ID in a fixed order and returns a binding only when all four exist.
 * The first missing view aborts with a NullPointerException that names its resource. The image
 * view must be present for bind to succeed, but no field keeps it.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

public final class PasscodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultIndicationViewImpl indicationView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView forgotPasscodeView;

  public PasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultIndicationViewImpl indicationView, @NonNull TextView titleView,
      @NonNull TextView forgotPasscodeView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.indicationView = indicationView;
    this.titleView = titleView;
    this.forgotPasscodeView = forgotPasscodeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.enter_passcode_indication_view;
      DefaultIndicationViewImpl indicationView = ViewBindings.findChildViewById(rootView, id);
      if (indicationView == null) {
        break missingId;
      }

      id = R.id.enter_passcode_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fogrot_passscode_text;
      TextView forgotPasscodeView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasscodeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PasscodeBinding((ConstraintLayout) rootView, indicationView, titleView, forgotPasscodeView, imageView);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
