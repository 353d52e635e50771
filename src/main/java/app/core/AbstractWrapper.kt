/*
 * Adds no members of its own; it only fixes BaseWrapper's job type to a Job subtype.
 */
package app.core

abstract class AbstractWrapper<J : Job>(job: J) : BaseWrapper<J>(job)
