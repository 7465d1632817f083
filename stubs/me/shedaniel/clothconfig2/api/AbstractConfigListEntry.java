package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's entry (not served): the value shown, its default, what the player
 * typed or picked, the error that input shows, and what saving does with the value.
 */
public class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final T defaultValue;
    private final Function<String, T> parser;
    private final Function<T, Optional<Component>> errorSupplier;
    private final Function<T, Component> valueName;
    private final Consumer<T> saveConsumer;
    private T value;
    private Optional<Component> inputError = Optional.empty();

    public AbstractConfigListEntry(Component fieldName, T value, T defaultValue, Function<String, T> parser,
                                   Function<T, Optional<Component>> errorSupplier, Function<T, Component> valueName, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.parser = parser;
        this.errorSupplier = errorSupplier;
        this.valueName = valueName;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() { return fieldName; }

    public Optional<Component> getError() {
        return inputError.isPresent() ? inputError : errorSupplier.apply(value);
    }

    /** Stand-in: what typing into the field, or clicking through its values, does. */
    public void setText(String text) {
        try {
            value = parser.apply(text);
            inputError = Optional.empty();
        } catch (RuntimeException e) {
            inputError = Optional.of(Component.literal("Not a valid value: " + text));
        }
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return fieldName.getString() + " = " + valueName.apply(value).getString() + " (default " + valueName.apply(defaultValue).getString() + ")"
                + getError().map(e -> " [" + e.getString() + "]").orElse("");
    }
}
