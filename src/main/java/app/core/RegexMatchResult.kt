/*
 * Wraps a java.util.regex Matcher as a MatchItem, exposing the current match and searching for the
 * next one.
 */
package app.core

import java.util.regex.Matcher

internal class RegexMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchItem {

    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    override fun next(): MatchItem? {
        // After an empty match the search moves one character further, so it cannot find the same
        // empty match forever. For example, an empty match at 3 resumes at 4.
        val nextStart = matcher.end() + (if (matcher.end() == matcher.start()) 1 else 0)
        // A fresh matcher keeps this result's range and value fixed. A start past the input length
        // ends the sequence with null.
        return if (nextStart <= input.length) matcher.pattern().matcher(input).run {
            if (find(nextStart)) RegexMatchResult(this, input) else null
        }
        else null
    }
}
