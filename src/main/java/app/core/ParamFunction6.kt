/*
 * Declares a six-parameter function type that extends Function and adds no members.
 */
package app.core

interface ParamFunction6<P1, P2, P3, P4, P5, P6, R> :Function<R>{
}
