// Forge stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
    /**
     * Any id yields a sound here; Forge gives null for an unknown id.
     */
    public static final Registry<SoundEvent> SOUND_EVENTS = SoundEvent::new;
    public interface Registry<V> {
        V getValue(ResourceLocation id);
    }
}
