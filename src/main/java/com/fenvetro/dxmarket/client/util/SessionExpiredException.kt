package com.fenvetro.dxmarket.client.util

import com.taldalin.dx.R

/**
 * This request exception should be thrown if the session became expired
 */
class SessionExpiredException : RequestException(
    R.string.server_code_error_session_expired
)
