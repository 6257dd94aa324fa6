// Stand-in for Mojang's RenderPipeline: its name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
