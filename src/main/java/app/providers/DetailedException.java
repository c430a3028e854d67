/*
 * Checked exception whose message constructors pass the message, with the text "Detail message
 * must not be empty", through Preconditions.g before handing it to Exception.
 */
package app.providers;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

public class DetailedException extends Exception {
    @Deprecated
    public DetailedException() {
    }

    public DetailedException(@RecentlyNonNull String message) {
        super(Preconditions.g(message, "Detail message must not be empty"));
    }

    public DetailedException(@RecentlyNonNull String message, @RecentlyNonNull Throwable cause) {
        super(Preconditions.g(message, "Detail message must not be empty"), cause);
    }
}
