package com.dranodex;

import com.dranodex.command.ShiftCycleCommand;
import com.dranodex.config.DranoDexConfig;
import com.dranodex.handler.FarmHandler;
import com.dranodex.handler.VeinMiningHandler;
import com.dranodex.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dranodex implements ModInitializer {

    public static final String MOD_ID = "dranodex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Config is loaded before anything else registers, so any later code that reads
        // DranoDexConfig sees the saved values instead of the field defaults.
        DranoDexConfig.load();
        NetworkHandler.register();
        VeinMiningHandler.register();
        FarmHandler.register();
        ShiftCycleCommand.register();
        LOGGER.info("Better Vein (更好的连锁) loaded.");
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("vein_count") gives
     * dranodex:vein_count.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
