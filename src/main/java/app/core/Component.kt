package app.core

/** The component that SubComponent extends; it declares nothing. */
interface Component
