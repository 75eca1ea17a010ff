/*
 * Handles an ad failure callback by reading the message, numeric code and domain from the error
 * object and formatting them into one line of text.
 */
package app.editor.ui;

import F1.c_2;
import F1.k_2;

import java.util.Arrays;

public final class AdFailureLogger extends c_2 {
    // The formatted text is built but not used.
    @Override
    public final void c(k_2 error) {
        String message = (String) error.c;
        Integer code = error.b;
        String domain = (String) error.d;
        String.format("domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{domain, code, message}, 3));
    }
}
