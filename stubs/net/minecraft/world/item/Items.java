// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(0);
    public static final Item BOOK = new Item(0);
    public static final Item ENCHANTED_BOOK = new Item(0);
    public static final Item EMERALD = new Item(0);
    public static final Item ARROW = new Item(0);
    public static final Item FIREWORK_ROCKET = new Item(0);
    public static final Item DIAMOND_HELMET = new Item(363);
    public static final Item DIAMOND_CHESTPLATE = new Item(528);
    public static final Item DIAMOND_LEGGINGS = new Item(495);
    public static final Item DIAMOND_BOOTS = new Item(429);
    public static final Item DIAMOND_SWORD = new Item(1561);
    public static final Item DIAMOND_PICKAXE = new Item(1561);
    public static final Item DIAMOND_SPEAR = new Item(1561);
    public static final Item MACE = new Item(500);
    public static final Item BOW = new Item(384);
    public static final Item FISHING_ROD = new Item(64);
    public static final Item CROSSBOW = new CrossbowItem(465);
    public static final Item TRIDENT = new TridentItem(250);
}
