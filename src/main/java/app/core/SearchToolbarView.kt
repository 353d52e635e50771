/*
 * A LinearLayout that inflates the search toolbar layout into itself and exposes its binding. In
 * the layout editor the binding is made directly; at run time it is bound lazily.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarSearchBinding

/**
 * Toolbar dedicated to use with search view.
 */
internal class SearchToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, null, defStyle) {

    /**
     * This block runs before the binding initializer below, so the children already exist when
     * edit mode calls bind(this).
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.toolbar_search,
            this,
            true
        )
    }

    private val bindingDelegate: ViewBindingProvider<SearchToolbarView, ToolbarSearchBinding> =
        if (isInEditMode) {
            ViewBindingDelegate(ToolbarSearchBinding.bind(this))
        } else {
            // At run time the binding is made on first access and then cached, with
            // emptyVbCallback() passed as the destroy callback.
            ViewBindingProperty(emptyVbCallback(), viewBinder = ToolbarSearchBinding::bind)
        }

    /**
     * Access toolbar views.
     */
    val binding: ToolbarSearchBinding by bindingDelegate
}
