/*
 * A stateless singleton request type that pairs a studies request with a list of study
 * descriptions. Its id is the constant 12 on every call.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.pipestone.api.util.ListTO

/**
 * Request type of the studies feed: the studies (indicators) the server can compute for a chart.
 */
object StudiesType : RequestType<StudiesRequest, ListTO<StudyDescriptionTO>> {
    override fun getId(): Int = 12
}
