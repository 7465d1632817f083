package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer (not served): the "client" entry point. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
