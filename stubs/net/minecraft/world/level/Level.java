// Minecraft stand-in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class Level implements LevelAccessor {
    private final ResourceKey<Level> dimension;
    public Level(String dimension) { this.dimension = new ResourceKey<>(new ResourceLocation(dimension)); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public void m_5594_(Object player, BlockPos pos, SoundEvent sound, Object source, float volume, float pitch) { System.out.println("[sound] " + sound.location() + " at " + pos); }
}
