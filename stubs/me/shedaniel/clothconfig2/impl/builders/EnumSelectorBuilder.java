package me.shedaniel.clothconfig2.impl.builders;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's EnumSelectorBuilder (not served): picks one of the enum's constants. */
@SuppressWarnings("rawtypes")
public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {
    private final Class<T> type;
    /**
     * By default this shows name() as literal text, while Cloth Config's default uses toString(),
     * or a Translatable's key, as a translation key.
     */
    private Function<Enum, Component> enumNameProvider = e -> Component.literal(e.name());

    public EnumSelectorBuilder(Component fieldNameKey, Class<T> type, T value) {
        super(fieldNameKey, value);
        this.type = type;
    }

    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, Component> enumNameProvider) {
        this.enumNameProvider = enumNameProvider;
        return this;
    }

    @Override
    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(fieldNameKey, value, defaultValue,
                text -> Arrays.stream(type.getEnumConstants()).filter(e -> e.name().equalsIgnoreCase(text)).findFirst().orElseThrow(),
                v -> Optional.empty(), v -> enumNameProvider.apply(v), saveConsumer);
    }
}
