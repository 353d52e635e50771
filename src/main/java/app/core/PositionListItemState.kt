package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * Созданных позиций по данному инструменту
 * @param instrumentSymbol - Символьное обозначение инструмента
 * @param takeProfitValue - строка TakeProfit или null
 * @param stopLossValue - строка с StopLoss или null
 * @param averagePrice - строка со Средней ценой позиции
 * @param accountId - Id аккаунта
 * @param accountCode - Код аккаунта
 * @param positionCode - Код позиции
 * @param positionSide - Сторона позиции
 * @param positionSize - Строка с размером позиции
 * @param positionOpenPL - Строка открытый P/L
 * @param iconState - Состояние иконки позиции
 */
data class PositionListItemState(
    val instrumentSymbol: String,
    val takeProfitValue: CharSequence?,
    val stopLossValue: CharSequence?,
    val averagePrice: CharSequence,
    val accountId: Int,
    val accountCode: String,
    val positionCode: String,
    val positionSide: ViewSide,
    val positionSize: CharSequence,
    val positionOpenPL: SideText,
    val iconState: IconState,
    val positionData: PositionData,
    val closeAvailable: Boolean
)
