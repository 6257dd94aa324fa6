// Stand-in for Minecraft's Options: the movement keys and the camera type.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * Only the movement keys and the camera type are kept here; the game's Options has many more
 * settings and loads and saves them from the options file.
 */
public class Options {
    private static final KeyMapping.Category MOVEMENT = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("minecraft", "movement"));

    public final KeyMapping keyUp = key("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping keyLeft = key("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping keyDown = key("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping keyRight = key("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping keyJump = key("key.jump", GLFW.GLFW_KEY_SPACE);
    public final KeyMapping keyShift = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    public final KeyMapping keySprint = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    private static KeyMapping key(String name, int key) {
        KeyMapping mapping = new KeyMapping(name, key, MOVEMENT);
        KeyMapping.register(mapping);
        return mapping;
    }

    public CameraType getCameraType() { return cameraType; }

    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
}
