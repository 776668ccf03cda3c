// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server = new MinecraftServer();
    public ServerLevel(String dimension) { super(dimension); }
    public MinecraftServer m_7654_() { return server; }
    public int m_8767_(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + count + " " + type + " at " + x + " " + y + " " + z);
        return count;
    }
}
