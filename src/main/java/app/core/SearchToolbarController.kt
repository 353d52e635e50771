/*
 * Builds a search toolbar around an inflated search field and clear button. Text typed into the
 * field is pushed to ex on every change, and the clear button shows only while the text is not
 * blank. setQuery writes an outside query back into the field. The Toolbar2 overrides supply the
 * custom view, an empty title, no home indicator and the modal background color.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarSearchBinding

class SearchToolbarController(context: Context, hint: String, ex: TextHolder2) : Toolbar2 {

    /**
     * The binding comes from a new SearchToolbarView; its root is what customView returns.
     */
    private val toolbarBinding: ToolbarSearchBinding = SearchToolbarView(context).binding
    val searchEditText = toolbarBinding.searchField
    private val clearButton = toolbarBinding.clearButton


    init {
        searchEditText.apply {
            this.hint = hint
            onFocusChangeListener = SearchFocusListener(context)
            addTextChangedListener(object : TextWatcher {


                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

                // A null Editable skips the push to ex; text of only spaces still gets pushed but
                // hides the clear button.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { ex.setValue(it.toString()) }
                    clearButton.visibility = if (s != null && s.isNotBlank()) View.VISIBLE else View.GONE
                }
            })
        }

        // The clear button is handed ex, not the field itself.
        clearButton.setOnClickListener(ClearClickListener(ex))
    }

    fun setQuery(lastQuery: String) {
        val query = searchEditText.text.toString()
        // Skipping equal text avoids setText, which would fire afterTextChanged and push the same
        // value back to ex.
        if (query != lastQuery) searchEditText.setText(lastQuery)
    }

    override fun hasCustomView(): Boolean = true
    override fun customView(context: Context): View = toolbarBinding.root
    val isFocusable: Boolean get() = true
    override fun getTitle(): CharSequence = ""
    /**
     * A color resource is loaded as a drawable for the background.
     */
    override fun background(context: Context): Drawable? = ContextCompat.getDrawable(context, R.color.modal_toolbar_bg)
    fun shouldShowBack(): Boolean = false
    override fun homeAsUpIndicator(context: Context): Drawable? = null
    fun getActionIcon(context: Context): Drawable? = null
    val isSearchEnabled: Boolean get() = true


}
