/*
 * Recolors one FrameEditTextWithInfo on focus events; the view and focus flag passed in are
 * ignored, so gaining and losing focus have the same effect.
 */
package app.core;

import android.view.View;

import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;

/**
 * Refreshes the field whenever its focus changes.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {

    public final FrameEditTextWithInfo editText;

    public EditTextFocusListener(FrameEditTextWithInfo editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText.refreshColors();
    }

}
