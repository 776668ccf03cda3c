// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent {
    public record Clone(Player getEntity, Player getOriginal, boolean isWasDeath) implements Event {}
}
