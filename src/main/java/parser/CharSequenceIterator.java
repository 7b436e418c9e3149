/*
 * Walks a CharSequence one char at a time from index 0, with the position kept in a public,
 * mutable index.
 */
package parser;

import collections.CharIteratorBase;

public final class CharSequenceIterator extends CharIteratorBase {
    public final CharSequence text;
    public int index;

    public CharSequenceIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public char nextChar() {
        // Call only after hasNext returns true, because charAt throws past the end.
        return text.charAt(index++);
    }

    @Override
    public boolean hasNext() {
        return index < text.length();
    }
}
