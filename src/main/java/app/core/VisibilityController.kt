package app.core

import com.fenvetro.dxmarket.client.extensions.Visibility

/**
 * Changes go through setVisibility, which returns a Request, while visibility holds the current
 * value.
 */
interface VisibilityController {

    val state: StateFlow<*>
    val visibility: StateFlow<Visibility>
    fun setVisibility(value: VisibilityAction): Request
}
