// Stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    /** Where the resource lives on the class path: assets/namespace/path. */
    public String assetPath() { return "assets/" + namespace + "/" + path; }

    /** The game's own assets ship with it; others must be resources on the class path. */
    public boolean exists() {
        return namespace.equals("minecraft") || Identifier.class.getClassLoader().getResource(assetPath()) != null;
    }

    @Override public String toString() { return namespace + ":" + path; }
}
