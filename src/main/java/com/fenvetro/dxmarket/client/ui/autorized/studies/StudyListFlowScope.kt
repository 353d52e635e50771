package com.fenvetro.dxmarket.client.ui.autorized.studies

import app.core.ChartDataProvider
import app.core.ChartStudyState
import app.core.ContextProvider
import app.core.StudiesController
import app.core.StudyCollection
import app.core.getAuthorizedScope
import app.core.SettingsProvider2
import app.core.StudyListModel
import app.core.StudyParameterUpdater
import app.core.ValueHolder
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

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

    /** The app-wide preferences, from the authorized scope the context belongs to. */
    val applicationPreferences: ApplicationPreferences
        get() = context.getAuthorizedScope().settings2

    /** The chart's studies the list screens show and change. */
    val rr: ChartStudyState
        get() = chartDataHolder

    /** Where the list screens ask for the next screen of the flow. */
    val flowRepository: StudiesController
        get() = model

    /** The chart state whose edited study the settings screen changes. */
    val studySettings: ChartStudyState
        get() = chartDataHolder

    /** The chart's studies, from which the settings screen removes the edited one. */
    val studyProfiles: StudyCollection
        get() = chartDataHolder.chartParams.seriesSelector

    /** Where the settings screen asks for the palette and range dialogs. */
    val rm: StudiesController
        get() = model

    data class InitialData(val hasClient: ValueHolder,
                           val hasUserPreferencesModel: SettingsProvider2,
                           val hasContext: ContextProvider,
                           val chartDataHolder: ChartStudyState)
}
