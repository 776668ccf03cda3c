/*
 * Carries a respawn-key event from client to server as two ints, a type and a pressedms value.
 * When it arrives, the handler runs the key-pressed or key-released procedure for the sending
 * player. The FriendlyByteBuf constructor and buffer must read and write the two ints in the same
 * order.
 */
package galrarix.network;

import galrarix.procedures.RespawnKeyOnKeyPressedProcedure;
import galrarix.procedures.RespawnKeyOnKeyReleasedProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class DURespawnUtilitiesMessage {
    int type;
    int pressedms;

    public DURespawnUtilitiesMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    public DURespawnUtilitiesMessage(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first int read becomes type and the
        // second becomes pressedms, which matches the write order in buffer.
        this(buffer.readInt(), buffer.readInt());
    }

    public static void buffer(DURespawnUtilitiesMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(DURespawnUtilitiesMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The sender is looked up inside the queued task, not before it. The packet is marked
        // handled right after the work is queued.
        context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
        context.setPacketHandled(true);
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        // Type 0 runs the pressed procedure and type 1 runs the released one; any other type does
        // nothing.
        if (type == 0) {
            RespawnKeyOnKeyPressedProcedure.execute(entity);
        } else if (type == 1) {
            RespawnKeyOnKeyReleasedProcedure.execute(entity);
        }
    }
}
