package app.core

/**
 * The order details flow's shared holder; its listeners hear of changes through the base
 * dispatcher.
 */
class OrderDetailsDataHolder(app: App) : DataHolderBase(app)
