/*
 * Extends SessionComponent with access to session settings and the positions model.
 */
package app.core

interface SessionFacade : SessionComponent {

  val settings: SessionSettings

  val positions: PositionsModel

}
