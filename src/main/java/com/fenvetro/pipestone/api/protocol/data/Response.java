/*
 * Abstract base for messages that each subclass routes to a handler by implementing dispatch.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

public abstract class Response extends BaseTransferObject {

    /**
     * Empty marker type; subclasses cast it to a concrete class inside dispatch.
     */
    public interface Handler2 {
    }

    public abstract void dispatch(Handler2 handler2);
}
