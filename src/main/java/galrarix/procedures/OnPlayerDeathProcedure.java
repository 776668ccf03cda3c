/*
 * Handles every living entity death but acts only on players. It stores the death coordinates,
 * each truncated to one decimal, and the dimension id in the player variables capability, syncing
 * after each field is set. It then logs a report with the player's name, position, dimension,
 * damage source, any killer and a ready-to-use teleport command. The public execute overload runs
 * the same logic without an event.
 */
package galrarix.procedures;

import galrarix.GalraRixMod;
import galrarix.network.GalraRixModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnPlayerDeathProcedure {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Position and level are read from the dying entity itself, and the entity is also passed
        // through as the subject.
        if (event != null && event.getEntity() != null) {
            execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getSource(), event.getEntity());
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
        execute(null, world, x, y, z, damagesource, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
        if (damagesource != null && entity != null) {
            if (entity instanceof Player) {
                // Multiplying by ten and casting to int truncates toward zero. 12.37 becomes
                // 123.7, then 123, then 12.3, and -12.37 becomes -12.3, not -12.4.
                double lastDeathX = (int) (x * 10.0D) / 10.0D;
                // Each field is written in its own ifPresent and synced at once. If the capability
                // is absent, nothing is stored, but the log below is still written.
                entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                    capability.LastDeathX = lastDeathX;
                    capability.syncPlayerVariables(entity);
                });
                double lastDeathY = (int) (y * 10.0D) / 10.0D;
                entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                    capability.LastDeathY = lastDeathY;
                    capability.syncPlayerVariables(entity);
                });
                double lastDeathZ = (int) (z * 10.0D) / 10.0D;
                entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                    capability.LastDeathZ = lastDeathZ;
                    capability.syncPlayerVariables(entity);
                });
                // world must be a Level here or the cast throws. The resulting dimension id string
                // is both stored and placed into the logged command.
                String lastDeathDimension = ((Level) world).m_46472_().m_135782_().toString();
                entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                    capability.LastDeathDimension = lastDeathDimension;
                    capability.syncPlayerVariables(entity);
                });
                // The § sequences are Minecraft formatting codes: §9 starts a colour and §r resets
                // it.
                GalraRixMod.LOGGER.info("§9============================================");
                GalraRixMod.LOGGER.info("");
                GalraRixMod.LOGGER.info("§9" + entity.m_5446_().getString() + " died");
                GalraRixMod.LOGGER.info("");
                GalraRixMod.LOGGER.info("§9 XYZ §r: " + lastDeathX + " " + lastDeathY + " " + lastDeathZ);
                GalraRixMod.LOGGER.info("");
                GalraRixMod.LOGGER.info("§9 Dimension §r: " + lastDeathDimension);
                GalraRixMod.LOGGER.info("");
                GalraRixMod.LOGGER.info("§9 Damage source §r: " + damagesource);
                GalraRixMod.LOGGER.info("");
                // The killer line is written only when the source's m_7640_ returns an entity.
                if (damagesource.m_7640_() != null) {
                    GalraRixMod.LOGGER.info("§9Killer: §r" + damagesource.m_7640_().m_5446_().getString());
                    GalraRixMod.LOGGER.info("");
                }

                GalraRixMod.LOGGER.info("§9Command for teleportation:");
                // The command uses the same truncated coordinates and dimension string that were
                // just stored, with the player's display name as the target.
                GalraRixMod.LOGGER.info("/execute in " + lastDeathDimension + " run tp " + entity.m_5446_().getString() + " " + lastDeathX + " " + lastDeathY + " " + lastDeathZ);
                GalraRixMod.LOGGER.info("");
                GalraRixMod.LOGGER.info("§9============================================");
            }

        }
    }
}
