/* Stand-in for Forge's mod loader: constructs each @Mod class named on the command line. */
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.common.Mod;

public final class StandInLoader {
    public static void main(String[] modClasses) throws Exception {
        for (String name : modClasses) {
            Class<?> modClass = Class.forName(name);
            modClass.getConstructor().newInstance();
            System.out.println("Loaded mod " + modClass.getAnnotation(Mod.class).value());
        }
    }
}
