/*
 * Builds the name-editing toolbar view once and wires it in init: it sets the hint and stored
 * name, adds an after-text listener that writes each edit to storage, and makes back run onBack.
 * The host gets the view through customView and an empty title.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar.EditWatchlistNameToolbarView

/**
 * Toolbar whose title is an editable name: the field starts with the stored name, every edit is
 * written back to the storage, and the back button runs onBack.
 */
class EditableToolbar(
    context: Context,
    hint: String,
    private val storage: StringStorage,
    private val onBack: () -> kotlin.Unit
) : Toolbar2 {

    private val toolbarView = EditWatchlistNameToolbarView(context)

    init {
        with(toolbarView.binding) {
            watchlistNameInput.hint = hint
            // The text is set before the listener is added, so filling in the stored name does not
            // echo a write back to storage.
            watchlistNameInput.setText(storage.value)
            watchlistNameInput.doAfterTextChanged { storage.value = it?.toString().orEmpty() }
            backButton.setOnClickListener { onBack() }
        }
    }

    override fun hasCustomView(): Boolean = true

    override fun customView(context: Context): View = toolbarView

    override fun getTitle(): CharSequence = ""

    override fun background(context: Context): Drawable? = ContextCompat.getDrawable(context, R.color.modal_toolbar_bg)

    override fun homeAsUpIndicator(context: Context): Drawable? = null
}
