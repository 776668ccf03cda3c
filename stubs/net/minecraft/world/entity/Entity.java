// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private final String name;
    private final List<ICapabilityProvider> providers;
    public Level level;
    public double x, y, z;
    public Entity(String name, Level level) {
        this.name = name;
        this.level = level;
        this.providers = MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, new ArrayList<>())).providers();
    }
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : providers) {
            T value = provider.getCapability(capability, side).orElse(null);
            if (value != null) return LazyOptional.of(() -> value);
        }
        return LazyOptional.empty();
    }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_20205_() { return 0.6F; }
    public float m_20206_() { return 1.8F; }
    public String m_20149_() { return UUID.nameUUIDFromBytes(name.getBytes()).toString(); }
    public Component m_5446_() { return Component.m_237113_(name); }
    public void revive() {}
}
