/*
 * Checks that constructing the mod copies every bundled quest resource into the game's
 * config/ftbquests/quests folder, replacing an edited copy already there. The game folder is a
 * fresh temporary directory handed over through the gameDir property, and each installed file is
 * compared byte for byte with its bundled source.
 */
package com.elrotec.gregtechskilltree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

public final class GregTechSkillTreeTest {
    @Test
    public void installsEveryBundledQuestFileOverTheOldOnes() throws Exception {
        Path gameDir = Files.createTempDirectory("game");
        Path questsDir = gameDir.resolve("config/ftbquests/quests");
        Path edited = questsDir.resolve("chapters/lv__low_voltage.snbt");
        Files.createDirectories(edited.getParent());
        // Seeds a changed chapter so the byte comparison proves an existing file gets overwritten.
        Files.writeString(edited, "edited");
        // Must be set before construction, because FMLPaths reads gameDir on each call.
        System.setProperty("gameDir", gameDir.toString());

        new GregTechSkillTree();

        Path bundle = Path.of(getClass().getResource("/quest_bundle/config/ftbquests/quests").toURI());
        List<Path> bundled = regularFiles(bundle);
        assertEquals(16, bundled.size());
        for (Path file : bundled) {
            // Resolving by string avoids mixing path providers when the bundle lies inside a jar.
            Path installed = questsDir.resolve(bundle.relativize(file).toString());
            assertArrayEquals(file.toString(), Files.readAllBytes(file), Files.readAllBytes(installed));
        }
        // Nothing else, such as a .tmp file, is left beside them.
        assertEquals(bundled.size(), regularFiles(questsDir).size());
    }

    /**
     * Only regular files are counted, so directories never affect the totals.
     */
    private static List<Path> regularFiles(Path dir) throws Exception {
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(Files::isRegularFile).toList();
        }
    }
}
