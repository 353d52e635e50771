package app.core

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Equality and hash depend only on the ordered list of labels with their colour resources.
 */
class TextViewState constructor(
    val items: List<Pair<Label, Int>>
) {

    sealed class Label {
        class TextLabel(val text: CharSequence) : Label()
        class ResourceLabel(@StringRes val resId: Int) : Label()
        class ImageLabel(val image: ErrorMessage) : Label()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so subclasses never compare equal.
        if (other?.javaClass != javaClass) return false

        other as TextViewState

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }


    class Builder {

        val items = ArrayList<Pair<Label, Int>>()

        fun addResource(@StringRes stringRes: Int, @ColorRes colorRes: Int): Builder {
            items += Label.ResourceLabel(stringRes) to colorRes
            return this
        }

        fun addText(text: CharSequence, @ColorRes colorRes: Int): Builder {
            items += Label.TextLabel(text) to colorRes
            return this
        }

        /**
         * The state shares the builder's list, so later additions to the builder also appear in
         * built states.
         */
        fun build(): TextViewState = TextViewState(items)

    }

}
