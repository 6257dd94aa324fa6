// Stand-in for Minecraft's RemotePlayer: another player, placed by the server.
package net.minecraft.client.player;

import java.util.UUID;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(String name, UUID uuid, int id) { super(name, uuid, id); }

    /** Placed where the server says, facing the body's way. */
    public void moveTo(double x, double y, double z, float yaw) {
        setPos(x, y, z);
        setYRot(yaw);
        yBodyRot = yaw;
    }
}
