/*
 * Checked exception that BleLockController.startScan throws when Bluetooth setup fails; it carries
 * only a message.
 */
package io.talvilia.client.navigation;

public class BleException extends Exception {

    public
    BleException(String message) {

        super(message);
    }
}
