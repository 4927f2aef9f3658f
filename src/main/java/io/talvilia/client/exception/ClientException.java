/*
 * Checked exception with empty, message and cause constructors; callers must catch or declare it.
 */
package io.talvilia.client.exception;

public class ClientException extends Exception {

    public ClientException() {
        super();
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
