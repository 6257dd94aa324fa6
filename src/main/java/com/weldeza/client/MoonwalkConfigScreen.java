/*
 * Builds the mod's settings screen, whose widgets read from and write straight into the shared
 * MoonwalkConfig instance; nothing is written to disk until onClose calls save. The tab field
 * picks what init lays out: -1 shows a main menu, and each menu button sets a tab index and calls
 * rebuildWidgets, which runs init again. Every frame, extractRenderState also draws a draggable
 * player-model preview and moves it. Once first grabbed, the preview bounces off the screen edges
 * with a shake and a particle burst. The mouse handlers feed that motion through shared fields for
 * position, velocity and grab offset. Small Button subclasses draw the social link boxes, the mod
 * icon, the hat picker and the credit line, each with its own click animation timed by the wall
 * clock.
 */
package com.weldeza.client;

import java.net.URI;
import java.util.Random;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.ClientAsset;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public class MoonwalkConfigScreen extends Screen {
    private static final boolean DISABLE_COSMETICS_TAB = false;

    private static final boolean HIDE_HAT_EFFECT_TOGGLES = true;

    private static final int WIDGET_WIDTH = 150;
    private static final int WIDGET_HEIGHT = 20;
    private static final int GAP = 4;

    /**
     * Opaque ARGB colour for the borders of the boxed widgets; while hovered, they switch to a
     * lighter 0xFFFFE066.
     */
    private static final int GOLD = 0xFFC9A227;

    // ==================== Social links ====================
    private static final Identifier YT_ICON = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/yt_icon.png");
    private static final Identifier KOFI_ICON = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/kofi_icon.png");
    private static final Identifier DISCORD_ICON = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/discord_icon.png");
    private static final Identifier MOD_ICON = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/mod_icon.png");

    private static final Identifier PREVIEW_SKIN_ID = Identifier.fromNamespaceAndPath("moonwalk", "entity/preview_skin");

    /**
     * Each pair is passed to blit as both the source region and the full texture size, so the
     * whole image is scaled into the smaller on-screen box.
     */
    private static final int YT_TEX_WIDTH = 400, YT_TEX_HEIGHT = 480;
    private static final int KOFI_TEX_WIDTH = 814, KOFI_TEX_HEIGHT = 534;
    private static final int DISCORD_TEX_WIDTH = 1600, DISCORD_TEX_HEIGHT = 1600;
    private static final int MOD_ICON_TEX_WIDTH = 64, MOD_ICON_TEX_HEIGHT = 64;

    private static final String YT_URL = "https://www.youtube.com/@samplemaker";
    private static final String KOFI_URL = "https://ko-fi.com/samplemaker";
    private static final String DISCORD_URL = "https://discord.gg/EXAMPLEINVITE";
    // ------------------------------------------------------
    private final Screen parent;

    /**
     * -1 means the main menu. Values 0, 1 and 2 match the indices of the menu names array built in
     * init, and each selects one tab layout.
     */
    private int tab = -1;

    private static final int PREVIEW_WIDTH = 34;
    private static final int PREVIEW_HEIGHT = 64;

    // ----- Bouncing preview box -----
    private float boxCenterX, boxCenterY;
    /**
     * Integer screen bounds of the preview, rebuilt each frame with the shake offset included;
     * mouseClicked hit-tests against these last-drawn bounds.
     */
    private int previewX1, previewY1, previewX2, previewY2;

    private boolean previewDragging = false;
    /**
     * Drift only runs once this is true, so the preview stays still where init put it until the
     * user first grabs it.
     */
    private boolean previewHasBeenGrabbed = false;
    private float dragGrabOffsetX, dragGrabOffsetY;

    /**
     * Velocity in pixels per 50 ms tick; render multiplies it by the elapsed tick count.
     */
    private float driftVelX = 0.6f;
    private float driftVelY = 0.4f;

    /**
     * -1 means no frame has been timed yet, so the next frame uses a step of exactly one tick.
     */
    private long lastPhysicsTickMs = -1;

    /**
     * -1 until the first bounce; the shake and particle code both check it before doing anything.
     */
    private long impactTimeMs = -1;
    private float impactShakeMag = 0;
    /**
     * Starts empty so the particle loop draws nothing before the first impact.
     */
    private float[] particleAngles = new float[0];

    private static final long IMPACT_SHAKE_DURATION_MS = 220;
    private static final long IMPACT_PARTICLE_DURATION_MS = 500;
    private static final int IMPACT_PARTICLE_COUNT = 8;

    /**
     * The model and skin are built lazily in init and kept on the instance, so later rebuilds and
     * resizes reuse them.
     */
    private Model.Simple previewModel;
    private PlayerSkin previewSkin;

    private CameraType previousCameraType;

    /**
     * When a client is already attached, switches the camera to third-person back and remembers
     * the old mode for onClose to restore.
     */
    public MoonwalkConfigScreen(Screen parent) {
        super(Component.literal("MoonWalk Settings"));
        this.parent = parent;
        if (this.minecraft != null) {
            this.previousCameraType = this.minecraft.options.getCameraType();
            this.minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        }
    }

    @Override
    protected void init() {
        // One config instance, captured by every setter lambda below, so a widget change shows up
        // in it immediately.
        MoonwalkConfig c = MoonwalkConfig.get();

        // The null check means the player layer is baked only on the first init, not on every tab
        // switch.
        if (this.previewModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            this.previewModel = new Model.Simple(
                    models.bakeLayer(ModelLayers.PLAYER),
                    RenderTypes::entityTranslucent
            );
        }

        if (this.previewSkin == null) {
            this.previewSkin = new PlayerSkin(
                    new ClientAsset.ResourceTexture(PREVIEW_SKIN_ID),
                    null, null,
                    PlayerModelType.WIDE,
                    true
            );
        }

        // ---------- Social link boxes on the LEFT side ----------
        int boxSize = 16;
        int boxGap = 6;
        int boxLeftX = 8;

        int ytBoxY = 8;
        // Boxes stack down the left edge, 22 px apart: 8, 8+16+6=30 and 30+16+6=52.
        int kofiBoxY = ytBoxY + boxSize + boxGap;
        int discordBoxY = kofiBoxY + boxSize + boxGap;

        // Only this box gets a text label, which LinkBox draws to the right of its icon.
        addRenderableWidget(new LinkBox(boxLeftX, ytBoxY, boxSize, YT_ICON, YT_TEX_WIDTH, YT_TEX_HEIGHT, YT_URL, "@samplemaker_yt"));
        addRenderableWidget(new LinkBox(boxLeftX, kofiBoxY, boxSize, KOFI_ICON, KOFI_TEX_WIDTH, KOFI_TEX_HEIGHT, KOFI_URL));
        addRenderableWidget(new LinkBox(boxLeftX, discordBoxY, boxSize, DISCORD_ICON, DISCORD_TEX_WIDTH, DISCORD_TEX_HEIGHT, DISCORD_URL));
        // ----------------------------------------------------


        // Mod icon at top center
        int modIconSize = 40;
        // Centres the 40 px icon: on a 400 px wide screen, x = 200 - 20 = 180.
        int modIconX = this.width / 2 - modIconSize / 2;
        int modIconY = 6;
        addRenderableWidget(new ModIconBox(modIconX, modIconY, modIconSize));

        // Two 150 px columns sit 8 px apart around the centre: on a 400 px screen, leftX = 200 -
        // 154 = 46 and rightX = 204.
        int leftX = this.width / 2 - WIDGET_WIDTH - GAP;
        int rightX = this.width / 2 + GAP;
        // Content starts below the mod icon and its label.
        int y = modIconY + modIconSize + 20;
        // Row pitch of 26 px: the widget height plus a gap plus 2.
        int row = WIDGET_HEIGHT + GAP + 2;

        // A centre of exactly (0,0) counts as unset. The start position is therefore computed only
        // once, and a rebuild keeps wherever the user left the preview.
        if (this.boxCenterX == 0 && this.boxCenterY == 0) {
            // Puts the preview 16 px from the right edge, below the mod label. On a 400 px wide
            // screen the centre is (384 - 17, 78 + 32) = (367, 110).
            this.boxCenterX = (this.width - 16) - PREVIEW_WIDTH / 2f;
            this.boxCenterY = (modIconY + modIconSize + 32) + PREVIEW_HEIGHT / 2f;
        }

        // Resets the physics clock on every rebuild, so the first frame after a resize or tab
        // switch steps one tick instead of the whole time since the last frame.
        this.lastPhysicsTickMs = -1;

        if (this.tab == -1) {
            String[] names = {"Moonwalk", "Lean", "Cosmetics"};
            int menuWidth = WIDGET_WIDTH;
            int menuX = this.width / 2 - menuWidth / 2;
            // Vertically centres the three entries using the row pitch: for a 240 px tall screen,
            // 120 - 78/2 = 81.
            int menuY = this.height / 2 - (names.length * row) / 2;
            for (int i = 0; i < names.length; i++) {
                // Copies the loop index into an effectively final local so the click lambda can
                // capture it.
                int idx = i;
                // The Cosmetics entry is a 40x40 picture button rather than a text button, so it
                // advances menuY by 44 instead of one row.
                if (names[i].equals("Cosmetics")) {
                    int cosmeticSize = 40;
                    int cosmeticX = this.width / 2 - cosmeticSize / 2;
                    addRenderableWidget(new CosmeticTabButton(cosmeticX, menuY, cosmeticSize, cosmeticSize, b -> {
                        this.tab = idx;
                        // rebuildWidgets clears the current widgets and calls init again with the
                        // new tab.
                        this.rebuildWidgets();
                    }));
                    menuY += cosmeticSize + GAP;
                } else {
                    addRenderableWidget(Button.builder(Component.literal(names[i]), b -> {
                        this.tab = idx;
                        this.rebuildWidgets();
                    }).bounds(menuX, menuY, menuWidth, WIDGET_HEIGHT).build());
                    menuY += row;
                }
            }
            // Returning here keeps the menu free of the Back button and of all tab content.
            return;
        }

        addRenderableWidget(Button.builder(Component.literal("< Back"), b -> {
            this.tab = -1;
            this.rebuildWidgets();
        }).bounds(leftX, y, WIDGET_WIDTH * 2 + GAP * 2, WIDGET_HEIGHT).build());
        y += row + 8;

        if (this.tab == 0) {
            // Each toggle's setter writes straight into c when its value changes.
            addToggle(leftX, y, "Animations", c.playAnimation, v -> c.playAnimation = v);
            addToggle(rightX, y, "Strafing While Gliding", c.allowStrafe, v -> c.allowStrafe = v);
            y += row;
            addToggle(leftX, y, "Smooth Start", c.smoothStart, v -> c.smoothStart = v);
            addToggle(rightX, y, "Slow Leg Swing", c.slowVanillaSwing, v -> c.slowVanillaSwing = v);
            y += row;
            addToggle(leftX, y, "Mute Footsteps", c.muteFootsteps, v -> c.muteFootsteps = v);
            addToggle(rightX, y, "Camera Glide Sway", c.cameraSway, v -> c.cameraSway = v);

            y += row + 6;
            // Sliders map their 0..1 position onto the given range; see ConfigSlider.
            addRenderableWidget(new ConfigSlider(leftX, y, "Glide Speed", 0.1f, 1.0f, c.glideSpeed, v -> c.glideSpeed = v));
            addRenderableWidget(new ConfigSlider(rightX, y, "Leg Swing Pace", 0.05f, 1.0f, c.limbSwingFactor, v -> c.limbSwingFactor = v));

            y += row + 10;
            addToggle(leftX, y, "Hand-on-Hat Variant", c.moonwalkHandVariant, v -> c.moonwalkHandVariant = v);
            // The same freeLookEnabled field is exposed on both the Moonwalk and the Lean tab.
            addToggle(rightX, y, "Free Look (EXPERIMENTAL)", c.freeLookEnabled, v -> c.freeLookEnabled = v);
            y += row + 10;
        } else if (this.tab == 1) {
            addRenderableWidget(new ConfigSlider(leftX, y, "Dodge Slip", 0.0f, 1.0f, c.leanSlip, v -> c.leanSlip = v));
            addToggle(rightX, y, "Mute Slip Footsteps", c.leanMuteFootsteps, v -> c.leanMuteFootsteps = v);
            y += row;

            addToggle(leftX, y, "Camera Lock", c.leanCameraLock, v -> c.leanCameraLock = v);
            addToggle(rightX, y, "Camera Tilt", c.leanCameraTilt, v -> c.leanCameraTilt = v);
            y += row;

            addToggle(leftX, y, "Crouch At End", c.leanSneak, v -> c.leanSneak = v);
            addToggle(rightX, y, "Hand-Out Variant", c.leanHandVariant, v -> c.leanHandVariant = v);
            y += row;

            addToggle(leftX, y, "Free Look (EXPERIMENTAL)", c.freeLookEnabled, v -> c.freeLookEnabled = v);

            y += row + 10;
        } else if (this.tab == 2) {
            // Half the 308 px Back-button width less 2, so 152 + 4 + 152 lines up with the Back
            // button.
            int hatToggleWidth = (WIDGET_WIDTH * 2 + GAP * 2) / 2 - GAP / 2;
            int hatToggleHeight = WIDGET_HEIGHT - 4;
            addToggle(leftX, y, hatToggleWidth, hatToggleHeight, "MJ Hat", c.hatEnabled, v -> c.hatEnabled = v);
            addToggle(leftX + hatToggleWidth + GAP, y, hatToggleWidth, hatToggleHeight, "Hide Helmet", c.hatHideHelmet, v -> c.hatHideHelmet = v);
            // Advances by the shorter 16 px toggle height plus 6, that is 22 px.
            y += hatToggleHeight + GAP + 2;

            int swatchSize = 48;
            int swatchX = this.width / 2 - swatchSize / 2;
            // The swatch gets the config itself and cycles its hatStyle on each press.
            addRenderableWidget(new HatSwatch(swatchX, y, swatchSize, c));
            y += swatchSize + 14;

            String creditText = "Hat by @samplehatter";
            int creditWidth = this.font.width(creditText);
            // Centres the text using its font width; CreditLabel then widens its bounds by 3 px on
            // each side.
            addRenderableWidget(new CreditLabel(this.width / 2 - creditWidth / 2, y,
                    creditText, SoundEvents.UI_BUTTON_CLICK.value()));
            y += row + 8;
        }
    }

    /**
     * Overload that uses the default 150x20 widget size.
     */
    private void addToggle(int x, int y, String label, boolean initial, BoolSetter setter) {
        addToggle(x, y, WIDGET_WIDTH, WIDGET_HEIGHT, label, initial, setter);
    }

    private void addToggle(int x, int y, int width, int height, String label, boolean initial, BoolSetter setter) {
        // An on/off CycleButton whose change callback forwards the new boolean to the setter.
        addRenderableWidget(CycleButton.onOffBuilder(initial)
                .create(x, y, width, height, Component.literal(label),
                        (button, value) -> setter.set(value)));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The preview and particles are drawn after super, so they appear on top of the widgets.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // With no local player (for example, when no world is loaded) the preview is neither moved
        // nor drawn.
        if (this.minecraft == null || this.minecraft.player == null) return;

        long now = System.currentTimeMillis();
        // Converts the wall-clock gap to 50 ms ticks: a 100 ms frame gives 2.0. The cap of 3 stops
        // a long stall, such as 1 s, from moving the box 20 ticks' worth at once.
        float dtTicks = lastPhysicsTickMs < 0 ? 1.0f
                : Math.min((now - lastPhysicsTickMs) / 50.0f, 3.0f);
        lastPhysicsTickMs = now;

        float halfW = PREVIEW_WIDTH / 2f;
        float halfH = PREVIEW_HEIGHT / 2f;

        // No drift while the box is held, and none before its first grab.
        if (!previewDragging && previewHasBeenGrabbed) {
            boxCenterX += driftVelX * dtTicks;
            boxCenterY += driftVelY * dtTicks;

            boolean bounced = false;

            // Keeps the whole box on screen by limiting the centre to half a box from each edge.
            float minX = halfW;
            float maxX = this.width - halfW;
            float minY = halfH;
            float maxY = this.height - halfH;

            if (boxCenterX < minX) {
                boxCenterX = minX;
                // Math.abs is used rather than a sign flip, so a box found past the edge (after a
                // window shrink or a drag outside) always heads back inward instead of flipping
                // direction every frame.
                driftVelX = Math.abs(driftVelX);
                bounced = true;
            } else if (boxCenterX > maxX) {
                boxCenterX = maxX;
                driftVelX = -Math.abs(driftVelX);
                bounced = true;
            }

            if (boxCenterY < minY) {
                boxCenterY = minY;
                driftVelY = Math.abs(driftVelY);
                bounced = true;
            } else if (boxCenterY > maxY) {
                boxCenterY = maxY;
                driftVelY = -Math.abs(driftVelY);
                bounced = true;
            }

            // Reflection keeps the magnitude, so this is the speed at impact and it sets the shake
            // strength.
            float speed = (float) Math.sqrt(driftVelX * driftVelX + driftVelY * driftVelY);
            if (bounced) triggerImpact(speed);

            // Keeps the box moving: a slow velocity is rescaled to 0.35 in the same direction, so
            // (0.1, 0) becomes (0.35, 0). A near-zero vector has no direction, so it is replaced
            // with a rightward drift.
            float minSpeed = 0.35f;
            if (speed < minSpeed) {
                if (speed < 0.001f) {
                    driftVelX = minSpeed;
                    driftVelY = 0;
                } else {
                    driftVelX = (driftVelX / speed) * minSpeed;
                    driftVelY = (driftVelY / speed) * minSpeed;
                }
            }
            // Caps a hard fling while keeping its direction: a speed of 50 from (30, 40) becomes
            // (8.4, 11.2).
            float maxSpeed = 14.0f;
            if (speed > maxSpeed) {
                driftVelX = (driftVelX / speed) * maxSpeed;
                driftVelY = (driftVelY / speed) * maxSpeed;
            }
        }

        // Shake runs for 220 ms on sine and cosine waves of different frequency, with an amplitude
        // that falls linearly to zero. A magnitude of 6 at 110 ms is scaled to 3.
        int shakeOffsetX = 0, shakeOffsetY = 0;
        if (impactTimeMs >= 0) {
            long sinceImpact = now - impactTimeMs;
            if (sinceImpact < IMPACT_SHAKE_DURATION_MS) {
                float t = sinceImpact / (float) IMPACT_SHAKE_DURATION_MS;
                float decay = 1.0f - t;
                float mag = impactShakeMag * decay;
                shakeOffsetX = Math.round((float) Math.sin(sinceImpact * 1.7f) * mag);
                shakeOffsetY = Math.round((float) Math.cos(sinceImpact * 2.3f) * mag);
            }
        }

        // The shake moves the drawn rectangle and the hit-test bounds, but not the physics centre.
        previewX1 = Math.round(boxCenterX - halfW) + shakeOffsetX;
        previewX2 = Math.round(boxCenterX + halfW) + shakeOffsetX;
        previewY1 = Math.round(boxCenterY - halfH) + shakeOffsetY;
        previewY2 = Math.round(boxCenterY + halfH) + shakeOffsetY;

        float scale = 29.214119f;

        // Renders the baked player model with the preview skin texture into the current preview
        // rectangle.
        graphics.skin(previewModel, previewSkin.body().texturePath(), scale, 0, 0, -1.0625f,
                previewX1, previewY1, previewX2, previewY2);

        if (impactTimeMs >= 0) {
            long sinceImpact = now - impactTimeMs;
            // Particles travel out to 28 px and fade over 500 ms; at the halfway point they are 14
            // px out with alpha round(127.5) = 128, shifted into the top byte of a 0xFFDD66
            // colour.
            if (sinceImpact < IMPACT_PARTICLE_DURATION_MS && particleAngles.length > 0) {
                float t = sinceImpact / (float) IMPACT_PARTICLE_DURATION_MS;
                float distance = 28f * t;
                int alpha = Math.round(255f * (1f - t));
                int color = (alpha << 24) | 0xFFDD66;

                // Particles radiate from the unshaken centre, so they do not jitter with the box.
                int cx = Math.round(boxCenterX);
                int cy = Math.round(boxCenterY);
                for (float angle : particleAngles) {
                    int px = cx + Math.round((float) Math.cos(angle) * distance);
                    int py = cy + Math.round((float) Math.sin(angle) * distance);
                    graphics.fill(px - 1, py - 1, px + 1, py + 1, color);
                }
            }
        }
    }

    /**
     * Shake strength grows with impact speed and saturates at 6: a speed of 1 gives 2.8, and any
     * speed of 5 or more gives 6.
     */
    private void triggerImpact(float speed) {
        this.impactTimeMs = System.currentTimeMillis();
        this.impactShakeMag = Math.min(2.0f + speed * 0.8f, 6.0f);

        Random rand = new Random();
        // A fresh set of random angles across the full circle for each impact, replacing any burst
        // still in flight.
        this.particleAngles = new float[IMPACT_PARTICLE_COUNT];
        for (int i = 0; i < IMPACT_PARTICLE_COUNT; i++) {
            particleAngles[i] = rand.nextFloat() * (float) (Math.PI * 2);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // The hit test is inclusive on all four edges and uses the bounds from the last frame. A
        // click on the preview is consumed here, before any widget under it sees it.
        if (event.x() >= previewX1 && event.x() <= previewX2
                && event.y() >= previewY1 && event.y() <= previewY2) {
            previewDragging = true;
            previewHasBeenGrabbed = true;
            // Stores where inside the box the cursor grabbed, so dragging keeps that point under
            // the cursor instead of snapping the centre to it.
            dragGrabOffsetX = (float) event.x() - boxCenterX;
            dragGrabOffsetY = (float) event.y() - boxCenterY;
            // Zeroing the velocity means a click with no drag leaves the box still until drift
            // resumes at the minimum speed.
            driftVelX = 0;
            driftVelY = 0;
            return true;
        }
        return super.mouseClicked(event, doubled);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double offsetX, double offsetY) {
        if (previewDragging) {
            boxCenterX = (float) event.x() - dragGrabOffsetX;
            boxCenterY = (float) event.y() - dragGrabOffsetY;
            // The last per-event mouse delta becomes the velocity, so releasing mid-motion flings
            // the box. That delta is then applied once per 50 ms tick by the render step.
            driftVelX = (float) offsetX;
            driftVelY = (float) offsetY;
            return true;
        }
        return super.mouseDragged(event, offsetX, offsetY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (previewDragging) {
            // Ending the drag is enough to restart drift on the next frame, because the grabbed
            // flag is already set.
            previewDragging = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void onClose() {
        // Persists the config before leaving. The camera is restored only if the constructor
        // recorded a previous mode.
        MoonwalkConfig.save();
        if (this.minecraft != null) {
            if (this.previousCameraType != null) {
                this.minecraft.options.setCameraType(this.previousCameraType);
            }
            this.minecraft.gui.setScreen(this.parent);
        }
    }

    @FunctionalInterface
    private interface BoolSetter { void set(boolean value); }

    @FunctionalInterface
    private interface FloatSetter { void set(float value); }

    /**
     * Slider whose normalized 0..1 position is mapped linearly onto [min, max]. The label is
     * rebuilt from the mapped value, and the setter receives it.
     */
    private static class ConfigSlider extends AbstractSliderButton {
        private final String label;
        private final float min;
        private final float max;
        private final FloatSetter setter;

        ConfigSlider(int x, int y, String label, float min, float max, float current, FloatSetter setter) {
            // Converts the current config value to a slider position: 0.55 in the range 0.1..1.0
            // gives 0.5.
            super(x, y, WIDGET_WIDTH, WIDGET_HEIGHT, Component.empty(), (current - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.setter = setter;
            updateMessage();
        }

        private float current() {
            // Inverse of the constructor's mapping: position 0.5 in 0.05..1.0 gives 0.525.
            return min + (float) this.value * (max - min);
        }

        @Override
        protected void updateMessage() {
            // Shows the mapped value with two decimals, so position 0.5 on Glide Speed reads
            // "Glide Speed: 0.55".
            this.setMessage(Component.literal(String.format("%s: %.2f", label, current())));
        }

        @Override
        protected void applyValue() {
            // Writes the mapped value into the config through the captured setter.
            setter.set(current());
        }
    }

    /**
     * Square icon button that opens its URL through the platform's URI opener when pressed.
     */
    private class LinkBox extends Button {
        private final Identifier icon;
        private final int texWidth, texHeight;
        private final String chatLabel;

        LinkBox(int x, int y, int size, Identifier icon, int texWidth, int texHeight, String url) {
            this(x, y, size, icon, texWidth, texHeight, url, null);
        }

        LinkBox(int x, int y, int size, Identifier icon, int texWidth, int texHeight, String url, String chatLabel) {
            // The URI is parsed only when the button is pressed. The optional label doubles as the
            // button message, or an empty text if there is none.
            super(x, y, size, size,
                    Component.literal(chatLabel != null ? chatLabel : ""),
                    b -> Util.getPlatform().openUri(URI.create(url)),
                    Button.DEFAULT_NARRATION);
            this.icon = icon;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
            this.chatLabel = chatLabel;
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
            int borderColor = isHovered() ? 0xFFFFE066 : GOLD;
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF1A1A1A);
            graphics.outline(getX(), getY(), getWidth(), getHeight(), borderColor);

            int pad = 2;
            int iconW = getWidth() - pad * 2;
            int iconH = getHeight() - pad * 2;
            // Scales the whole texture into the box minus 2 px of padding; for the 16 px boxes
            // that is 12x12.
            graphics.blit(RenderPipelines.GUI_TEXTURED, icon,
                    getX() + pad, getY() + pad, 0f, 0f, iconW, iconH,
                    texWidth, texHeight, texWidth, texHeight);

            if (chatLabel != null) {
                // Centres 8 px tall text on the box: (16 - 8) / 2 = 4 px down, 5 px to the right
                // of the box.
                int textY = getY() + (getHeight() - 8) / 2;
                graphics.text(MoonwalkConfigScreen.this.font, chatLabel,
                        getX() + getWidth() + 5, textY, 0xFFFFFFFF);
            }
        }
    }

    private class ModIconBox extends Button {
        private static final long WOBBLE_DURATION_MS = 400;
        private static final long PARTICLE_DURATION_MS = 900;
        private static final int PARTICLE_COUNT = 6;
        private static final float PARTICLE_MAX_DISTANCE = 40f;

        private long clickTimeMs = -1;
        private float[] particleAngles = new float[0];

        ModIconBox(int x, int y, int size) {
            // The press handler is a no-op because onPress is overridden to run onClicked instead.
            super(x, y, size, size,
                    Component.literal("MoonWalk"),
                    b -> {
                    },
                    Button.DEFAULT_NARRATION);
        }

        @Override
        public void onPress(InputWithModifiers input) {
            onClicked();
        }

        private void onClicked() {
            clickTimeMs = System.currentTimeMillis();
            Random rand = new Random();
            particleAngles = new float[PARTICLE_COUNT];
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                // Angles run from PI to 2PI, plus or minus 0.3 rad of jitter. Sine is negative
                // over most of that range and screen y grows downward, so most texts fly upward
                // and out to the sides.
                particleAngles[i] = (float) (Math.PI
                        + rand.nextFloat() * Math.PI
                        + (rand.nextFloat() - 0.5f) * 0.6f);
            }
            // The sound plays only when the mod's sound event is non-null.
            if (MoonwalkSounds.HEE_HEE != null) {
                Minecraft.getInstance().getSoundManager()
                        .play(SimpleSoundInstance.forUI(MoonwalkSounds.HEE_HEE, 1.0f));
            }
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
            long now = System.currentTimeMillis();
            // Before any click, elapsed is Long.MAX_VALUE, so the wobble and particle checks both
            // fail.
            long elapsed = clickTimeMs < 0 ? Long.MAX_VALUE : now - clickTimeMs;

            int wobbleX = 0;
            if (elapsed < WOBBLE_DURATION_MS) {
                float t = elapsed / (float) WOBBLE_DURATION_MS;
                float decay = 1.0f - t;
                // sin(t*8PI) gives four swings over 400 ms at up to 3 px, fading out: at t =
                // 0.0625 it is 1 * 3 * 0.9375, which rounds to 3 px.
                wobbleX = Math.round((float) Math.sin(t * Math.PI * 8f) * 3f * decay);
            }

            int drawX = getX() + wobbleX;
            int borderColor = isHovered() ? 0xFFFFE066 : GOLD;
            graphics.fill(drawX, getY(), drawX + getWidth(), getY() + getHeight(), 0xFF1A1A1A);
            graphics.outline(drawX, getY(), getWidth(), getHeight(), borderColor);

            int pad = 2;
            int iconW = getWidth() - pad * 2;
            int iconH = getHeight() - pad * 2;
            graphics.blit(RenderPipelines.GUI_TEXTURED, MOD_ICON,
                    drawX + pad, getY() + pad, 0f, 0f, iconW, iconH,
                    MOD_ICON_TEX_WIDTH, MOD_ICON_TEX_HEIGHT, MOD_ICON_TEX_WIDTH, MOD_ICON_TEX_HEIGHT);

            String label = "Samplemaker's Moonwalk";
            int textWidth = MoonwalkConfigScreen.this.font.width(label);
            // The label is centred under the icon and moves with the wobble.
            int textX = drawX + getWidth() / 2 - textWidth / 2;
            int textY = getY() + getHeight() + 4;
            graphics.text(MoonwalkConfigScreen.this.font, label, textX, textY, 0xFFFFFFFF);

            if (elapsed < PARTICLE_DURATION_MS) {
                float t = elapsed / (float) PARTICLE_DURATION_MS;
                float distance = PARTICLE_MAX_DISTANCE * t;
                // The particle origin uses the unwobbled x, so the floating texts do not shake.
                int centerX = getX() + getWidth() / 2;
                int centerY = getY() + getHeight() / 2;
                for (float angle : particleAngles) {
                    int px = centerX + Math.round((float) Math.cos(angle) * distance);
                    int py = centerY + Math.round((float) Math.sin(angle) * distance);
                    int alpha = Math.round(255f * (1f - t));
                    // Alpha fades linearly from 255 to 0 over 900 ms and is placed in the top byte
                    // over white.
                    int color = (alpha << 24) | 0xFFFFFF;
                    graphics.text(MoonwalkConfigScreen.this.font, "HEE HEE", px, py, color);
                }
            }
        }
    }

    /**
     * Menu entry that shows the current hat style's picture. Pressing it advances the config's
     * hatStyle and then opens the Cosmetics tab through the handler passed in.
     */
    private class CosmeticTabButton extends Button {
        private static final Identifier FEDORA_RENDER = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/hat_fedora_render.png");
        private static final Identifier SIMPLE_RENDER = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/hat_simple_render.png");
        private static final int FEDORA_W = 360, FEDORA_H = 198;
        private static final int SIMPLE_W = 305, SIMPLE_H = 85;

        private final OnPress openTab;
        private long clickTimeMs = -1;
        private float[] particleAngles = new float[0];

        private static final long WOBBLE_DURATION_MS = 400;
        private static final long PARTICLE_DURATION_MS = 700;
        private static final int PARTICLE_COUNT = 6;

        CosmeticTabButton(int x, int y, int width, int height, OnPress openTab) {
            super(x, y, width, height, Component.literal("Cosmetic"), b -> {
            }, Button.DEFAULT_NARRATION);
            this.openTab = openTab;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            MoonwalkConfig cfg = MoonwalkConfig.get();
            MoonwalkConfig.HatStyle[] values = MoonwalkConfig.HatStyle.values();
            // Steps to the next enum constant by ordinal, wrapping from the last back to the
            // first.
            cfg.hatStyle = values[(cfg.hatStyle.ordinal() + 1) % values.length];

            this.clickTimeMs = System.currentTimeMillis();
            Random rand = new Random();
            this.particleAngles = new float[PARTICLE_COUNT];
            for (int i = 0; i < PARTICLE_COUNT; i++) particleAngles[i] = rand.nextFloat() * (float) (Math.PI * 2);

            // Runs the menu's lambda, which sets the tab and rebuilds the widgets.
            openTab.onPress(this);
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
            long now = System.currentTimeMillis();
            long elapsed = clickTimeMs < 0 ? Long.MAX_VALUE : now - clickTimeMs;

            int wobbleX = 0;
            if (elapsed < WOBBLE_DURATION_MS) {
                float t = elapsed / (float) WOBBLE_DURATION_MS;
                float decay = 1.0f - t;
                wobbleX = Math.round((float) Math.sin(t * Math.PI * 8f) * 3f * decay);
            }
            int drawX = getX() + wobbleX;

            MoonwalkConfig.HatStyle style = MoonwalkConfig.get().hatStyle;
            boolean simple = style == MoonwalkConfig.HatStyle.SIMPLE;
            Identifier tex = simple ? SIMPLE_RENDER : FEDORA_RENDER;
            int srcW = simple ? SIMPLE_W : FEDORA_W;
            int srcH = simple ? SIMPLE_H : FEDORA_H;

            // Fits the image inside 32x32 while keeping its aspect ratio. The wide 360x198 picture
            // becomes 32 x round(17.6) = 18, and the 305x85 picture becomes 32x9.
            int pad = 4;
            int maxW = getWidth() - pad * 2;
            int maxH = getHeight() - pad * 2;
            float aspect = (float) srcW / srcH;
            int drawW = maxW;
            int drawH = Math.round(drawW / aspect);
            if (drawH > maxH) { drawH = maxH; drawW = Math.round(drawH * aspect); }
            int imgX = drawX + (getWidth() - drawW) / 2;
            // Raised 2 px to clear the label, which is drawn 10 px above the bottom edge.
            int imgY = getY() + (getHeight() - drawH) / 2 - 2;

            graphics.blit(RenderPipelines.GUI_TEXTURED, tex, imgX, imgY, 0f, 0f,
                    drawW, drawH, srcW, srcH, srcW, srcH);

            String label = "Cosmetic";
            int labelWidth = MoonwalkConfigScreen.this.font.width(label);
            graphics.text(MoonwalkConfigScreen.this.font, label,
                    drawX + getWidth() / 2 - labelWidth / 2,
                    getY() + getHeight() - 10, 0xFFFFFFFF);

            if (elapsed < PARTICLE_DURATION_MS && particleAngles.length > 0) {
                float t = elapsed / (float) PARTICLE_DURATION_MS;
                // Particles spread up to 26 px and fade over 700 ms.
                float distance = 26f * t;
                int alpha = Math.round(255f * (1f - t));
                int color = (alpha << 24) | 0xFFFFFF;
                int cx = drawX + getWidth() / 2;
                int cy = getY() + getHeight() / 2;
                for (float angle : particleAngles) {
                    int px = cx + Math.round((float) Math.cos(angle) * distance);
                    int py = cy + Math.round((float) Math.sin(angle) * distance);
                    graphics.fill(px - 1, py - 1, px + 1, py + 1, color);
                }
            }
        }
    }

    /**
     * Hat picker: shows the configured style's picture and name, and each press cycles hatStyle,
     * plays a leather-equip sound and starts a shake and burst.
     */
    private class HatSwatch extends Button {
        private static final Identifier FEDORA_RENDER = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/hat_fedora_render.png");
        private static final Identifier SIMPLE_RENDER = Identifier.fromNamespaceAndPath("moonwalk", "textures/gui/hat_simple_render.png");

        private static final int FEDORA_W = 360, FEDORA_H = 198;
        private static final int SIMPLE_W = 305, SIMPLE_H = 85;

        private static final long SHAKE_DURATION_MS = 250;
        private static final long PARTICLE_DURATION_MS = 300;
        private static final int PARTICLE_COUNT = 8;

        private final MoonwalkConfig cfg;
        private long clickTimeMs = -1;
        private float[] particleAngles = new float[0];

        HatSwatch(int x, int y, int size, MoonwalkConfig cfg) {
            super(x, y, size, size, Component.literal("Hat Style"), b -> {
            }, Button.DEFAULT_NARRATION);
            this.cfg = cfg;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            MoonwalkConfig.HatStyle[] values = MoonwalkConfig.HatStyle.values();
            // Same wrapping cycle as the menu button, but on the config passed in at construction.
            cfg.hatStyle = values[(cfg.hatStyle.ordinal() + 1) % values.length];
            if (MoonwalkConfigScreen.this.minecraft != null) {
                MoonwalkConfigScreen.this.minecraft.getSoundManager()
                        .play(SimpleSoundInstance.forUI(SoundEvents.ARMOR_EQUIP_LEATHER, 1.0f));
            }

            clickTimeMs = System.currentTimeMillis();
            Random rand = new Random();
            particleAngles = new float[PARTICLE_COUNT];
            for (int i = 0; i < PARTICLE_COUNT; i++) particleAngles[i] = rand.nextFloat() * (float) (Math.PI * 2);
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
            long now = System.currentTimeMillis();
            long elapsed = clickTimeMs < 0 ? Long.MAX_VALUE : now - clickTimeMs;

            int wobbleX = 0;
            if (elapsed < SHAKE_DURATION_MS) {
                float t = elapsed / (float) SHAKE_DURATION_MS;
                float decay = 1.0f - t;
                // sin(t*10PI) gives five swings over 250 ms at up to 3 px, fading linearly.
                wobbleX = Math.round((float) Math.sin(t * Math.PI * 10f) * 3f * decay);
            }

            int drawX = getX() + wobbleX;
            int borderColor = isHovered() ? 0xFFFFE066 : GOLD;
            graphics.fill(drawX, getY(), drawX + getWidth(), getY() + getHeight(), 0xFF1A1A1A);
            graphics.outline(drawX, getY(), getWidth(), getHeight(), borderColor);

            boolean simple = cfg.hatStyle == MoonwalkConfig.HatStyle.SIMPLE;
            Identifier tex = simple ? SIMPLE_RENDER : FEDORA_RENDER;
            int srcW = simple ? SIMPLE_W : FEDORA_W;
            int srcH = simple ? SIMPLE_H : FEDORA_H;

            int pad = 3;
            // A 48 px box with 3 px padding allows 42x42, so the wide picture draws at 42 x
            // round(23.1) = 23.
            int maxW = getWidth() - pad * 2;
            int maxH = getHeight() - pad * 2;
            float aspect = (float) srcW / srcH;
            int drawW = maxW;
            int drawH = Math.round(drawW / aspect);
            if (drawH > maxH) {
                drawH = maxH;
                drawW = Math.round(drawH * aspect);
            }
            int imgX = drawX + (getWidth() - drawW) / 2;
            int imgY = getY() + (getHeight() - drawH) / 2;

            graphics.blit(RenderPipelines.GUI_TEXTURED, tex, imgX, imgY, 0f, 0f,
                    drawW, drawH, srcW, srcH, srcW, srcH);

            // The style's own label field is centred 4 px below the box.
            String label = cfg.hatStyle.label;
            int labelWidth = MoonwalkConfigScreen.this.font.width(label);
            graphics.text(MoonwalkConfigScreen.this.font, label,
                    drawX + getWidth() / 2 - labelWidth / 2,
                    getY() + getHeight() + 4, 0xFFFFFFFF);

            if (elapsed < PARTICLE_DURATION_MS && particleAngles.length > 0) {
                float t = elapsed / (float) PARTICLE_DURATION_MS;
                // Particles spread up to 30 px over 300 ms, which is 50 ms longer than the shake.
                float distance = 30f * t;
                int alpha = Math.round(255f * (1f - t));
                int color = (alpha << 24) | 0xFFFFFF;
                int cx = drawX + getWidth() / 2;
                int cy = getY() + getHeight() / 2;
                for (float angle : particleAngles) {
                    int px = cx + Math.round((float) Math.cos(angle) * distance);
                    int py = cy + Math.round((float) Math.sin(angle) * distance);
                    graphics.fill(px - 1, py - 1, px + 1, py + 1, color);
                }
            }
        }
    }

    /**
     * Clickable text that plays the given sound and shakes briefly; it has no other effect.
     */
    private class CreditLabel extends Button {
        private final String label;
        private final SoundEvent sound;
        private long clickTimeMs = -1;

        private static final long SHAKE_DURATION_MS = 300;

        CreditLabel(int x, int y, String label, SoundEvent sound) {
            // Bounds are padded by 3 px on each side and start 2 px higher. The text, drawn at
            // getX()+3 and getY()+3, therefore lands at the requested x and 1 px below the
            // requested y.
            super(x - 3, y - 2,
                    MoonwalkConfigScreen.this.font.width(label) + 6, 14,
                    Component.literal(label), b -> {
            }, Button.DEFAULT_NARRATION);
            this.label = label;
            this.sound = sound;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            clickTimeMs = System.currentTimeMillis();
            if (MoonwalkConfigScreen.this.minecraft != null) {
                MoonwalkConfigScreen.this.minecraft.getSoundManager()
                        .play(SimpleSoundInstance.forUI(sound, 1.0f));
            }
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
            long now = System.currentTimeMillis();
            long elapsed = clickTimeMs < 0 ? Long.MAX_VALUE : now - clickTimeMs;

            int wobbleX = 0;
            if (elapsed < SHAKE_DURATION_MS) {
                float t = elapsed / (float) SHAKE_DURATION_MS;
                float decay = 1.0f - t;
                // Five swings over 300 ms at up to 2 px, fading linearly.
                wobbleX = Math.round((float) Math.sin(t * Math.PI * 10f) * 2f * decay);
            }
            // Half-transparent black backing that moves with the shake. Hover only changes the
            // text colour.
            graphics.fill(getX() + wobbleX, getY(), getX() + wobbleX + getWidth(), getY() + getHeight(), 0x80000000);
            int color = isHovered() ? 0xFFFFE066 : 0xFFFFFFFF;
            graphics.text(MoonwalkConfigScreen.this.font, label, getX() + wobbleX + 3, getY() + 3, color);
        }
    }
}
