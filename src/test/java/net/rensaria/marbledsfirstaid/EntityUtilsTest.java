package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.animal.Cow;
import net.rensaria.marbledsfirstaid.util.EntityUtils;
import org.junit.jupiter.api.Test;

class EntityUtilsTest extends GameTest {
    @Test
    void lookedAtEntityIsTheOneInReachOnTheEyeLine() {
        assertNull(EntityUtils.getLookedAtEntity(player, 5));
        cowAt(5.8, 10);
        assertNull(EntityUtils.getLookedAtEntity(player, 5));
        Cow near = cowAt(3, 10);
        assertSame(near, EntityUtils.getLookedAtEntity(player, 5));
    }

    @Test
    void entityByUuidOnServerAndClientLevels() {
        Cow cow = cowAt(3, 10);
        assertSame(cow, EntityUtils.getEntityByUUID(level, cow.getStringUUID()));
        assertNull(EntityUtils.getEntityByUUID(level, "not-a-uuid"));
        ClientLevel client = new ClientLevel();
        Cow seen = new Cow(client);
        client.addFreshEntity(seen);
        assertSame(seen, EntityUtils.getEntityByUUID(client, seen.getStringUUID()));
        assertNull(EntityUtils.getEntityByUUID(client, cow.getStringUUID()));
        assertNull(EntityUtils.getEntityByUUID(client, ""));
    }
}
