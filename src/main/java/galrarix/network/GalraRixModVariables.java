/*
 * Gives each Player a record of the last death spot (x, y, z and dimension name), plus a respawn
 * timer and a key-pressed flag, attached as a capability when the entity is created. When Forge
 * replaces the player object, clonePlayer copies the record from the old player to the new one.
 * The timer and flag carry over only when the clone was not caused by death. PlayerVariables also
 * serves as a network message: syncPlayerVariables sends the record through the mod channel, and
 * its handler copies every field into the record held by the player at
 * Minecraft.m_91087_().f_91074_.
 */
package galrarix.network;

import galrarix.GalraRixMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class GalraRixModVariables {
    /**
     * This is the lookup key for the record, and getCapability below answers only when passed this
     * exact instance, compared by reference.
     */
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get a record; for any other entity, a request for this capability yields
        // nothing from this provider.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("deadly_utilities", "player_variables"), new PlayerVariables());
        }
    }

    @SubscribeEvent
    public static void clonePlayer(PlayerEvent.Clone event) {
        event.getOriginal().revive();
        // If the old player has no record, a fresh default one is used instead, so the clone ends
        // up with zeros, an empty dimension and false.
        PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
        // When isWasDeath is true, copy receives all=false: the four death-spot fields move over,
        // while respawn_timer and respawn_key_pressed stay at 0.0 and false on the new player.
        // Otherwise all six fields are copied.
        event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent((clone) -> clone.copy(original, !event.isWasDeath()));
    }

    /**
     * One object is both the provider attached to the player and the record it provides, since
     * getCapability hands back this same instance; changes made through the capability therefore
     * land on the attached object.
     */
    public static class PlayerVariables implements ICapabilityProvider {
        public double LastDeathX = 0.0D;
        public double LastDeathY = 0.0D;
        public double LastDeathZ = 0.0D;
        public String LastDeathDimension = "";
        public double respawn_timer = 0.0D;
        public boolean respawn_key_pressed = false;

        public PlayerVariables() {
        }

        /**
         * Reads in exactly the order buffer writes: three doubles, the dimension string, the timer
         * double, then the boolean. Changing one side without the other shifts every later field.
         */
        public PlayerVariables(FriendlyByteBuf buffer) {
            this.LastDeathX = buffer.readDouble();
            this.LastDeathY = buffer.readDouble();
            this.LastDeathZ = buffer.readDouble();
            this.LastDeathDimension = buffer.m_130277_();
            this.respawn_timer = buffer.readDouble();
            this.respawn_key_pressed = buffer.readBoolean();
        }

        /**
         * Registered as the index-1 encoder in the mod's channel, paired with the constructor
         * above as its decoder.
         */
        public static void buffer(PlayerVariables message, FriendlyByteBuf buffer) {
            buffer.writeDouble(message.LastDeathX);
            buffer.writeDouble(message.LastDeathY);
            buffer.writeDouble(message.LastDeathZ);
            buffer.m_130070_(message.LastDeathDimension);
            buffer.writeDouble(message.respawn_timer);
            buffer.writeBoolean(message.respawn_key_pressed);
        }

        public static void handler(PlayerVariables message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // This overwrites all six fields (copy with all=true) of the record found on that
            // player. If the player has no record, ifPresent skips the copy.
            context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent((variables) -> variables.copy(message, true)));
            context.setPacketHandled(true);
        }

        public void syncPlayerVariables(Entity entity) {
            // Only a ServerPlayer is sent anything, and the packet goes to that same player
            // through PacketDistributor.PLAYER; any other entity is skipped with no message.
            if (entity instanceof ServerPlayer serverPlayer) {
                GalraRixMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), this);
            }
        }

        /**
         * Shared by clonePlayer and the network handler. The four death-spot fields are always
         * copied; the timer and flag are copied only when all is true.
         */
        private void copy(PlayerVariables from, boolean all) {
            this.LastDeathX = from.LastDeathX;
            this.LastDeathY = from.LastDeathY;
            this.LastDeathZ = from.LastDeathZ;
            this.LastDeathDimension = from.LastDeathDimension;
            if (all) {
                this.respawn_timer = from.respawn_timer;
                this.respawn_key_pressed = from.respawn_key_pressed;
            }
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
            // Any capability other than PLAYER_VARIABLES_CAPABILITY yields an empty LazyOptional.
            return capability == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
        }
    }
}
