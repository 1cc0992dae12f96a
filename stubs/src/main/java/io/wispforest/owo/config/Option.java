// Stand-in for owo-lib's Option: one config value, kept within its @RangeConstraint; set() saves the file.
package io.wispforest.owo.config;

import io.wispforest.owo.config.annotation.RangeConstraint;

public final class Option<T> {
    private final ConfigWrapper<?> wrapper;
    private final Key key;
    private final RangeConstraint range;
    private T value;

    Option(ConfigWrapper<?> wrapper, Key key, T defaultValue, RangeConstraint range) {
        this.wrapper = wrapper;
        this.key = key;
        this.value = defaultValue;
        this.range = range;
    }

    public Key key() {
        return key;
    }

    public T value() {
        return value;
    }

    public void set(T value) {
        if (accepts(value)) {
            this.value = value;
            wrapper.save();
        }
    }

    /** Takes a value read from the file, converted to this option's type; one outside the range is refused. */
    @SuppressWarnings("unchecked")
    void load(Object raw) {
        Object converted = value instanceof Integer && raw instanceof Number number ? Integer.valueOf(number.intValue()) : raw;
        if (value.getClass().isInstance(converted) && accepts((T) converted)) {
            value = (T) converted;
        }
    }

    private boolean accepts(T candidate) {
        boolean inRange = range == null || !(candidate instanceof Number number)
                || number.doubleValue() >= range.min() && number.doubleValue() <= range.max();
        if (!inRange) {
            System.err.println("[owo-config] " + key.asString() + " must lie in " + (int) range.min() + ".." + (int) range.max() + ", refused " + candidate);
        }
        return inRange;
    }

    public record Key(String asString) {
    }

    public enum SyncMode {
        NONE, INFORM_SERVER, OVERRIDE_CLIENT
    }
}
