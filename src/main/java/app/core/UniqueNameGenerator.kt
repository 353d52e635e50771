/*
 * Produces a name that doesn't clash with existing names by adding or raising an index suffix of
 * two or more digits, such as " 02". The desired name is the trimmed old name, or the default when
 * the old name is blank. Existing names equal to it, or carrying a suffix on the same base, give
 * the highest index, and the result uses one more. For example, with existing ["My List", "My List
 * 03"] and old name "My List", the indices are 0 and 3, so the result is "My List 04".
 */
package app.core

class UniqueNameGenerator : TemplateRenderer {

    override fun render(oldName: String, existingNames: List<String>, defaultNewName: String): String {

        // Pads single digits to two, so 1 gives "01" and 12 stays "12", which keeps the result
        // recognisable to hasIndexSuffix.
        fun padded(n: Int): String {
            return n.toString().let { if (it.length == 1) "0$it" else it }
        }

        val oldNameTrimmed = oldName.trim()
        if (oldNameTrimmed.isBlank() && defaultNewName.isBlank()) throw IllegalArgumentException("Values of `oldName` and `defaultNewName` can't be empty at the same time")
        val desiredName = if (oldNameTrimmed.isBlank()) defaultNewName else oldNameTrimmed

        // An exact match without a suffix counts as index 0, and a -1 from the max means no match
        // was found.
        val lastIndexInList =
            if (existingNames.isEmpty().not()) existingNames
                .filter { it.trim() == desiredName.trim() || (hasIndexSuffix(it) && getBaseName(it) == getBaseName(desiredName)) }
                .map { getIndex(it) }
                .maxOrNull() ?: -1 else -1

        // With no match, a name without a suffix gets " 01", unless the old name was blank, in
        // which case the default is returned unchanged. A name that already has a suffix is raised
        // by one, so "Report 05" becomes "Report 06". Otherwise the highest match plus one is
        // used.
        val generatedIndex = if (lastIndexInList == -1)
            if (!hasIndexSuffix(desiredName)) if (oldNameTrimmed.isBlank()) return defaultNewName else return "$desiredName ${padded(1)}" else if (getIndex(desiredName) == -1) 1 else getIndex(desiredName) + 1 else lastIndexInList + 1

        val baseName = getBaseName(desiredName)
        return if (generatedIndex == 0) baseName else "$baseName ${padded(generatedIndex)}"
    }

    fun getBaseName(s: String): String {
        // The base is the text before the space of the index suffix, so "My List 05" gives "My List".
        return if (!hasIndexSuffix(s)) s.trim() else s.lastIndexOf(" ").let { index ->
            if (index != -1) s.substring(0, index).trim() else s
        }
    }

    /**
     * Names without a suffix return 0, and the result is -1 when the text after the last space
     * doesn't parse as an Int.
     */
    fun getIndex(s: String): Int {
        return if (!hasIndexSuffix(s)) return 0 else s.lastIndexOf(" ").let { index ->
            if (index == -1) -1 else s.substring(index + 1).toIntOrNull() ?: -1
        }
    }

    /**
     * Needs whitespace and then at least two digits at the end, so "List 5" has no suffix while
     * "List 05" and "List 123" do.
     */
    fun hasIndexSuffix(s: String) = s.matches(Regex(".*\\s[0-9]{2,}$"))
}
