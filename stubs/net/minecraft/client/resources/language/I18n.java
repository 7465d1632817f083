package net.minecraft.client.resources.language;

import java.util.Map;

/** Stand-in for Minecraft's I18n (the game is not served): the loaded language's texts. */
public final class I18n {
    private static Map<String, String> language = Map.of();

    private I18n() {}

    /** Stand-in: the game loads each mod's assets/MODID/lang/en_us.json into this. */
    public static void setLanguage(Map<String, String> texts) {
        language = texts;
    }

    public static String get(String key, Object... args) {
        return String.format(language.getOrDefault(key, key), args);
    }
}
