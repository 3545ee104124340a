// Stand-in for Fabric Loader's launcher: a java agent that boots the real Mixin library and passes each game class through its transformer.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {
    static final List<String> MIXED = new CopyOnWriteArrayList<>();

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        System.setProperty("mixin.service", MixinServiceAgent.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (JsonObject mod : FabricLoader.getModMetadata()) {
            if (mod.has("mixins")) {
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
        }
        MixinServiceAgent.createTransformer();
        MixinExtrasBootstrap.init();
        // Without the DEFAULT phase no mixin applies, and nothing says so
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (className == null || !className.startsWith("net/minecraft/")) {
            return null;
        }
        try {
            String name = className.replace('/', '.');
            byte[] transformed = MixinServiceAgent.transformer.transformClassBytes(name, name, bytes);
            if (transformed != bytes) {
                MIXED.add(name);
            }
            return transformed;
        } catch (Throwable exc) {
            // The JVM would load the class unchanged and say nothing
            System.err.println("Mixin failed on " + className);
            exc.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
