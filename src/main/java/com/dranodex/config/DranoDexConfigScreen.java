/*
 * Builds the Cloth Config screen for the settings, in three categories: vein chaining, tilling and
 * planting. Each entry starts from the current static field in DranoDexConfig and offers a reset
 * value equal to that field's declared default. Edits reach the fields only through the save
 * consumers when the user saves, and then the saving runnable writes everything to JSON. The
 * mining-mode entry also tells the server about a new mode while connected.
 */
package com.dranodex.config;

import com.dranodex.mode.MiningMode;
import com.dranodex.network.MiningModePayload;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class DranoDexConfigScreen {

    private DranoDexConfigScreen() {}

    /**
     * Mod Menu passes in the screen to return to. Each call builds a new screen whose entries read
     * the fields at that moment, so reopening shows the current values, including a mode switched
     * by key during play.
     */
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("config.dranodex.title"));

        ConfigEntryBuilder entry = builder.entryBuilder();
        // Categories appear as tabs in the order they are created: vein, till, plant.
        ConfigCategory vein = builder.getOrCreateCategory(Component.translatable("config.dranodex.category.vein"));
        ConfigCategory till = builder.getOrCreateCategory(Component.translatable("config.dranodex.category.till"));
        ConfigCategory plant = builder.getOrCreateCategory(Component.translatable("config.dranodex.category.plant"));

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinEnabled"), DranoDexConfig.veinEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.veinEnabled = v)
                .build());

        vein.addEntry(entry.startEnumSelector(Component.translatable("config.dranodex.miningMode"),
                        MiningMode.class, DranoDexConfig.miningMode)
                .setDefaultValue(MiningMode.SHAPELESS)
                .setEnumNameProvider(e -> Component.translatable(((MiningMode) e).translationKey()))
                .setSaveConsumer(v -> {
                    DranoDexConfig.miningMode = v;
                    // Without a connection, for example from the title screen, nothing is sent.
                    // The in-memory mode is picked up later by ModeCycleHandler's join listener,
                    // which sends DranoDexConfig.miningMode when a server is joined.
                    if (Minecraft.getInstance().getConnection() != null) {
                        ClientPlayNetworking.send(MiningModePayload.of(v));
                    }
                })
                .build());

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinRequireKey"), DranoDexConfig.veinRequireKey)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.veinRequireKey = v)
                .build());

        // setMin and setMax limit only values entered on this screen, here 1 to 1024 blocks per
        // chain. The JSON loader does not clamp, so a hand-edited file can hold values outside
        // these limits.
        vein.addEntry(entry.startIntField(Component.translatable("config.dranodex.veinMaxBlocks"), DranoDexConfig.veinMaxBlocks)
                .setDefaultValue(64).setMin(1).setMax(1024)
                .setSaveConsumer(v -> DranoDexConfig.veinMaxBlocks = v)
                .build());

        // The maximum radius accepts 1 to 64, twice the default of 32.
        vein.addEntry(entry.startIntField(Component.translatable("config.dranodex.veinMaxRadius"), DranoDexConfig.veinMaxRadius)
                .setDefaultValue(32).setMin(1).setMax(64)
                .setSaveConsumer(v -> DranoDexConfig.veinMaxRadius = v)
                .build());

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinRequireCorrectTool"), DranoDexConfig.veinRequireCorrectTool)
                .setDefaultValue(false)
                .setSaveConsumer(v -> DranoDexConfig.veinRequireCorrectTool = v)
                .build());

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinTreeMode"), DranoDexConfig.veinTreeMode)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.veinTreeMode = v)
                .build());

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinAreaMode"), DranoDexConfig.veinAreaMode)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.veinAreaMode = v)
                .build());

        // veinAreaRadius is the radius of the cube around the broken block that area mode
        // searches, 1 to 32 blocks.
        vein.addEntry(entry.startIntField(Component.translatable("config.dranodex.veinAreaRadius"), DranoDexConfig.veinAreaRadius)
                .setDefaultValue(8).setMin(1).setMax(32)
                .setSaveConsumer(v -> DranoDexConfig.veinAreaRadius = v)
                .build());

        // The tunnel depth accepts 1 to 128, four times the default of 32.
        vein.addEntry(entry.startIntField(Component.translatable("config.dranodex.tunnelDepth"), DranoDexConfig.tunnelDepth)
                .setDefaultValue(32).setMin(1).setMax(128)
                .setSaveConsumer(v -> DranoDexConfig.tunnelDepth = v)
                .build());

        vein.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.veinGatherDrops"), DranoDexConfig.veinGatherDrops)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.veinGatherDrops = v)
                .build());

        till.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.tillEnabled"), DranoDexConfig.tillEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.tillEnabled = v)
                .build());

        till.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.tillRequireKey"), DranoDexConfig.tillRequireKey)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.tillRequireKey = v)
                .build());

        // The till and plant radii share a range of 1 to 8 with a default of 3.
        till.addEntry(entry.startIntField(Component.translatable("config.dranodex.tillRadius"), DranoDexConfig.tillRadius)
                .setDefaultValue(3).setMin(1).setMax(8)
                .setSaveConsumer(v -> DranoDexConfig.tillRadius = v)
                .build());

        plant.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.plantEnabled"), DranoDexConfig.plantEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.plantEnabled = v)
                .build());

        plant.addEntry(entry.startBooleanToggle(Component.translatable("config.dranodex.plantRequireKey"), DranoDexConfig.plantRequireKey)
                .setDefaultValue(true)
                .setSaveConsumer(v -> DranoDexConfig.plantRequireKey = v)
                .build());

        plant.addEntry(entry.startIntField(Component.translatable("config.dranodex.plantRadius"), DranoDexConfig.plantRadius)
                .setDefaultValue(3).setMin(1).setMax(8)
                .setSaveConsumer(v -> DranoDexConfig.plantRadius = v)
                .build());

        // The planting cap allows up to 256, a quarter of the vein cap's 1024.
        plant.addEntry(entry.startIntField(Component.translatable("config.dranodex.plantMaxBlocks"), DranoDexConfig.plantMaxBlocks)
                .setDefaultValue(64).setMin(1).setMax(256)
                .setSaveConsumer(v -> DranoDexConfig.plantMaxBlocks = v)
                .build());

        // Runs after the save consumers have written their values, so the file holds the edited
        // settings together with every other field's current value.
        builder.setSavingRunnable(DranoDexConfig::save);

        return builder.build();
    }
}
