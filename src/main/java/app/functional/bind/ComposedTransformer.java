/*
 * Turns two converters into one by running them in sequence: convert passes the input to first and
 * hands that result to second. The composite reports first's input type and second's output type.
 * toString renders the chain as (first -> second), and the parentheses nest when either side is
 * itself composed.
 */
package app.functional.bind;

import di.TypeRef;

/**
 * Chains two converters: the output of the first is the input of the second.
 */
public final class ComposedTransformer<C, I, S> implements Converter<C, S> {
    public final Converter<C, I> first;
    public final Converter<I, S> second;

    public ComposedTransformer(Converter<? super C, I> first, Converter<? super I, S> second) {
        super();
        // These are unchecked casts; because of erasure, nothing is checked at runtime here.
        this.first = (Converter<C, I>)first;
        this.second = (Converter<I, S>)second;
    }

    @Override
    public final TypeRef<? super C> inputType() {
        return (this.first.inputType());
    }

    @Override
    public final S convert(C input) {
        return (S)this.second.convert(this.first.convert(input));
    }

    @Override
    public final TypeRef<? super S> outputType() {
        return (this.second.outputType());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.first);
        builder.append(" -> ");
        builder.append(this.second);
        builder.append(')');
        return builder.toString();
    }
}
