/*
 * Log levels; declaration order sets ordinals, VERBOSE lowest, ERROR highest.
 */
package com.fenvetro.pipestone.common.util.logging;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
