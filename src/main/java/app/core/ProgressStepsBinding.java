/*
 * Binds the four step indicator images of a progress strip from a layout root that is already
 * inflated. bind finds steps 1 to 4 in that order and builds the binding only when all of them
 * exist. The first missing step ends the search with a NullPointerException that names its
 * resource. The root must be a LinearLayout for the final cast to succeed.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class ProgressStepsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView progressStep1;

  @NonNull
  public final ImageView progressStep2;

  @NonNull
  public final ImageView progressStep3;

  @NonNull
  public final ImageView progressStep4;

  public ProgressStepsBinding(@NonNull LinearLayout rootView, @NonNull ImageView progressStep1,
      @NonNull ImageView progressStep2, @NonNull ImageView progressStep3,
      @NonNull ImageView progressStep4) {
    this.rootView = rootView;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepsBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so the error after a break reports the step that was absent.
    // For example, a missing step 3 names progress_step_3 even though steps 1 and 2 were found.
    int id;
    missingId: {
      id = R.id.progress_step_1;
      ImageView progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progress_step_2;
      ImageView progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.progress_step_3;
      ImageView progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) {
        break missingId;
      }

      id = R.id.progress_step_4;
      ImageView progressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep4 == null) {
        break missingId;
      }

      return new ProgressStepsBinding((LinearLayout) rootView, progressStep1, progressStep2,
          progressStep3, progressStep4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
