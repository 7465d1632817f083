package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's screen (not served): tabs of entries and the Save button. */
public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public Screen getParent() { return parent; }
    public List<ConfigCategory> getCategories() { return categories; }

    /** Stand-in: the entry whose translation key ends with the given name, such as veinMaxBlocks. */
    public AbstractConfigListEntry<?> entry(String name) {
        return categories.stream().flatMap(c -> c.getEntries().stream())
                .filter(e -> e.getFieldName().raw().endsWith("." + name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entry " + name));
    }

    /**
     * The Save button: refused (with the first error) while any entry shows one; otherwise every
     * entry's save consumer runs, then the saving runnable.
     */
    public Optional<Component> saveAll() {
        Optional<Component> error = categories.stream().flatMap(c -> c.getEntries().stream())
                .map(AbstractConfigListEntry::getError).flatMap(Optional::stream).findFirst();
        if (error.isPresent()) return error;
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
        return Optional.empty();
    }
}
