/*
 * Marker interface with no methods, implemented by the payment and result models.
 */
package cn.velsalin.callback;

public interface Entity {
}
