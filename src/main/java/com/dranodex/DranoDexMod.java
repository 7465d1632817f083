package com.dranodex;

import com.dranodex.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Entry point for the Better Vein mod.
 *
 * <p>Registers the network channel and the common configuration defined in {@link Config}.
 */
@Mod(DranoDexMod.MODID)
public final class DranoDexMod {

    public static final String MODID = "dranodex";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The network channel is registered at construction; the COMMON config is registered here too,
     * but Config's cached fields keep their field defaults until the config load event fires.
     */
    public DranoDexMod(FMLJavaModLoadingContext context) {
        NetworkHandler.register();
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        LOGGER.info("Better Vein (更好的连锁) loaded.");
    }
}
