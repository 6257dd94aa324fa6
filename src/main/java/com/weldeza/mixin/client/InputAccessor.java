/*
 * Exposes read and write access to the client input's movement vector and its key-press record.
 * The keyboard hook uses these to overwrite both after vanilla's tick.
 */
package com.weldeza.mixin.client;

import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientInput.class)
public interface InputAccessor {
    @Accessor("moveVector")
    Vec2 moonwalk$getMovementVector();

    @Accessor("moveVector")
    void moonwalk$setMovementVector(Vec2 movementVector);

    @Accessor("keyPresses")
    Input moonwalk$getPlayerInput();

    @Accessor("keyPresses")
    void moonwalk$setPlayerInput(Input input);
}
