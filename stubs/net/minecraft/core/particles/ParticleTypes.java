// Minecraft stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * These are plain strings, unlike Minecraft's particle type objects.
     */
    public static final String f_123792_ = "minecraft:angry_villager", f_123756_ = "minecraft:lava", f_123759_ = "minecraft:poof";
}
