package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

/** Stand-in for Minecraft's Component (the game is not served): literal text or a translation key. */
public final class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? I18n.get(text) : text;
    }

    /** Stand-in: the literal text, or the translation key. */
    public String raw() {
        return text;
    }
}
