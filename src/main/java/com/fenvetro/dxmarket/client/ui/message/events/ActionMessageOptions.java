package com.fenvetro.dxmarket.client.ui.message.events;

/**
 * Options of an action message (its action button and listeners). ShowActionMessageEvent takes
 * them but keeps none: its action fields are always null.
 */
public class ActionMessageOptions {
}
