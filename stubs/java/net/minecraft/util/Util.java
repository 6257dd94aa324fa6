// Stand-in for Minecraft's Util: the platform opens a URI by printing it.
package net.minecraft.util;

import java.net.URI;

public final class Util {
    public enum OS {
        ANY;

        public void openUri(URI uri) { System.out.println("open URI " + uri); }
    }

    public static OS getPlatform() { return OS.ANY; }
}
