/*
 * Defines a client key binding whose press and release are each forwarded two ways: to the server
 * as a DURespawnUtilitiesMessage and to that message's local pressAction. A press sends action 0,
 * and a release sends action 1 with the milliseconds the key was held. A static timestamp shared
 * by the two branches supplies that duration. A client tick listener calls the binding's m_90859_
 * only while Minecraft's f_91080_ field is null.
 */
package galrarix.init;

import galrarix.GalraRixMod;
import galrarix.network.DURespawnUtilitiesMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GalraRixModKeyMappings {

    public static final KeyMapping DU_RESPAWN_UTILITIES = new KeyMapping("key.deadly_utilities.du_respawn_utilities", 85, "key.categories.misc") {
        // Remembers the state seen on the previous call, so only changes of state send anything
        // and repeated calls with the same state do nothing.
        private boolean isDownOld = false;

        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // A press edge sends action 0 with a duration of 0, then stamps the press time for the
            // later release.
            if (isDownOld != isDown && isDown) {
                GalraRixMod.PACKET_HANDLER.sendToServer(new DURespawnUtilitiesMessage(0, 0));
                DURespawnUtilitiesMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
                GalraRixModKeyMappings.DU_RESPAWN_UTILITIES_LASTPRESS = System.currentTimeMillis();
            } else if (isDownOld != isDown && !isDown) {
                // For a release edge, a press stamped at 1000 ms and released at 1750 ms gives dt
                // = 750, which is sent with action 1.
                int dt = (int) (System.currentTimeMillis() - GalraRixModKeyMappings.DU_RESPAWN_UTILITIES_LASTPRESS);
                GalraRixMod.PACKET_HANDLER.sendToServer(new DURespawnUtilitiesMessage(1, dt));
                DURespawnUtilitiesMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
            }

            // This is updated after both branches so the next call compares against this one.
            isDownOld = isDown;
        }
    };

    /**
     * Written on each press edge and read on the following release edge.
     */
    private static long DU_RESPAWN_UTILITIES_LASTPRESS = 0L;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(DU_RESPAWN_UTILITIES);
    }

    @Mod.EventBusSubscriber({Dist.CLIENT})
    public static class KeyEventListener {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The binding's m_90859_ is reached only when this field is null.
            if (Minecraft.m_91087_().f_91080_ == null) {
                GalraRixModKeyMappings.DU_RESPAWN_UTILITIES.m_90859_();
            }

        }
    }
}
