// Stand-in for Minecraft's PlayerModel: the head follows the player's pitch.
package net.minecraft.client.model.player;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class PlayerModel extends Model {
    public final ModelPart head;

    public PlayerModel(ModelPart root) {
        super(root, RenderTypes::entityTranslucent);
        this.head = root.getChild("head");
    }

    /**
     * Only the head pitch is set, while Minecraft's also poses head yaw, limbs and crouch.
     */
    public void setupAnim(AvatarRenderState state) {
        head.xRot = (float) Math.toRadians(state.xRot);
    }
}
