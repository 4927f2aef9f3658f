/*
 * Checked exception that takes either nothing or a message; there is no constructor that takes a
 * cause.
 */
package io.talvilia.client.exception;

public class InvalidDataException extends Exception {

    public InvalidDataException() {
        super();
    }

    public InvalidDataException(String message) {
        super(message);
    }
}
