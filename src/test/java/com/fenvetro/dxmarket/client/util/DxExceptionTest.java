/*
 * Checks that DxException.toString gives "CODE: <code>, MSG: <message text>". It also checks that
 * the no-argument constructor shows an empty code and message rather than null.
 */
package com.fenvetro.dxmarket.client.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.core.ErrorMessage;

public class DxExceptionTest {
    @Test
    public void printsCodeAndTextMessage() {
        DxException e = new DxException(new ErrorMessage("Order rejected"), "E42", null);
        assertEquals("CODE: E42, MSG: Order rejected", e.toString());
        assertEquals("CODE: , MSG: ", new DxException().toString());
    }
}
