/*
 * Mutable box for one value; setValue returns the holder so updates can be chained.
 */
package net.jalvovia.core;

public class ValueHolder<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public ValueHolder<T> setValue(T value) {
        this.value = value;
        return this;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when the held value is null.
        return value.toString();
    }
}
