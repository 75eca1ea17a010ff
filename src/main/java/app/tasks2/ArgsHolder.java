/*
 * Holds a request spec, two ints and a key together as one object; all four fields are final and
 * are set only by the constructor.
 */
package app.tasks2;

import app.ui.RequestSpec;

public final class ArgsHolder implements Tagged {
    public final RequestSpec callback;
    public final int code, index;
    public final String key;

    public ArgsHolder(RequestSpec callback, int code, int index, String key) {
        this.callback = callback;
        this.code = code;
        this.index = index;
        this.key = key;
    }
}
