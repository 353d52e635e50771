package app.core

import com.fenvetro.dxmarket.client.extensions.Visibility
import io.reactivex.Observable

/**
 * Changes go through setVisibility, which returns a Request, while visibility holds the current
 * value.
 */
interface VisibilityController {

    val state: Observable<*>
    val visibility: Observable<Visibility>
    fun setVisibility(value: VisibilityAction): Request
}
