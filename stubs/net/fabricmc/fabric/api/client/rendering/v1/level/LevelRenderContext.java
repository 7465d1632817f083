package net.fabricmc.fabric.api.client.rendering.v1.level;

/** Stand-in for Fabric API's LevelRenderContext (not served); the stand-in renderer needs none of it. */
public interface LevelRenderContext {
}
