/*
 * Clears the entity's respawn_key_pressed capability flag and syncs it, which stops the player
 * tick procedure from repeating the teleport each tick. A null entity does nothing.
 */
package galrarix.procedures;

import galrarix.network.GalraRixModVariables;

import net.minecraft.world.entity.Entity;

public class RespawnKeyOnKeyReleasedProcedure {
    public static void execute(Entity entity) {
        if (entity != null) {
            boolean respawnKeyPressed = false;
            entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                capability.respawn_key_pressed = respawnKeyPressed;
                capability.syncPlayerVariables(entity);
            });
        }
    }
}
