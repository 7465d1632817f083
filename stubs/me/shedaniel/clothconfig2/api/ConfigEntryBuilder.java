package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigEntryBuilder (not served). */
public class ConfigEntryBuilder {
    /**
     * Only toggle, whole-number and enum entries can be started here; Cloth Config's entry builder
     * also starts text, decimal, list and other fields.
     */
    public BooleanToggleBuilder startBooleanToggle(Component fieldName, boolean value) {
        return new BooleanToggleBuilder(fieldName, value);
    }

    public IntFieldBuilder startIntField(Component fieldName, int value) {
        return new IntFieldBuilder(fieldName, value);
    }

    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(Component fieldName, Class<T> type, T value) {
        return new EnumSelectorBuilder<>(fieldName, type, value);
    }
}
