/*
 * View binding for a form screen with a title, subtitle, input field and error text inside a
 * content layout. It only stores six views already found by its caller and hands back the outer
 * ConstraintLayout as the root. The constructor takes them in a different order from the fields:
 * root, title, content layout, subtitle, input field, error view. Swapping two arguments of the
 * same type still compiles and binds the wrong view.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public FormLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
                             @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2,
                             @NonNull EditText editText,
                             @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.titleView = textView;
        this.contentLayout = constraintLayout2;
        this.subtitleView = textView2;
        this.inputField = editText;
        this.errorView = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
