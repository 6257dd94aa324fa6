// Stand-in for the game's main: starts the client in the flat world and reads console commands,
// one a line, from standard input (see README.md).
package net.minecraft.client.main;

import com.zigythebird.playeranim.api.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's main, which parses launch options and opens the client window, this one joins
 * a flat world at once. It then reads console commands from standard input until input ends or
 * quit is given. A command that throws a RuntimeException is printed as an error and the loop goes
 * on.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        minecraft.joinWorld();
        System.out.println("Player joined the flat world at (0.5, 64.0, 0.5) facing south");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                if (!run(minecraft, line.split("\\s+"), line)) break;
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static int key(String name) {
        return switch (name.toUpperCase()) {
            case "SPACE" -> GLFW.GLFW_KEY_SPACE;
            case "SHIFT" -> GLFW.GLFW_KEY_LEFT_SHIFT;
            case "CTRL" -> GLFW.GLFW_KEY_LEFT_CONTROL;
            case "ESC" -> GLFW.GLFW_KEY_ESCAPE;
            default -> {
                if (name.length() != 1 || !Character.isLetter(name.charAt(0))) throw new IllegalArgumentException("unknown key " + name);
                yield Character.toUpperCase(name.charAt(0));
            }
        };
    }

    private static AbstractClientPlayer player(Minecraft minecraft, String name) {
        for (AbstractClientPlayer p : minecraft.level.players()) if (p.getName().equals(name)) return p;
        throw new IllegalArgumentException("no player " + name);
    }

    private static MouseButtonEvent mouse(String[] w) {
        return new MouseButtonEvent(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
    }

    private static boolean run(Minecraft minecraft, String[] w, String line) {
        LocalPlayer self = minecraft.player;
        switch (w[0]) {
            case "press", "release" -> KeyMapping.set(key(w[1]), w[0].equals("press"));
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) minecraft.tick();
            }
            case "frame" -> minecraft.gameRenderer.render(w.length > 1 ? Float.parseFloat(w[1]) : 1.0f);
            case "chat" -> minecraft.chat(line.substring(4).trim());
            case "screen" -> {
                if (minecraft.screen == null) {
                    System.out.println("no screen");
                    return true;
                }
                System.out.println("screen " + minecraft.screen.getTitle().getString());
                for (AbstractWidget widget : minecraft.screen.children()) {
                    Class<?> kind = widget.getClass();
                    while (kind.isAnonymousClass()) kind = kind.getSuperclass();
                    System.out.printf("  %s \"%s\" at %d %d %dx%d %s%n", kind.getSimpleName(), widget.getMessage().getString(),
                            widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight(), widget.value());
                }
            }
            case "click" -> minecraft.screen.mouseClicked(mouse(w), false);
            case "drag" -> minecraft.screen.mouseDragged(mouse(w), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            case "up" -> minecraft.screen.mouseReleased(mouse(w));
            case "esc" -> {
                if (minecraft.screen != null) minecraft.screen.onClose();
            }
            case "hold" -> self.mainHandItem = w[1].equals("bow") ? new ItemStack(Items.BOW) : ItemStack.EMPTY;
            case "wear" -> self.headItem = w[1].equals("helmet") ? new ItemStack(Items.IRON_HELMET) : ItemStack.EMPTY;
            case "fly" -> self.getAbilities().flying = w[1].equals("on");
            case "use" -> self.startUsingItem(InteractionHand.MAIN_HAND);
            case "stopuse" -> self.releaseUsingItem();
            case "join" -> {
                RemotePlayer p = minecraft.join(w[1], w.length > 2 && w[2].equals("self"));
                System.out.printf("%s joined (id %d, UUID %s)%n", w[1], p.getId(), p.getUUID());
            }
            case "remote" -> {
                // That player's client sends glide_sync: a player id (not theirs) and the state.
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
                buf.writeUUID(UUID.randomUUID());
                buf.writeVarInt(Integer.parseInt(w[2]));
                minecraft.getServer().receive(minecraft.serverPlayer(w[1]),
                        Identifier.fromNamespaceAndPath("moonwalk", "glide_sync"), buf.toByteArray());
            }
            case "move" -> {
                AbstractClientPlayer p = player(minecraft, w[1]);
                float yaw = w.length > 5 ? Float.parseFloat(w[5]) : p.getYRot();
                if (p instanceof RemotePlayer remote) {
                    remote.moveTo(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw);
                } else {
                    p.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    p.setYRot(yaw);
                }
            }
            case "time" -> minecraft.level.gameTime = Long.parseLong(w[1]);
            case "status" -> status(minecraft);
            case "disconnect" -> minecraft.disconnect();
            case "quit" -> {
                return false;
            }
            default -> System.out.println("unknown console command " + w[0]);
        }
        return true;
    }

    private static void status(Minecraft minecraft) {
        LocalPlayer p = minecraft.player;
        if (p == null) {
            System.out.println("not in a world");
        } else {
            System.out.printf("position (%.3f, %.3f, %.3f) yaw %.1f game time %d%n", p.getX(), p.getY(), p.getZ(), p.getYRot(),
                    minecraft.level.getGameTime());
            System.out.println("motion " + p.getDeltaMovement() + " input " + p.input.getMoveVector() + " " + p.input.keyPresses);
            System.out.println("sprinting=" + p.isSprinting() + " sneaking=" + p.isCrouching() + " flying=" + p.getAbilities().flying
                    + " using=" + p.isUsingItem() + " holding " + p.mainHandItem + " wearing " + p.headItem);
        }
        System.out.println("camera " + minecraft.options.getCameraType() + " screen "
                + (minecraft.screen == null ? "none" : minecraft.screen.getTitle().getString()));
        minecraft.getSoundManager().take().forEach(System.out::println);
        minecraft.takePackets().forEach(System.out::println);
        if (minecraft.level == null) return;
        for (AbstractClientPlayer player : minecraft.level.players()) {
            System.out.println("animation " + player.getName() + ": " + PlayerAnimationAccess.layersOf(player).values());
        }
    }
}
