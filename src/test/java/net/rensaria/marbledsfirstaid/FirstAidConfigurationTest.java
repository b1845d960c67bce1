/*
 * Checks that the common config file drives the first-aid kit. Values written to the TOML and
 * reloaded change its healing and number of uses, out-of-range values fall back to their defaults,
 * and loading or reloading events for a different config leave the fields untouched. After each
 * test the file is deleted and configs are reloaded, so the next test starts from the defaults.
 */
package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.StandInLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.rensaria.marbledsfirstaid.config.FirstAidConfiguration;
import net.rensaria.marbledsfirstaid.init.ModItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FirstAidConfigurationTest extends GameTest {
    private static final Path FILE = StandInLoader.CONFIG_DIR.resolve("marbledsfirstaid-common.toml");

    /**
     * Writes only the two medkit keys under the "First Aid Items" section, then reloads through
     * StandInLoader.
     */
    private static void reloadWith(int healingAmount, int durability) throws Exception {
        Files.writeString(FILE, "[\"First Aid Items\"]\nmedkitHealingAmount = " + healingAmount + "\nmedkitDurability = " + durability + "\n");
        StandInLoader.reloadConfigs();
    }

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.delete(FILE);
        StandInLoader.reloadConfigs();
    }

    @Test
    void reloadedConfigSetsTheFirstAidKitsHealingAndUses() throws Exception {
        // Healing 6 from 5 health gives 11, and a durability of 2 is used up by a single two-point
        // use, so the hand ends up empty.
        reloadWith(6, 2);
        player.setHealth(5);
        assertTrue(useFully(stack(ModItems.FIRST_AID_KIT)).isEmpty());
        assertEquals(11, player.getHealth());
    }

    @Test
    void outOfRangeValuesFallBackToTheirDefaults() throws Exception {
        // 0 and 1000 lie outside the allowed ranges, so both fields read their defaults, 20 and 8.
        reloadWith(0, 1000);
        assertEquals(List.of(20, 8), List.of(FirstAidConfiguration.medkitHealAmount, FirstAidConfiguration.medkitDurability));
    }

    @Test
    void eventsOfAnotherConfigAreIgnored() {
        ModConfig other = new ModConfig(new ModConfigSpec.Builder().build(), "other.toml");
        // Set by hand so that any reload triggered by the other config's events would show up as a
        // change.
        FirstAidConfiguration.medkitHealAmount = 5;
        StandInLoader.MOD_BUS.post(new ModConfigEvent.Loading(other));
        StandInLoader.MOD_BUS.post(new ModConfigEvent.Reloading(other));
        assertEquals(5, FirstAidConfiguration.medkitHealAmount);
    }
}
