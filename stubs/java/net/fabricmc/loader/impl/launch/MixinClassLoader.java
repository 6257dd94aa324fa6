// Stand-in for Fabric Loader's class loader: the JVM's system class loader, which defines the
// game's, the stand-ins' and the mod's classes itself, passing each through the Mixin transformer.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinClassLoader extends ClassLoader {
    /**
     * Only classes under these prefixes go through Mixin here, whereas Fabric's Knot loader
     * transforms every game and mod class.
     */
    private static final String[] OWN = {"net.minecraft.", "com.mojang.", "com.weldeza.", "com.zigythebird.", "net.fabricmc."};

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    private static boolean own(String name) {
        if (name.startsWith("net.fabricmc.loader.impl.launch.")) return false;
        for (String prefix : OWN) if (name.startsWith(prefix)) return true;
        return false;
    }

    static byte[] read(String name) throws IOException {
        try (InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!own(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            byte[] bytes;
            try {
                bytes = read(name);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (bytes == null) throw new ClassNotFoundException(name);
            bytes = transformer().transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    /** Starts Mixin once, with the mixin configs that fabric.mod.json names, on the client side. */
    private static synchronized org.spongepowered.asm.mixin.transformer.IMixinTransformer transformer() {
        if (MixinService.transformer != null) return MixinService.transformer;
        MixinBootstrap.init();
        try (InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException("fabric.mod.json unreadable", e);
        }
        // The side is fixed to client here, while Fabric sets it from the environment it launches
        // in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        return MixinService.transformer;
    }
}
