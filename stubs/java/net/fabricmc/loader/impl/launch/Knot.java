// Stand-in for Fabric Loader's launcher: starts the loader through the mixin class loader.
package net.fabricmc.loader.impl.launch;

public final class Knot {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        if (!(loader instanceof MixinClassLoader)) {
            System.err.println("Start with -Djava.system.class.loader=" + MixinClassLoader.class.getName());
            System.exit(2);
        }
        Class.forName("net.fabricmc.loader.impl.FabricLoaderImpl", true, loader)
                .getMethod("launch").invoke(null);
    }
}
