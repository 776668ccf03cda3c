/*
 * Declares a boolean game rule key in the chat category with a default of false, kept in a static
 * field so other code can read it.
 */
package galrarix.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GalraRixModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> SEND_PLAYER_BUTTON_TO_DEATH_POINT = GameRules.m_46189_("sendPlayerButtonToDeathPoint",
            GameRules.Category.CHAT, GameRules.BooleanValue.m_46250_(false));
}
