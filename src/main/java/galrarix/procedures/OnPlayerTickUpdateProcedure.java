/*
 * Runs at the end of every player tick and advances a per-player respawn_timer in the capability
 * by one each tick until it reaches 61. At 20, 40 and 60 it sends the player a message, and at 60
 * it also spawns particles and plays a sound. While the timer is still below 61 and
 * respawn_key_pressed is set by the key procedures, it plays effects, runs a server command that
 * teleports the entity to the stored last death point, and plays the effects again. The key check
 * is nested in the timer check, so once the timer is 61 or more neither branch runs, and this
 * method never lowers the timer.
 */
package galrarix.procedures;

import galrarix.network.GalraRixModVariables;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class OnPlayerTickUpdateProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filtering on the END phase makes the logic run once per tick instead of once per phase.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity != null) {
            // Count ticks up to 61, announcing each 20-tick step
            if (entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_timer < 61.0D) {
                // For example, a timer of 19 becomes 20 here, is written and synced, and is then
                // read back below, so "☠1" is sent on this tick.
                double newRespawnTimer = entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_timer + 1.0D;
                entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                    capability.respawn_timer = newRespawnTimer;
                    capability.syncPlayerVariables(entity);
                });
                // The exact == checks only match because the value moves in whole steps from a
                // whole-number start; a fractional value would skip every message.
                if (entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_timer == 20.0D) {
                    if (entity instanceof Player) {
                        Player _player = (Player)entity;
                        _player.m_5661_(Component.m_237113_("☠1"), true);
                    }
                } else if (entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_timer == 40.0D) {
                    if (entity instanceof Player) {
                        Player _player = (Player)entity;
                        // §e and §c colour the later countdown messages differently from the
                        // first.
                        _player.m_5661_(Component.m_237113_("§e☠2"), true);
                    }
                } else if (entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_timer == 60.0D) {
                    if (entity instanceof Player) {
                        Player _player = (Player)entity;
                        _player.m_5661_(Component.m_237113_("§c☠3"), true);
                    }

                    if (world instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel)world;
                        // Particles are centred at mid height, spread by half the width and
                        // height, with speed 0.15. The count is (int)(height × width / 1.75 × 5),
                        // so a 1.8 by 0.6 box gives 1.08 / 1.75 × 5 ≈ 3.08, which becomes 3.
                        _level.m_8767_(ParticleTypes.f_123792_, x, y + (double)(entity.m_20206_() / 2.0F), z, (int)((double)(entity.m_20206_() * entity.m_20205_()) / 1.75D * 5.0D), (double)(entity.m_20205_() / 2.0F), (double)(entity.m_20206_() / 2.0F), (double)(entity.m_20205_() / 2.0F), 0.15D);
                    }

                    if (world instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel)world;
                        // The same formula with a factor of 10 gives 6 for a 1.8 by 0.6 box.
                        _level.m_8767_(ParticleTypes.f_123756_, x, y + (double)(entity.m_20206_() / 2.0F), z, (int)((double)(entity.m_20206_() * entity.m_20205_()) / 1.75D * 10.0D), (double)(entity.m_20205_() / 2.0F), (double)(entity.m_20206_() / 2.0F), (double)(entity.m_20205_() / 2.0F), 0.15D);
                    }

                    if (world instanceof Level) {
                        Level _level = (Level)world;
                        // The sound is looked up in the Forge registry by id and played at the
                        // block containing the entity's mid height.
                        _level.m_5594_(null, BlockPos.m_274561_(x, y + (double)(entity.m_20206_() / 2.0F), z), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.no")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    }
                }

                // While the respawn key is held, send the player back to the last death point
                if (entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).respawn_key_pressed) {
                    if (world instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel)world;
                        // A factor of 25 gives (int)(1.08 / 1.75 × 25) ≈ 15 particles for a 1.8 by
                        // 0.6 box.
                        _level.m_8767_(ParticleTypes.f_123759_, x, y + (double)(entity.m_20206_() / 2.0F), z, (int)((double)(entity.m_20206_() * entity.m_20205_()) / 1.75D * 25.0D), (double)(entity.m_20205_() / 2.0F), (double)(entity.m_20206_() / 2.0F), (double)(entity.m_20205_() / 2.0F), 0.15D);
                    }

                    if (world instanceof Level) {
                        Level _level = (Level)world;
                        _level.m_5594_(null, BlockPos.m_274561_(x, y + (double)(entity.m_20206_() / 2.0F), z), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    }

                    if (world instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel)world;
                        MinecraftServer activeServer = _level.m_7654_();
                        Commands cmd = activeServer.m_129892_();
                        // The command source sits at the entity's position in this level with
                        // permission level 4.
                        CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), activeServer, null).m_81324_();
                        // This builds "execute in <dimension> run tp <m_20149_> <x> <y> <z>" from
                        // the stored death values. For example, the dimension
                        // "minecraft:overworld" with 12.3, 64.0 and -5.5 yields "execute in
                        // minecraft:overworld run tp … 12.3 64.0 -5.5".
                        cmd.m_230957_(source, "execute in " + entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).LastDeathDimension + " run tp " + entity.m_20149_() + " " + entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).LastDeathX + " " + entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).LastDeathY + " " + entity.getCapability(GalraRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GalraRixModVariables.PlayerVariables()).LastDeathZ);
                    }

                    if (world instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel)world;
                        // x, y and z are still the values passed in at the start of the tick, so
                        // this second burst and sound appear where the entity was before the
                        // teleport.
                        _level.m_8767_(ParticleTypes.f_123759_, x, y + (double)(entity.m_20206_() / 2.0F), z, (int)((double)(entity.m_20206_() * entity.m_20205_()) / 1.75D * 25.0D), (double)(entity.m_20205_() / 2.0F), (double)(entity.m_20206_() / 2.0F), (double)(entity.m_20205_() / 2.0F), 0.15D);
                    }

                    if (world instanceof Level) {
                        Level _level = (Level)world;
                        _level.m_5594_(null, BlockPos.m_274561_(x, y + (double)(entity.m_20206_() / 2.0F), z), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    }
                }

            }
        }
    }
}
