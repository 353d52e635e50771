/*
 * Four keys for a cell's values, carrying no data beyond their names and order.
 */
package app.core;

/**
 * The values a key-value cell shows: its title, its text or price, and the text's colour.
 */
public enum ValueKeys {
    TITLE,
    TEXT,
    PRICE,
    TEXT_COLOR
}
