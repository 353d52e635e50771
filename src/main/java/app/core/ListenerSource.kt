/*
 * Interface that fixes ItemList's element type to CurrencyItem and adds no members.
 */
package app.core

import app.core.CurrencyViewHolder.CurrencyItem

interface ListenerSource : ItemList<CurrencyItem>
