package app.functional.bind;

import di.TypeRef;

/**
 * Converts a C into an S and reports type tokens for its input and output.
 */
public interface Converter<C, S> {
    S convert(C c);

    TypeRef<? super C> inputType();

    TypeRef<? super S> outputType();
}
