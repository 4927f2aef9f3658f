/*
 * Has no fields; its type alone is the signal it carries.
 */
package io.talvilia.client.event;

public class EmptyEvent {
}
