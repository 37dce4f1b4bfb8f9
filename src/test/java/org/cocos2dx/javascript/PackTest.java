/*
 * Robolectric tests of AppActivity's asset-pack calls against the AssetPackManager stub: fetching
 * from its store folder, reading state and location back from the script log, removing a pack, and
 * copying and deleting plain folders. Each test launches the app first and drains the main looper
 * after every call whose report is posted there, before reading the log.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PackTest {
    /** A folder tree with 200 bytes in a.txt and 200 in sub/b.txt. */
    private static File tree(File root) throws IOException {
        // sub is made first so the second write has a folder; the tree holds 400 bytes, so a
        // fetch's copied count is 200 after the first file and 400 after the second.
        new File(root, "sub").mkdirs();
        Files.write(new File(root, "a.txt").toPath(), new byte[200]);
        Files.write(new File(root, "sub/b.txt").toPath(), new byte[200]);
        return root;
    }

    /** Fetches the packs and gives each line of script that follows as "pack code". */
    private static String fetched(String... packs) {
        // Only lines logged after this count belong to these fetches.
        int before = LaunchedApp.scripts().size();
        for (String pack : packs) {
            AppActivity.fetch(pack);
        }
        // The stub posts its reports to the main looper, so nothing is logged until idle runs
        // them.
        LaunchedApp.idle();
        List<String> scripts = LaunchedApp.scripts();
        // Each NativeJavaBridge.instance.infoAssetPack('level2',50); becomes "level2 50"; lines of
        // any other form are left whole.
        return String.join(",", scripts.subList(before, scripts.size()))
                .replaceAll("NativeJavaBridge.instance.infoAssetPack\\('(\\w+)',(-?\\d+)\\);", "$1 $2");
    }

    private static String state(String pack) {
        return LaunchedApp.answer("infoAssetPack").replace("'" + pack + "',", "");
    }

    @Test
    public void fetchInstallsPackFromTheStore() throws Exception {
        AppActivity activity = LaunchedApp.launch();
        tree(new File(activity.getExternalFilesDir("asset_pack_store"), "level2"));
        assertEquals("level2 0,level2 50,level2 100,level2 200", fetched("level2"));
        // Refetching an installed pack reports the same steps; the stub posts reports in call
        // order, so nope's failure follows level2's.
        assertEquals("level2 0,level2 50,level2 100,level2 200,nope -1", fetched("level2", "nope"));

        AppActivity.getPackStates("level2");
        LaunchedApp.idle();
        assertEquals("200", state("level2"));
        String location = AppActivity.getPackLocation("level2");
        assertEquals(200, new File(location, "sub/b.txt").length());

        AppActivity.removePack("level2");
        // After removal the location is empty and the copied folder is gone.
        assertEquals("", AppActivity.getPackLocation("level2"));
        assertFalse(new File(location).exists());
    }

    @Test
    public void missingPackFailsAndIsNotInstalled() {
        LaunchedApp.launch();
        AppActivity.fetch("nope");
        LaunchedApp.idle();
        assertEquals("-1", state("nope"));
        AppActivity.getPackStates("nope");
        LaunchedApp.idle();
        assertEquals("-4", state("nope"));
        assertEquals("", AppActivity.getPackLocation("nope"));
    }

    @Test
    public void copyPackDirAndDeleteSubGameDir() throws Exception {
        AppActivity activity = LaunchedApp.launch();
        File from = tree(new File(activity.getFilesDir(), "from"));
        File to = new File(activity.getFilesDir(), "games/to");
        // games does not exist yet, so this also proves missing parent folders are made.
        assertTrue(AppActivity.copyPackDir(from.getPath(), to.getPath()));
        assertEquals(200, new File(to, "a.txt").length());
        assertEquals(200, new File(to, "sub/b.txt").length());
        assertFalse(AppActivity.copyPackDir("", to.getPath()));
        assertFalse(AppActivity.copyPackDir(new File(from, "missing").getPath(), to.getPath()));

        AppActivity.deleteSubGameDir(to.getPath());
        assertFalse(to.exists());
        assertTrue(from.exists());
    }
}
