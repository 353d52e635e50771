package app.core

/**
 * Each member is a lambda, so text is read when invoked.
 */
interface TextSourceProvider {
    val errorStringProvider: () -> String
    val enterPasscodeTitle: () -> String
    val incorrectPasscodeTitle: () -> String
}
