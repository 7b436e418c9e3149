/*
 * Groups handler entries into named buckets whose names keep first-use order. getHandlers returns
 * the live bucket for a name, creating and registering it on first use, and getResourceClasses
 * walks the buckets in that order to gather resource classes matching a data class and a target
 * type.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import handlers.NoOpCallback;

public final class TranscoderRegistry {

    public final ArrayList names = new ArrayList();
    public final HashMap entriesByName = new HashMap();

    public static final class HandlerEntry<T, R> {
        public final Class<T> dataClass;
        public final NoOpCallback<T, R> decoder;
        public final Class<R> resourceClass;

        public HandlerEntry(@NonNull Class<T> cls, @NonNull Class<R> resourceClass, NoOpCallback<T, R> noOpCallback) {
            this.dataClass = cls;
            this.resourceClass = resourceClass;
            this.decoder = noOpCallback;
        }
    }

    @NonNull
    public final synchronized List<HandlerEntry<?, ?>> getHandlers(@NonNull String str) {
        if (!this.names.contains(str)) {
            this.names.add(str);
        }
        List list = (List) this.entriesByName.get(str);
        if (list == null) {
            list = new ArrayList();
            this.entriesByName.put(str, list);
        }
        return list;
    }

    @NonNull
    public final synchronized ArrayList getResourceClasses(@NonNull Class cls, @NonNull Class target) {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.names.iterator();
        while (it.hasNext()) {
            List list = (List) this.entriesByName.get((String) it.next());
            if (list != null) {
                Iterator entryIterator = list.iterator();
                while (entryIterator.hasNext()) {
                    HandlerEntry handlerEntry = (HandlerEntry) entryIterator.next();
                    if (handlerEntry.dataClass.isAssignableFrom(cls) && target.isAssignableFrom(handlerEntry.resourceClass) && !arrayList.contains(handlerEntry.resourceClass)) {
                        arrayList.add(handlerEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
