package io.talvilia.client.callback;

/**
 * This interface will response on job finished.
 */
public interface CompletionListener {

    /**
     * Called once a job ends, with a result code and a message.
     */
    void complete(int code, String msg);
}
