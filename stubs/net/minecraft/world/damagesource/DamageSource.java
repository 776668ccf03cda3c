// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity m_7640_) {
    public String toString() { return "DamageSource (" + type + ")"; }
}
