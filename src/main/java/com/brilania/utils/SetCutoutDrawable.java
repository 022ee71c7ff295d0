/*
 * Gives a ConstraintLayout an outlined, rounded, transparent-filled background with a cutout
 * matched to a label's bounds. The constructor does all the work: it builds the shape and installs
 * a CutoutDrawable, then adds a label layout listener that moves the cutout on every layout pass.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textview.MaterialTextView;
import com.brilania.R;

public class SetCutoutDrawable {

  private final MaterialTextView label;
  /**
   * Read only once, when the constructor builds the drawable.
   */
  private int strokeColor;
  private final Context context;
  private final ConstraintLayout mainLayoutForBorder;

  public SetCutoutDrawable(
      Context context,
      ConstraintLayout mainLayout,
      MaterialTextView labelTextView,
      int strokeColor) {
    this.context = context;
    this.mainLayoutForBorder = mainLayout;
    this.label = labelTextView;
    this.strokeColor = strokeColor;
    // Runs last, because setDrawable reads every field assigned above.
    setDrawable();
  }

  private void setDrawable() {

    ShapeAppearanceModel cutoutDrawableShape =
        new ShapeAppearanceModel.Builder()
            .setAllCorners(new RoundedCornerTreatment())
            .setAllCornerSizes(
                16)
            .build();

    CutoutDrawable drawable =
        new CutoutDrawable(cutoutDrawableShape);

    drawable.setStroke(4, strokeColor);
    drawable.setFillColor(
        ColorStateList.valueOf(
            context.getResources().getColor(R.color.transparent)));
    mainLayoutForBorder.setBackground(drawable);

    // Keep the border gap aligned with the label's position inside the layout
    label.addOnLayoutChangeListener(
        (view,
            left,
            top,
            right,
            bottom,
            oldLeft,
            oldTop,
            oldRight,
            oldBottom) -> {
          // The label's bounds are relative to its parent, so subtracting the layout's left and
          // top gives layout coordinates when both views share a parent; e.g. label left 40 and
          // layout left 16 put the cutout's left edge at 24.
          drawable.setCutout(
              left - mainLayoutForBorder.getLeft(),
              top - mainLayoutForBorder.getTop(),
              right - mainLayoutForBorder.getLeft(),
              bottom - mainLayoutForBorder.getTop());
        });
  }
}
