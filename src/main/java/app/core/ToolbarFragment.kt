/*
 * Builds a toolbar once the view exists, wires its buttons to an optional EventsScreenContract
 * presenter and feeds the presenter's state to an ActionConsumer on the main thread. With no
 * presenter nothing is wired and the toolbar is never built.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class ToolbarFragment(
    @LayoutRes layoutResId: Int,
    private val presenter: EventsScreenContract?
) : Fragment(layoutResId) {

    /**
     * Set only in onViewCreated and only when there is a presenter; reading it earlier, or with a
     * null presenter, throws.
     */
    lateinit var toolbar: PortfolioToolbarPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside apply the presenter is the receiver, so the click lambdas call the private
        // extensions on it.
        presenter?.apply {
            toolbar = PortfolioToolbarPresenter(requireContext())
            // Subscribed against viewLifecycleOwner, so disposal follows the view's lifecycle
            // rather than the fragment's.
            state.observeOn(AndroidSchedulers.mainThread()).subscribe(ActionConsumer(this@ToolbarFragment)).disposeOnDestroy(
                viewLifecycleOwner.lifecycle
            )
            // View.NO_ID (-1) matches neither button id, so tapping the account view reaches the
            // refresh branch of setPageType.
            toolbar.selectedAccountView.setOnClickListener { setPageType(View.NO_ID) }
            toolbar.singleButton.setOnClickListener { setPageType(R.id.singlePageButton) }
            toolbar.aggregateButton.setOnClickListener { setPageType(R.id.aggregatePageButton) }
            toolbar.collapseButton.setOnClickListener { setIsCollapsed(true) }
            toolbar.expandCollapseButton.setOnClickListener { setIsCollapsed(false) }
            setToolbarConfiguration(toolbar)
        }
    }

    /**
     * The single button shows the regular (dismissed) view mode, the aggregate button the net
     * (retry) one; any other id refreshes the selected account.
     */
    private fun EventsScreenContract.setPageType(id: Int) = when (id) {
        R.id.singlePageButton -> closeViewMode()
        R.id.aggregatePageButton -> refreshViewMode()
        else -> refreshSelectedAccount()
    }

    private fun EventsScreenContract.setIsCollapsed(collapsed: Boolean) =
        if (collapsed) collapseCurrentSection() else expandCurrentSection()

    companion object {
        const val NO_ID: Int = 0
    }
}
