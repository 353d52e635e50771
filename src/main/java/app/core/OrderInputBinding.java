/*
 * View binding that keeps typed references to the views of an order input layout, rooted at a
 * ConstraintLayout. getRoot hands back that root for attaching to a parent.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;

public final class OrderInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final FrameEditTextWithInfo priceInput;

    @NonNull
    public final FrameEditTextWithInfo quantityInput;

    @NonNull
    public final TextView titleText;

    /**
     * Ten views are passed in but seven are stored: the first edit text becomes priceInput, the
     * second quantityInput, the first Button confirmButton and the second (named linearLayout)
     * cancelButton. The two RelativeLayouts and the final View are not kept.
     */
    public OrderInputBinding(@NonNull ConstraintLayout rootView, @NonNull FrameEditTextWithInfo editText,
            @NonNull FrameEditTextWithInfo editText1, @NonNull TextView textView, @NonNull Button button,
            @NonNull RelativeLayout textView1, @NonNull Button linearLayout, @NonNull TextView textView2,
            @NonNull RelativeLayout button1, @NonNull View linearLayout1) {
        this.rootView = rootView;
        this.priceInput = editText;
        this.quantityInput = editText1;
        this.titleText = textView;
        this.confirmButton = button;
        this.cancelButton = linearLayout;
        this.hintText = textView2;
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
