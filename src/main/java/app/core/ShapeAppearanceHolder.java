package app.core;

import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.annotation.NonNull;

/**
 * Interface for views that expose a shape model.
 */
public interface ShapeAppearanceHolder {
  /** Sets the shape model to be used on the view. */
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);

  /** Returns the current shape model of the view. */
  @NonNull
  ShapeAppearanceModel getShapeAppearanceModel();
}
