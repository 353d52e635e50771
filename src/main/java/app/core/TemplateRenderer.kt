/*
 * Renders a template to a string; extras and fallback are optional.
 */
package app.core

interface TemplateRenderer {
    fun render(template: String, extras: List<String> = emptyList(), fallback: String = ""): String
}
