/* Stand-in for Forge's FMLPaths: only CONFIGDIR, in the game folder (the working directory
 * unless the system property gameDir names another). */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("gameDir", ""), "config");
    }
}
