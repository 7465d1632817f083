package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's IntFieldBuilder (not served): a number outside min..max is an error. */
public class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    public IntFieldBuilder(Component fieldNameKey, int value) {
        super(fieldNameKey, value);
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }

    @Override
    public AbstractConfigListEntry<Integer> build() {
        // These errors are literal English here, while Cloth Config uses translatable error keys
        // that carry the bound.
        return new AbstractConfigListEntry<>(fieldNameKey, value, defaultValue, Integer::parseInt,
                v -> v < min ? Optional.of(Component.literal("Too small! (Minimum: " + min + ")"))
                        : v > max ? Optional.of(Component.literal("Too large! (Maximum: " + max + ")")) : Optional.empty(),
                v -> Component.literal(String.valueOf(v)), saveConsumer);
    }
}
