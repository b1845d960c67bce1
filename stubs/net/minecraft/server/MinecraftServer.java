// Stand-in for Minecraft's server: its advancements, and brewing built from RegisterBrewingRecipesEvent.
package net.minecraft.server;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    /**
     * This holds only the recipes the event adds, while Minecraft also adds the vanilla brews.
     */
    private final PotionBrewing potionBrewing = NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(new PotionBrewing.Builder())).getBuilder().build();

    public ServerAdvancementManager getAdvancements() { return advancements; }
    public PotionBrewing potionBrewing() { return potionBrewing; }
}
