/*
 * Holds the views of a passcode layout: a ConstraintLayout root, a title TextView and a
 * PasscodeProgressView, all given to the constructor. getRoot returns the layout so the class
 * meets ViewBinding.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.passcode.general.PasscodeProgressView;

public final class PasscodeViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final PasscodeProgressView progressView;

    public PasscodeViewBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull PasscodeProgressView progressView) {
        this.root = root;
        this.title = title;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
