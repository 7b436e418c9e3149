/*
 * Holds a public list of Entry pairs, each tying a data class to its DataHandler; the class itself
 * adds no lookup or registration.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import handlers.DataHandler;

public final class EntryList {

    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {

        public final Class<T> dataClass;

        public final DataHandler<T> handler;

        public Entry(@NonNull Class<T> cls, @NonNull DataHandler<T> handler) {
            this.dataClass = cls;
            this.handler = handler;
        }
    }
}
