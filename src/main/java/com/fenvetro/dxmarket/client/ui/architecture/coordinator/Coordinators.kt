package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.fragment.app.Fragment
import app.core.FactoryFragment
import app.core.FragmentPairSource
import app.core.TypedFragmentFactory

/**
 * Base for a flow host that serves two fragment types through its own factory.
 */
abstract class Coordinator<F1 : Fragment, F2 : Fragment> :
    FactoryFragment<TypedFragmentFactory<F1, F2>>(),
    FragmentPairSource<F1, F2>
