/*
 * Generic function type with ten parameter types and result R, and no members of its own.
 */
package app.core

interface Function112<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
