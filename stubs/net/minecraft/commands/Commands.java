// Minecraft stand-in.
package net.minecraft.commands;

public class Commands {
    public void m_230957_(CommandSourceStack source, String command) { System.out.println("[command] /" + command); }
}
