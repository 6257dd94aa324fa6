// Stand-in for Fabric Loader: reads fabric.mod.json, calls the mod's entrypoints and starts the
// stand-in client, or with the datagen flag calls the datagen entrypoints and exits.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Path gameDir = Path.of(System.getProperty("fabric.gameDir", "run"));

    @Override public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create " + dir, e);
        }
        return dir;
    }

    private static JsonArray entrypoints(String name) throws IOException {
        // Only the first fabric.mod.json on the classpath is read, unlike Fabric, which gathers
        // the entrypoints of every mod.
        try (var in = new InputStreamReader(FabricLoaderImpl.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
            return entrypoints.has(name) ? entrypoints.getAsJsonArray(name) : new JsonArray();
        }
    }

    private static <T> void each(String name, Class<T> type, java.util.function.Consumer<T> call) throws Exception {
        for (var entry : entrypoints(name)) {
            // Each entry must be a plain class name here, while Fabric also accepts objects naming
            // an adapter and Class::member references.
            call.accept(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
        }
    }

    public static void launch() throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            each("fabric-datagen", DataGeneratorEntrypoint.class, e -> e.onInitializeDataGenerator(
                    new FabricDataGenerator(INSTANCE.gameDir.resolve("generated"))));
            System.out.println("Data generation done");
            System.exit(0);
        }
        INSTANCE.getConfigDir();
        each("main", ModInitializer.class, ModInitializer::onInitialize);
        each("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        Main.main(new String[0]);
    }
}
