/*
 * Base pager that creates its fragments through a factory for five fragment types.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class FiveFragmentPager<F1: Fragment, F2: Fragment, F3: Fragment, F4: Fragment, F5: Fragment> :
    FactoryFragment<MultiFragmentFactory2<F1, F2, F3, F4, F5>>(),
    FragmentPagerHost<F1, F2, F3, F4, F5>
