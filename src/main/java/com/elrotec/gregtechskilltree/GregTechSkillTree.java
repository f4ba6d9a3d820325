/*
 * When the mod is constructed, it copies a fixed list of bundled FTB Quests SNBT files from the
 * classpath into the game's config/ftbquests/quests folder, keeping their subfolders. The config
 * directory is found by reflection, each file goes to a .tmp sibling and is then moved over its
 * target, and any failure is printed rather than thrown, so loading goes on.
 */
package com.elrotec.gregtechskilltree;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraftforge.fml.common.Mod;

@Mod("gregtech_skill_tree")
public final class GregTechSkillTree {
    /**
     * Classpath prefix for every FILES entry; the entries themselves are reused unchanged as paths
     * under the quests folder.
     */
    private static final String ROOT = "quest_bundle/config/ftbquests/quests/";
    private static final String[] FILES = {
        "data.snbt",
        "chapter_groups.snbt",
        "chapters/gtceu.snbt",
        "chapters/progression.snbt",
        "chapters/heating_coils.snbt",
        "chapters/lv__low_voltage.snbt",
        "chapters/mv__medium_voltage.snbt",
        "chapters/hv__high_voltage.snbt",
        "chapters/iv__insane_voltage.snbt",
        "chapters/luv__ludicrous_voltage.snbt",
        "chapters/uv__ultimate_voltage.snbt",
        "chapters/renewability_and_you.snbt",
        "reward_tables/bronze_age.snbt",
        "reward_tables/polyethylene.snbt",
        "reward_tables/hv_components.snbt",
        "reward_tables/titanium.snbt"
    };

    public GregTechSkillTree() {
        installQuestFiles();
    }

    private static void installQuestFiles() {
        try {
            Class<?> pathsClass = Class.forName("net.minecraftforge.fml.loading.FMLPaths");
            Object config = pathsClass.getField("CONFIGDIR").get(null);
            // CONFIGDIR holds an object whose get() returns the config Path, so both are reached
            // reflectively.
            Path configDir = (Path) config.getClass().getMethod("get").invoke(config);
            Path questsDir = configDir.resolve("ftbquests").resolve("quests");
            Files.createDirectories(questsDir);

            // When true, the bundled quest files replace any existing ones on every launch.
            boolean overwriteExistingQuests = true;

            for (String resourcePath : FILES) {
                Path destination = questsDir.resolve(resourcePath);
                // Needed for entries such as chapters/gtceu.snbt, whose parent folder may not
                // exist yet.
                Files.createDirectories(destination.getParent());

                // With the flag fixed at true, the exists check never decides anything, and every
                // file is rewritten on each launch.
                if (overwriteExistingQuests || !Files.exists(destination)) {
                    copyResource(ROOT + resourcePath, destination);
                }
            }
        } catch (Throwable throwable) {
            // One failing file ends the loop, so the files after it in FILES are skipped.
            System.err.println("[GregTech Skill Tree] Could not install FTB Quests files: " + throwable);
            throwable.printStackTrace();
        }
    }

    private static void copyResource(String resourcePath, Path destination) throws IOException {
        try (InputStream input = GregTechSkillTree.class.getClassLoader().getResourceAsStream(resourcePath)) {
            if (input == null) {
                // The stream is null when the classpath has no such resource.
                throw new FileNotFoundException("Missing bundled resource: " + resourcePath);
            }

            Path temporary = destination.resolveSibling(destination.getFileName() + ".tmp");
            Files.copy(input, temporary, StandardCopyOption.REPLACE_EXISTING);
            try {
                Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                // The fallback move still replaces the target, but not as a single atomic step.
                Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
