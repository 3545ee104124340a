/*
 * Rewrites enchanted-book trade offers as a merchant fills its offer list, when
 * ONLY_BEST_VILLAGER_TRADES is on. Each object passed to the list's add call goes through
 * tradeOffers first. A book whose stored component has a first enchantment is rebuilt at a chosen
 * level, with a price taken from that enchantment's max level. Every other object is added
 * unchanged.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;
import com.bravovan.superenchants.util.Util;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_3988;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9306;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_3988.class)
public class MerchantEntityMixin {
    @ModifyArg(method = "method_19170", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1916;add(Ljava/lang/Object;)Z"))
    public Object tradeOffers(Object o) {
        //If the config is not enabled, do nothing
        if (!Config.ONLY_BEST_VILLAGER_TRADES) return o;

        //Otherwise, check if this is an enchanted book trade.
        if (o instanceof class_1914 offer && offer.method_8250().method_7909() == class_1802.field_8598) {
            class_1799 itemStack = offer.method_8250();

            //Enchanted books keep their enchantments in the stored enchantments component
            class_9304 component = itemStack.method_58694(class_9334.field_49643);

            // A book with no stored component, or with an empty one, keeps its original offer.
            if (component == null) return o;

            Optional<class_6880<class_1887>> entry = component.method_57534().stream().findFirst();

            if (entry.isEmpty()) return o;

            int level;

            if (Config.CUSTOM_LEVELS_IN_LOOT_TABLE)
                level = Util.getCustomLevel(entry.get().comp_349());
            else
                level = entry.get().comp_349().comp_2687().comp_2509();

            // A zero from the custom lookup falls back to the max level, because the price divides
            // by level and 0/0 would give NaN. level / (level / max) reduces to the max level, so
            // the price ignores the chosen level: max 5 gives 5 + 3*4 = 17, max 1 gives 5, and the
            // two listed enchantments double it, for example to 34.
            if (level == 0) level = entry.get().comp_349().comp_2687().comp_2509();

            //Price grows with the enchantment's normal max level, clamped to 1-5
            int price = 5 + 3 * (Math.clamp((int) Math.round(((double) level / ((double) level / (double) entry.get().comp_349().comp_2687().comp_2509()))), 1, 5) - 1);

            //These enchantments cost double
            if (entry.get().method_40225(class_1893.field_9101) || entry.get().method_40225(class_1893.field_9122))
                price *= 2;

            // The chosen level is written onto the offer's own stack, which the new offer then
            // sells.
            itemStack.method_7978(entry.get(), level);

            // The new offer costs price of field_8687 plus a field_8529 second item, and copies
            // the last three values of the original offer.
            return new class_1914(new class_9306(class_1802.field_8687, price), Optional.of(new class_9306(class_1802.field_8529)), itemStack, offer.method_8248(), offer.method_19279(), offer.method_19278());
        }

        return o;
    }
}
