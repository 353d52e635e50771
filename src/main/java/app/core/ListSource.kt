/*
 * Item list for LabelItem entries. It adds no members of its own.
 */
package app.core

import app.core.LabelViewHolder.LabelItem

interface ListSource : ItemList<LabelItem>
