package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;
import com.bravovan.superenchants.util.Util;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1887;
import net.minecraft.class_3915;
import net.minecraft.class_5916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1706.class)
public class AnvilScreenHandlerMixin {

    @Unique private Field properties;
    @Unique private Field syncHandler;

    @Redirect(method = "method_24928", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3915;method_17407()I"))
    public int getLevel(class_3915 levelCost) {
        if(Config.MAX_ANVIL_COST > -1 && levelCost.method_17407() > Config.MAX_ANVIL_COST) {
            levelCost.method_17404(Config.MAX_ANVIL_COST);
            // Send the capped cost to the client through the handler's sync handler
            try {
                if(properties == null) {
                    properties = class_1703.class.getDeclaredField("properties");
                    properties.setAccessible(true);
                }
                if(syncHandler == null) {
                    syncHandler = class_1703.class.getDeclaredField("syncHandler");
                    syncHandler.setAccessible(true);
                }
                int index = ((List<class_3915>) (properties.get(this))).indexOf(levelCost);
                class_1706 handler = (class_1706) (Object) this;
                ((class_5916) (syncHandler.get(this))).method_34260(handler, index, levelCost.method_17407());
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        }
        return levelCost.method_17407();
    }

    @Redirect(method = "method_24928", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1887;method_8183()I"))
    public int getMaxLevel(class_1887 enchant) {
        int custom = Util.getCustomLevel(enchant);
        return custom > 0 ? custom : enchant.method_8183();
    }
}
