package net.rensaria.marbledsfirstaid.util;

import net.rensaria.marbledsfirstaid.network.FirstAidModVariables;
import net.minecraft.world.entity.player.Player;

public class VariableUtils {

    public static void setUsingFirstAidItem(Player entity, boolean value) {
        // The attachment is cast to PlayerVariables; each setter changes one field then syncs the
        // whole object.
        FirstAidModVariables.PlayerVariables _vars = ((FirstAidModVariables.PlayerVariables) entity.getData(FirstAidModVariables.PLAYER_VARIABLES));
        _vars.usingFirstAidItem = value;
        // Sync after the write so other sides see the new value.
        _vars.syncPlayerVariables(entity);
    }

    public static void setEntityTargetUUID(Player entity, String uuidOfTarget) {
        FirstAidModVariables.PlayerVariables _vars = ((FirstAidModVariables.PlayerVariables) entity.getData(FirstAidModVariables.PLAYER_VARIABLES));
        _vars.entityTarget = uuidOfTarget;
        _vars.syncPlayerVariables(entity);
    }

    public static boolean isUsingFirstAidItem(Player entity) {
        return ((FirstAidModVariables.PlayerVariables) entity.getData(FirstAidModVariables.PLAYER_VARIABLES)).usingFirstAidItem;
    }

    /**
     * Returns the stored string unchanged; it may not parse as a UUID.
     */
    public static String getEntityTargetUUID(Player entity) {
        return ((FirstAidModVariables.PlayerVariables) entity.getData(FirstAidModVariables.PLAYER_VARIABLES)).entityTarget;
    }
}
