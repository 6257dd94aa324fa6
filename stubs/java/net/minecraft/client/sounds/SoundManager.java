// Stand-in for Minecraft's SoundManager: records each sound played (nothing is heard). A sound
// outside the game's own namespace needs its entry in assets/<namespace>/sounds.json and the file
// that entry names.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;

public class SoundManager {
    private final List<String> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        Identifier id = sound.event().location();
        played.add("sound " + id + (id.getNamespace().equals("minecraft") || hasFile(id) ? "" : " MISSING (sounds.json)"));
    }

    /** The sounds played since the last call. */
    public List<String> take() {
        List<String> out = List.copyOf(played);
        played.clear();
        return out;
    }

    private static boolean hasFile(Identifier id) {
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/sounds.json")) {
            if (in == null) return false;
            JsonObject entry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(id.getPath());
            String[] file = entry.getAsJsonArray("sounds").get(0).getAsString().split(":");
            return Identifier.fromNamespaceAndPath(file[0], "sounds/" + file[1] + ".ogg").exists();
        } catch (Exception e) {
            return false;
        }
    }
}
