package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer (not served): the "main" entry point. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
