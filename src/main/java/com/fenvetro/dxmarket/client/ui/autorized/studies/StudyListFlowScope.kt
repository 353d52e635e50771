package com.fenvetro.dxmarket.client.ui.autorized.studies

import app.core.ChartDataProvider
import app.core.ChartStudyState
import app.core.ContextProvider
import app.core.SettingsProvider2
import app.core.StudyListModel
import app.core.StudyParameterUpdater
import app.core.ValueHolder

/**
 * The client, context and settings calls are forwarded to the objects passed in, so this scope
 * keeps no copies of them.
 */
class StudyListFlowScope(initialData: InitialData) :
        ValueHolder by initialData.hasClient,
        ContextProvider by initialData.hasContext,
        SettingsProvider2 by initialData.hasUserPreferencesModel {

    /**
     * Lazy, so the controller is built once on first access and stays the same for the scope's
     * life.
     */
    val model: StudyListModel by lazy { StudyListModel() }
    private val chartDataHolder = initialData.chartDataHolder

    /**
     * Both exchanges share one chart state, so a change made through one is read by the other.
     */
    val paletteConfirmationExchange by lazy { ChartDataProvider(chartDataHolder) }
    val rangeSelectorExchange by lazy { StudyParameterUpdater(chartDataHolder) }

    data class InitialData(val hasClient: ValueHolder,
                           val hasUserPreferencesModel: SettingsProvider2,
                           val hasContext: ContextProvider,
                           val chartDataHolder: ChartStudyState)
}
