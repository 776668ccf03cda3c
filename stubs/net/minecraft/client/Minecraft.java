// Minecraft stand-in: the client, and the start: a single-player game that loads the mod as Forge would.
package net.minecraft.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final EventBus FORGE = MinecraftForge.EVENT_BUS;
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    public ServerPlayer f_91074_;
    public Object f_91080_;
    public static Minecraft m_91087_() { return INSTANCE; }
    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        if (KEYS.isEmpty()) loadMod();
        INSTANCE.f_91074_ = steve();
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.trim().split("\\s+");
            ServerPlayer player = INSTANCE.f_91074_;
            try {
                switch (words[0]) {
                    case "die" -> {
                        player.x = Double.parseDouble(words[1]);
                        player.y = Double.parseDouble(words[2]);
                        player.z = Double.parseDouble(words[3]);
                        player.level = new ServerLevel(words.length > 4 ? words[4] : "minecraft:overworld");
                        Entity killer = words.length > 5 ? new Entity(words[5], player.level) : null;
                        FORGE.post(new LivingDeathEvent(player, new DamageSource(killer == null ? "generic" : "mob", killer)));
                    }
                    // Here respawn posts only PlayerEvent.Clone, unlike Forge, which also posts
                    // PlayerRespawnEvent.
                    case "respawn" -> FORGE.post(new PlayerEvent.Clone(INSTANCE.f_91074_ = steve(), player, true));
                    case "tick" -> {
                        // Each tick posts only player START, player END and one client tick,
                        // unlike Forge, which also posts server and level tick events.
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                            FORGE.post(new TickEvent.ClientTickEvent());
                        }
                    }
                    case "press", "release" -> {
                        int code = Integer.parseInt(words[1]);
                        KEYS.stream().filter(key -> key.key == code).findFirst().orElseThrow().m_7249_(words[0].equals("press"));
                    }
                    case "gamerule" -> GameRules.RULES.forEach((name, value) -> System.out.println(name + "=" + value));
                    default -> System.out.println("Unknown action: " + line);
                }
            } catch (NumberFormatException | IndexOutOfBoundsException | NoSuchElementException e) {
                System.out.println("Cannot do: " + line);
            }
        }
    }
    private static ServerPlayer steve() {
        ServerPlayer steve = new ServerPlayer("Steve", new ServerLevel("minecraft:overworld"));
        steve.y = 64;
        return steve;
    }
    private static void loadMod() throws Exception {
        EventBus modBus = new EventBus();
        Path root = Path.of(Minecraft.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        for (Path file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace('/', '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6));
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : FORGE).register(type);
        }
        modBus.post(new RegisterKeyMappingsEvent(KEYS));
    }
}
