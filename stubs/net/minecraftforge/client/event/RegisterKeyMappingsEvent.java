// Forge stand-in.
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public record RegisterKeyMappingsEvent(List<KeyMapping> keys) implements Event {
    public void register(KeyMapping key) { keys.add(key); }
}
