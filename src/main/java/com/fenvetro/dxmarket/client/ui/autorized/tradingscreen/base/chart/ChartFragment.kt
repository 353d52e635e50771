/*
 * Shows a chart whose data, study state and toolbar flags all come from the ChartExchange passed
 * in. When the view is created, it first wires a ChartViewHolder to the exchange's series, study
 * state and portfolio data. It then subscribes to study, portfolio and instrument updates to
 * refresh the toolbar icons, and sends toolbar taps to the exchange's switch methods. Each
 * subscription is handed to disposeOnDestroyOwner with the view lifecycle owner.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ChartExchange
import app.core.ChartModel
import app.core.ChartRangeModel
import app.core.OnceDisposable
import app.core.getAuthorizedScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroyOwner
import com.fenvetro.dxmarket.client.ui.quote.details.ChartViewHolder
import com.fenvetro.dxmarket.library.databinding.ChartBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ChartFragment(private val exchange: ChartExchange) : Fragment(R.layout.chart) {
    private val binding by viewBinding(ChartBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hookChartHolder(ChartViewHolder(binding.root))
        // The emitted value is ignored; the update method re-reads the exchange flag. observeOn
        // moves the work to the main thread because it changes a view.
        exchange.studyFlow().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                updateStudyButton()
            }
        ).disposeOnDestroyOwner(viewLifecycleOwner)

        exchange.portfolioFlow().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                updatePortfolioButton()
            }
        ).disposeOnDestroyOwner(viewLifecycleOwner)

        // Instrument changes refresh the studies icon too, because isStudyEnabled can depend on
        // the current instrument as well as on the study flow.
        exchange.instrumentFlow().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                updateStudyButton()
            }
        ).disposeOnDestroyOwner(viewLifecycleOwner)

        binding.apply {
            chart.setOnClickListener {
                exchange.switchToTradingDropDown()
            }
            chartPeriodButton.setOnClickListener {
                exchange.switchToPeriodDropDown()
            }
            chartPortfolioValue.setOnClickListener {
                exchange.switchToTradesView()
            }
            chartPortfolioButton.setOnClickListener {
                exchange.switchToPortfolioView()
            }
        }
    }

    /**
     * The order of assignments matters: chartRenderer is built from chartDataHolder.chartParams
     * and chartHelper, so both must be set before it.
     */
    private fun hookChartHolder(holder: ChartViewHolder) {
        val disposableBag = CompositeDisposable()
        holder.chartHelper = exchange.priceSeries()
        holder.chartDataHolder = exchange.chartStudyState()
        holder.chartRenderer = ChartModel(
            holder.chartDataHolder.chartParams,
            holder.chartHelper,
            exchange.chartProfileSet()
        )
        // portfolioData is fetched once, and the same object serves as the range model's extra
        // series and as the source for the portfolio helper.
        val portfolioData = exchange.portfolioData()
        with(holder.chartView) {
            series = holder.chartHelper
            layout = ChartRangeModel(holder.chartHelper).also {
                it.extraSeries = portfolioData
            }
            portfolioHelper = app.services.chartServices.createPortfolioHelper(portfolioData)
        }
        // These run only after the chart view has its series, layout and portfolio helper.
        holder.updateVisibility()
        holder.applyChartParams()

        // Theme and study emissions both go to onStateUpdatedEvent. Unlike the toolbar
        // subscriptions, these are not moved to the main thread.
        disposableBag.add(
            Observable.merge(
                holder.context.getAuthorizedScope().themeInteractor.observeTheme(),
                exchange.studyFlow()
            ).subscribe(holder::onStateUpdatedEvent)
        )
        disposableBag.add(exchange.chartFlow().subscribe(holder::update))
        // The holder listens to the dispatcher directly. The OnceDisposable below removes it, so
        // disposing the bag also detaches this listener.
        holder.chartDataHolder.dispatcher.addListener(holder)
        disposableBag.add(OnceDisposable {
            holder.chartDataHolder.dispatcher.removeListener(holder)
        })
        // All holder subscriptions and the listener removal end together with the view lifecycle
        // owner.
        disposableBag.disposeOnDestroyOwner(viewLifecycleOwner)
    }

    private fun updateStudyButton() {
        if (exchange.isStudyEnabled()) {
            binding.chartStudiesValue.setImageResource(R.drawable.chart_studies)
        } else {
            binding.chartStudiesValue.setImageResource(R.drawable.chart_studies_disable)
        }
    }

    private fun updatePortfolioButton() {
        if (exchange.isPortfolioEnabled()) {
            binding.chartPortfolioValue.setImageResource(R.drawable.chart_portfolio)
        } else {
            binding.chartPortfolioValue.setImageResource(R.drawable.chart_portfolio_disable)
        }
    }
}
