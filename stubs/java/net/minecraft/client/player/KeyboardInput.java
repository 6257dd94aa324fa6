// Stand-in for Minecraft's KeyboardInput: reads the movement key mappings each tick.
package net.minecraft.client.player;

import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class KeyboardInput extends ClientInput {
    private final Options options;

    public KeyboardInput(Options options) { this.options = options; }

    private static float axis(boolean positive, boolean negative) {
        return positive == negative ? 0f : positive ? 1f : -1f;
    }

    @Override
    public void tick() {
        keyPresses = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                options.keyRight.isDown(), options.keyJump.isDown(), options.keyShift.isDown(), options.keySprint.isDown());
        moveVector = new Vec2(axis(keyPresses.left(), keyPresses.right()), axis(keyPresses.forward(), keyPresses.backward()));
    }
}
