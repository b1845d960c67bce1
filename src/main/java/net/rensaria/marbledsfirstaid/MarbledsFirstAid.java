/*
 * Mod entry point, constructed by NeoForge with the mod event bus. It hooks the item, sound-event
 * and attachment-type deferred registers onto that bus and registers the common config built from
 * FirstAidConfiguration.SPEC.
 */
package net.rensaria.marbledsfirstaid;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.rensaria.marbledsfirstaid.config.FirstAidConfiguration;
import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.network.FirstAidModVariables;

@Mod(MarbledsFirstAid.MODID)
public class MarbledsFirstAid {
    public static final String MODID = "marbledsfirstaid";

    public MarbledsFirstAid(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        FirstAidModVariables.ATTACHMENT_TYPES.register(modEventBus);
        // The common type gives the file name marbledsfirstaid-common.toml, which the config tests
        // write to.
        modContainer.registerConfig(ModConfig.Type.COMMON, FirstAidConfiguration.SPEC);
    }
}
