/*
 * Groups history items under a section name; the list is kept as passed, not copied, so later
 * changes to it show through.
 */
package app.history.model;

import java.util.ArrayList;

public final class HistorySection {
    public final String name;
    public final ArrayList<HistoryItem> items;

    public HistorySection(final String name, final ArrayList<HistoryItem> items) {
        this.name = name;
        this.items = items;
    }
}
