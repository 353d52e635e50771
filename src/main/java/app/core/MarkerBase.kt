package app.core

/** The base that TypedMarker2 extends; it declares nothing. */
interface MarkerBase
