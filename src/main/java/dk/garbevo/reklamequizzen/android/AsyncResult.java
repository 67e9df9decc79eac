/*
 * Holds either a value or the IOException from a background call, so get() on the UI thread
 * returns the value or rethrows the exception.
 */
package dk.garbevo.reklamequizzen.android;

import java.io.IOException;

public class AsyncResult<T> {
    private final T result;
    private final IOException exc;

    public AsyncResult(T result) {
        this.result = result;
        this.exc = null;
    }

    public AsyncResult(IOException e) {
        this.result = null;
        this.exc = e;
    }

    public T get() throws IOException {
        if(exc != null) {
            throw exc;
        }
        return result;
    }
}
