/*
 * Checked exception carrying only a message about a configuration problem.
 */
package com.fenvetro.pipestone.common.protocol;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
