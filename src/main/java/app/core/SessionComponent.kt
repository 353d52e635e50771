package app.core

/** The session scope that SessionFacade extends; it declares nothing. */
interface SessionComponent
