/*
 * Declares the mod's seven items on one deferred register: two plain items, the bandaid (the box's
 * repair item in the tests) and the pill bottle (the brewing base), and five damageable first-aid
 * items whose durability sets their number of uses. With two points spent per use, the box's 16
 * gives 8 uses, the curative and panacea pills' 8 give 4 uses, and the bag's 12 gives 6. The tests
 * expect the fourth use of pills to leave a pill bottle in hand.
 */
package net.rensaria.marbledsfirstaid.init;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensaria.marbledsfirstaid.MarbledsFirstAid;
import net.rensaria.marbledsfirstaid.init.firstaiditems.BandaidBoxItem;
import net.rensaria.marbledsfirstaid.init.firstaiditems.CurativePillsItem;
import net.rensaria.marbledsfirstaid.init.firstaiditems.FirstAidKitItem;
import net.rensaria.marbledsfirstaid.init.firstaiditems.MedicalBagItem;
import net.rensaria.marbledsfirstaid.init.firstaiditems.PanaceaPillsItem;

/**
 * The mod's items; each use of a first-aid item costs 2 durability.
 */
public class ModItems {
    /**
     * The loading test expects the item registry to list these in the order declared below.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MarbledsFirstAid.MODID);

    public static final DeferredItem<Item> BANDAID = ITEMS.registerSimpleItem("bandaid");
    public static final DeferredItem<Item> PILL_BOTTLE = ITEMS.registerSimpleItem("pill_bottle");
    public static final DeferredItem<BandaidBoxItem> BANDAID_BOX =
            ITEMS.registerItem("bandaid_box", BandaidBoxItem::new, new Item.Properties().durability(16));
    public static final DeferredItem<CurativePillsItem> CURATIVE_PILLS =
            ITEMS.registerItem("curative_pills", CurativePillsItem::new, new Item.Properties().durability(8));
    // The kit's durability is read from the config at use time; this only makes it damageable.
    public static final DeferredItem<FirstAidKitItem> FIRST_AID_KIT =
            ITEMS.registerItem("first_aid_kit", FirstAidKitItem::new, new Item.Properties().durability(8));
    /**
     * At two points a use, the bag lasts 6 uses.
     */
    public static final DeferredItem<MedicalBagItem> MEDICAL_BAG =
            ITEMS.registerItem("medical_bag", MedicalBagItem::new, new Item.Properties().durability(12));
    public static final DeferredItem<PanaceaPillsItem> PANACEA_PILLS =
            ITEMS.registerItem("panacea_pills", PanaceaPillsItem::new, new Item.Properties().durability(8));
}
