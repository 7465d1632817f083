package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's BooleanToggleBuilder (not served): the toggle takes true or false. */
public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
    public BooleanToggleBuilder(Component fieldNameKey, boolean value) {
        super(fieldNameKey, value);
    }

    @Override
    public AbstractConfigListEntry<Boolean> build() {
        // Shows a literal Yes or No, where Cloth Config takes translatable text from its yes/no
        // supplier.
        return new AbstractConfigListEntry<>(fieldNameKey, value, defaultValue, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(text);
        }, v -> Optional.empty(), v -> Component.literal(v ? "Yes" : "No"), saveConsumer);
    }
}
