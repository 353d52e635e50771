/*
 * Holds the parts of one editor input, all fixed at construction. inputViews is a fixed-size list
 * backed by the array passed in.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * One input of an order editor: its edit text, the view that shows its info, and the name its
 * validation notifications are keyed by.
 */
public class EditorField {
    public final String name;
    public final EditText editText;
    public final View infoView;
    public final List<View> inputViews;

    public EditorField(String name, EditText editText, View view, View[] inputTypes) {
        // Adding the identity hash keeps two instances with the same name apart.
        this.name = name + this.hashCode();
        this.editText = editText;
        this.infoView = view;
        this.inputViews = Arrays.asList(inputTypes);
    }
}
