package app.core

/**
 * The order editor model of a position close: its state stream, quantity hint and check (the
 * close screen's exchange takes it as a [SearchInputContract]).
 */
typealias PositionCloseOrderEditorModel = SearchInputContract
