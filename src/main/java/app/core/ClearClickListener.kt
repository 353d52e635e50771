/*
 * Any click clears the shared query; the clicked view itself is ignored.
 */
package app.core

import android.view.View

/**
 * The search field's clear button: empties the query held by [query]; the field follows the query.
 */
class ClearClickListener(private val query: TextHolder2) : View.OnClickListener {

    override fun onClick(view: View) {
        query.clear()
    }
}
