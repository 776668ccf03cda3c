// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.Map;
import java.util.TreeMap;

public class GameRules {
    public static final Map<String, Object> RULES = new TreeMap<>();
    public static <T> Key<T> m_46189_(String name, Category category, Object type) { RULES.put(name, type); return new Key<>(name); }
    public enum Category { CHAT }
    public record Key<T>(String name) {}
    public static class BooleanValue { public static Object m_46250_(boolean value) { return value; } }
}
