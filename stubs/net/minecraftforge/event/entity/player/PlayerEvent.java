// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;

public class PlayerEvent {

    /**
     * getEntity is a ServerPlayer here; Forge's returns Player.
     */
    public record PlayerLoggedInEvent(ServerPlayer getEntity) {
    }
}
