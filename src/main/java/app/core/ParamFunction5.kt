/*
 * Marker type for a function of five parameters that returns R, adding no members to Function<R>.
 */
package app.core

interface ParamFunction5<P1, P2, P3, P4, P5, R> : Function<R>
