/*
 * Drives the game loop through Minecraft.main with a scripted list of console actions and checks
 * the printed lines. One test expects a nether teleport command back to the death coordinates, one
 * expects an exact sequence of action bar texts and a sound, and one expects a game rule listed as
 * false.
 */
package galrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import org.junit.Test;

public class DeadlyUtilitiesTest {
    /**
     * Each call installs a new System.in holding the script before main starts reading, captures
     * stdout as UTF-8, and restores System.out in finally even if main throws.
     */
    private static String play(String actions) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(actions.getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Minecraft.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void heldKeySendsPlayerBackToKeptDeathSpot() throws Exception {
        // The UUID is derived from the name "Steve". The die line gives 12.37 and -5.55, but the
        // expected command shows 12.3 and -5.5, so the test requires one decimal place.
        String tp = "[command] /execute in minecraft:the_nether run tp " + UUID.nameUUIDFromBytes("Steve".getBytes()) + " 12.3 70.9 -5.5";
        String out = play("die 12.37 70.9 -5.55 minecraft:the_nether Zombie\nrespawn\npress 85\ntick 2\nrelease 85\ntick 2\n");
        // Across the press, two ticks, release and two more ticks, the exact teleport line must
        // appear twice.
        assertEquals(2, out.lines().filter(tp::equals).count());
    }

    @Test
    public void countdownClosesKeyWindowAt61TicksAndRestartsAfterRespawn() throws Exception {
        // Particle lines are stripped first, and the remainder must match exactly. It expects
        // three action bar steps, the villager.no sound at 0 64 0 (where the fresh Steve stands,
        // since the harness sets y to 64), and then ☠1 again after the respawn.
        String out = play("tick 61\npress 85\ntick\nrelease 85\nrespawn\ntick 20\n").replaceAll("\\[particles].*\n", "");
        assertEquals("[action bar] ☠1\n[action bar] §e☠2\n[action bar] §c☠3\n[sound] minecraft:entity.villager.no at 0 64 0\n[action bar] ☠1\n", out);
    }

    @Test
    public void gameRuleIsRegisteredOff() throws Exception {
        // Only the key and its false value are checked within the harness's name=value listing.
        assertTrue(play("gamerule\n").contains("sendPlayerButtonToDeathPoint=false"));
    }
}
