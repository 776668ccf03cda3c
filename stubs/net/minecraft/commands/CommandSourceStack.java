// Minecraft stand-in.
package net.minecraft.commands;

public class CommandSourceStack {
    /**
     * This stub ignores every argument, unlike Minecraft, which stores them.
     */
    public CommandSourceStack(Object source, Object pos, Object rotation, Object level, int permission, String name, Object displayName, Object server, Object entity) {}
    public CommandSourceStack m_81324_() { return this; }
}
