// Stand-in for Fabric Loader's start of a dedicated server: the mods' main entrypoints, every mixin target loaded, the server started.
package net.fabricmc.loader.impl.launch;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Main {
    private static MinecraftServer server;

    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the server once; later calls return the same server
     */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
                mod.onInitialize();
                System.out.println("Initialized " + mod.getClass().getName());
            }
            MixinEnvironment.getCurrentEnvironment().audit();
            System.out.println("Mixins applied to " + MixinAgent.MIXED);
            server = new MinecraftServer();
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
            System.out.println("Server started; SERVER_STARTED fired");
        }
        return server;
    }
}
