package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ClientLevel (the game is not served): the client's view of the integrated level. */
public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server.blocksView());
    }

    @Override
    public boolean isClientSide() {
        return true;
    }
}
