/*
 * Abstract base for transfer objects sent as requests; it adds no members.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

public abstract class Request extends BaseTransferObject {
}
