package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** Stand-in for Fabric API's LevelRenderEvents (not served): the stage where gizmos are collected. */
public final class LevelRenderEvents {
    public static final Event<BeforeGizmos> BEFORE_GIZMOS = EventFactory.createArrayBacked(BeforeGizmos.class, listeners -> context -> {
        for (BeforeGizmos listener : listeners) listener.beforeGizmos(context);
    });

    private LevelRenderEvents() {}

    @FunctionalInterface
    public interface BeforeGizmos {
        void beforeGizmos(LevelRenderContext context);
    }
}
