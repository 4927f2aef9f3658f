/*
 * Declares two no-argument callbacks, onCancel and onDetemain, neither of which returns a value.
 */
package io.talvilia.client.callback;

public interface CancelDetemainListener {
    void onCancel();
    void onDetemain();
}
