/*
 * Extends SignInCallbacksStub without adding or overriding any member.
 */
package app.core;

public class SignInClientBase extends SignInCallbacksStub {
}
