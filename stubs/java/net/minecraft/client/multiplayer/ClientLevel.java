// Stand-in for Minecraft's ClientLevel: the flat world's entities and its game time.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public long gameTime;

    public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }

    public Entity getEntity(int id) { return entities.get(id); }

    /**
     * Returns a snapshot list, so entities added or removed later do not show in it. Minecraft
     * returns an Iterable over its live entity storage.
     */
    public List<Entity> entitiesForRendering() { return new ArrayList<>(entities.values()); }

    public void removeGone() { entities.values().removeIf(e -> e.removed); }

    public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof AbstractClientPlayer p) players.add(p);
        return players;
    }

    public long getGameTime() { return gameTime; }
}
