/*
 * Abstract base that joins a fragment factory over four fragment types with the four-fragment
 * pager contract.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class FourFragmentAdapter<F1, F2, F3, F4> : FactoryFragment<MultiFragmentFactory<F1, F2, F3, F4>>(), FourFragmentPager<F1, F2, F3, F4> where F1 : Fragment, F2 : Fragment, F3 : Fragment, F4 : Fragment
