/*
 * Checked exception with an optional message, declared or caught like any Exception.
 */
package io.talvilia.client.exception;

public class RequestException extends Exception {

    public RequestException() {
        super();
    }

    public RequestException(String message) {
        super(message);
    }
}
