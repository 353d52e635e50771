/*
 * Builds the error message for a fragment that is not allowed inside a composite parent, listing
 * each allowed child class by its simple name.
 */
package com.fenvetro.dxmarket.client.ui.architecture.composition

import androidx.fragment.app.Fragment

class IllegalFragmentInstantiateException(
    fragmentName: String?,
    parentClass: Class<*>,
    vararg allowedFragments: Class<out Fragment>
) : IllegalArgumentException(
    "Fragment: $fragmentName - shouldn't be presented in composite fragment ${parentClass.simpleName}. " +
            "Allowed children are: ${buildString { allowedFragments.forEach { append("  ${it.simpleName},") } }}"
)
