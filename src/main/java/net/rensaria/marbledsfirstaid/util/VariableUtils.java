/*
 * Reads and writes two fields of the player's attached first-aid variables: whether a first-aid
 * item is in use, and the UUID string of the targeted entity. Each setter syncs the variables
 * right after its write, while the getters read the attached data without syncing.
 */
package net.rensaria.marbledsfirstaid.util;

import net.rensaria.marbledsfirstaid.network.FirstAidModVariables;
import net.minecraft.world.entity.player.Player;

public class VariableUtils {

    public static void setUsingFirstAidItem(Player entity, boolean value) {
        // Each setter changes one field then syncs the whole object.
        FirstAidModVariables.PlayerVariables vars = entity.getData(FirstAidModVariables.PLAYER_VARIABLES);
        vars.usingFirstAidItem = value;
        vars.syncPlayerVariables(entity);
    }

    /**
     * The value should be text that UUID.fromString accepts, because getEntityByUUID returns null
     * for anything else.
     */
    public static void setEntityTargetUUID(Player entity, String uuidOfTarget) {
        FirstAidModVariables.PlayerVariables vars = entity.getData(FirstAidModVariables.PLAYER_VARIABLES);
        vars.entityTarget = uuidOfTarget;
        vars.syncPlayerVariables(entity);
    }

    public static boolean isUsingFirstAidItem(Player entity) {
        return entity.getData(FirstAidModVariables.PLAYER_VARIABLES).usingFirstAidItem;
    }

    public static String getEntityTargetUUID(Player entity) {
        return entity.getData(FirstAidModVariables.PLAYER_VARIABLES).entityTarget;
    }
}
