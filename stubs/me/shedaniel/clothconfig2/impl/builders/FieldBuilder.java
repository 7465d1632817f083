package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's FieldBuilder (not served). */
public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {
    protected final Component fieldNameKey;
    protected final T value;
    /**
     * The default is a plain value here; Cloth Config's field builders also take a supplier for
     * it.
     */
    protected T defaultValue;
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(Component fieldNameKey, T value) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    public abstract AbstractConfigListEntry<T> build();
}
