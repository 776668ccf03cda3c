// Minecraft stand-in.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class FriendlyByteBuf {
    /**
     * This stub queues plain objects instead of Netty bytes.
     */
    private final Queue<Object> values = new ArrayDeque<>();
    public void writeInt(int value) { values.add(value); }
    public void writeDouble(double value) { values.add(value); }
    public void writeBoolean(boolean value) { values.add(value); }
    public void m_130070_(String value) { values.add(value); }
    public int readInt() { return (Integer) values.remove(); }
    public double readDouble() { return (Double) values.remove(); }
    public boolean readBoolean() { return (Boolean) values.remove(); }
    public String m_130277_() { return (String) values.remove(); }
}
