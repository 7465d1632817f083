package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** Stand-in for Fabric API's HudElementRegistry (not served): HUD elements in drawing order. */
public final class HudElementRegistry {
    /**
     * Only the crosshair and hotbar are in the order here, so attaching before any other vanilla
     * id throws; Fabric API has many more vanilla elements.
     */
    private static final List<Identifier> ORDER = new ArrayList<>(List.of(VanillaHudElements.CROSSHAIR, VanillaHudElements.HOTBAR));
    private static final Map<Identifier, HudElement> ELEMENTS = new HashMap<>();

    private HudElementRegistry() {}

    public static void attachElementBefore(Identifier beforeThis, Identifier identifier, HudElement element) {
        int index = ORDER.indexOf(beforeThis);
        if (index < 0) throw new IllegalArgumentException("No HUD element " + beforeThis);
        ORDER.add(index, identifier);
        ELEMENTS.put(identifier, element);
    }

    /** Stand-in: the game's HUD pass; the vanilla elements draw nothing here. */
    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) element.extractRenderState(graphics, deltaTracker);
        }
    }
}
