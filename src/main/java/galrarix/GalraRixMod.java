/*
 * Declares the mod with id deadly_utilities and creates its one network channel. The constructor
 * registers two message types on that channel, each with an encoder, a decoder and a handler: the
 * respawn-key message under index 0 and the player-variable record under index 1.
 */
package galrarix;

import galrarix.network.DURespawnUtilitiesMessage;
import galrarix.network.GalraRixModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("deadly_utilities")
public class GalraRixMod {
    public static final Logger LOGGER = LogManager.getLogger(GalraRixMod.class);
    /**
     * The channel reports version "1", and both acceptance predicates match only "1", so a peer
     * that reports any other version string fails the check.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("deadly_utilities", "deadly_utilities"), () -> "1", "1"::equals, "1"::equals);

    public GalraRixMod() {
        // Forge uses these indices as discriminators to identify a message type on the wire, so
        // each must be unique and the same on both sides.
        PACKET_HANDLER.registerMessage(0, DURespawnUtilitiesMessage.class, DURespawnUtilitiesMessage::buffer, DURespawnUtilitiesMessage::new, DURespawnUtilitiesMessage::handler);
        PACKET_HANDLER.registerMessage(1, GalraRixModVariables.PlayerVariables.class, GalraRixModVariables.PlayerVariables::buffer, GalraRixModVariables.PlayerVariables::new, GalraRixModVariables.PlayerVariables::handler);
    }
}
