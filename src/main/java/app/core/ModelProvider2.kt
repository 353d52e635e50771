/*
 * Single-method contract that hands out a Model on request.
 */
package app.core

interface ModelProvider2 {
    fun getModel(): Model
}
