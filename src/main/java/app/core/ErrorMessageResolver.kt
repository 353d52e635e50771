/*
 * Turns a server ErrorTO into user-facing text by switching on its errorCode. Each known code
 * reads its own string resource from the injected Resources. Any other code returns the message
 * carried by the error itself. The class holds no state beyond Resources, so the text follows
 * whatever locale those resources resolve against.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.pipestone.api.util.ErrorTO

class ErrorMessageResolver(private val resources: Resources) : ErrorStringProvider {
    /**
     * Matching is exact and case-sensitive, so a new code needs its own branch to get a localized
     * text. The session, account selection, system status, authentication step, email, sign-up and
     * credential codes, and the order validation codes 1000 to 1006 and 2000, each map one to one
     * onto a resource with the same suffix. For example, error_order_validation_code_1003 reads
     * server_code_error_order_validation_code_1003, while error_order_validation_code_1007 falls
     * to the else branch and returns error.message.
     */
    override fun resolveMessage(error: ErrorTO): String = when (error.errorCode) {
        "error_session_expired" ->
            resources.getString(R.string.server_code_error_session_expired)

        "error_select_account" ->
            resources.getString(R.string.server_code_error_select_account)

        "error_system_is_down" ->
            resources.getString(R.string.server_code_error_system_is_down)

        "error_code_auth_require_steps" ->
            resources.getString(R.string.server_code_error_code_auth_require_steps)

        "error_action_send_email" ->
            resources.getString(R.string.server_code_error_action_send_email)

        "error_action_sign_up" ->
            resources.getString(R.string.server_code_error_action_sign_up)

        "error_invalid_credentials" ->
            resources.getString(R.string.server_code_error_invalid_credentials)

        "error_order_validation_code_2000" ->
            resources.getString(R.string.server_code_error_order_validation_code_2000)

        "error_order_validation_code_1000" ->
            resources.getString(R.string.server_code_error_order_validation_code_1000)

        "error_order_validation_code_1001" ->
            resources.getString(R.string.server_code_error_order_validation_code_1001)

        "error_order_validation_code_1002" ->
            resources.getString(R.string.server_code_error_order_validation_code_1002)

        "error_order_validation_code_1003" ->
            resources.getString(R.string.server_code_error_order_validation_code_1003)

        "error_order_validation_code_1004" ->
            resources.getString(R.string.server_code_error_order_validation_code_1004)

        "error_order_validation_code_1005" ->
            resources.getString(R.string.server_code_error_order_validation_code_1005)

        "error_order_validation_code_1006" ->
            resources.getString(R.string.server_code_error_order_validation_code_1006)

        "" -> resources.getString(R.string.server_code_)
        else -> error.message
    }
}
