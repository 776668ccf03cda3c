/*
 * Sets the entity's respawn_key_pressed capability flag to true and syncs it; the player tick
 * procedure checks this flag before playing the teleport effects. A null entity does nothing.
 */
package galrarix.procedures;

import galrarix.network.GalraRixModVariables;

import net.minecraft.world.entity.Entity;

public class RespawnKeyOnKeyPressedProcedure {
    public static void execute(Entity entity) {
        if (entity != null) {
            boolean respawnKeyPressed = true;
            entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                capability.respawn_key_pressed = respawnKeyPressed;
                capability.syncPlayerVariables(entity);
            });
        }
    }
}
