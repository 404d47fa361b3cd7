/*
 * Checks MainActivity's decoding of cached videos. cache() writes files as the decoder expects to
 * find them, and decode() waits for its answer to Unity. The test then compares the decoded files
 * with the originals, checks none of the folder's files stays open, deletes the decoded files and
 * decodes again.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.Base64Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * 36 bytes, so the part after the first 20 is stored unscrambled.
     */
    private static final byte[] CONTENT = "0123456789abcdefghijklmnopqrstuvwxyz".getBytes();

    /** The cache keeps each file under its escaped name, its first 20 bytes scrambled. */
    private static void cache(File dir, String name, byte[] content) throws Exception {
        byte[] scrambled = content.clone();
        for (int i = 0; i < 20 && i < scrambled.length; i++) {
            // 233 - b undoes itself: '0' (48) is stored as 185, and 233 - 185 gives 48 back.
            scrambled[i] = (byte) (233 - scrambled[i]);
        }
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), scrambled);
    }

    private static void decode(MainActivity main, String url, String root) throws Exception {
        // The answer comes asynchronously: poll up to 100 times at 50 ms, about 5 s, then require
        // exactly one success message.
        main.processWVVideoDecode("Video", url, root);
        for (int i = 0; i < 100 && Unity.messages().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList("Video.processWVVideoDecode: sucess"), Unity.messages());
    }

    /** The decoder leaves none of the folder's files open (the process's descriptors, Linux). */
    private static void noFileLeftOpen(File root) throws Exception {
        // Each entry is a link to what that descriptor has open; one closed between listing and
        // reading makes readSymbolicLink throw, and is skipped.
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                try {
                    String path = Files.readSymbolicLink(descriptor).toString();
                    assertFalse(path, path.startsWith(root.getCanonicalPath()));
                } catch (IOException closedMeanwhile) {
                }
            }
        }
    }

    @Test
    public void cachedVideoAndItsIndexedFilesAreDecodedThenDeleted() throws Exception {
        File root = folder.getRoot();
        File dir = new File(root, "cdn/course");
        // The url's path, cdn/course/v.mp4, maps to root/cdn/course. Its query names index.json in
        // the root, whose keys list more files to decode from the same folder.
        cache(dir, Base64Utils.base64Encode("v.mp4"), CONTENT);
        cache(dir, Base64Utils.base64Encode("part1.ts"), "first part of the video".getBytes());
        cache(dir, Base64Utils.base64Encode("part2.ts"), CONTENT);
        cache(root, "index.json", "{\"cdn/course/part1.ts\":1,\"cdn/course/part2.ts\":2}".getBytes());
        // Decoded files go beside the cached ones under their plain names.
        File[] decoded = {new File(dir, "v.mp4"), new File(dir, "part1.ts"), new File(dir, "part2.ts")};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        decode(main, "http://cdn/course/v.mp4?i=index.json", root.getPath());
        assertArrayEquals(CONTENT, Files.readAllBytes(decoded[0].toPath()));
        assertArrayEquals("first part of the video".getBytes(), Files.readAllBytes(decoded[1].toPath()));
        assertArrayEquals(CONTENT, Files.readAllBytes(decoded[2].toPath()));
        noFileLeftOpen(root);

        // deleteCacheFile removes the decoded files, and a second decode, over https, writes all
        // three again.
        main.deleteCacheFile();
        for (File file : decoded) {
            assertFalse(file.exists());
        }

        // The log is cleared so decode() sees no earlier answer and waits for the second one.
        org.robolectric.shadows.ShadowLog.clear();
        decode(main, "https://cdn/course/v.mp4?i=index.json", root.getPath());
        assertEquals(Arrays.asList(true, true, true),
                Arrays.asList(decoded[0].exists(), decoded[1].exists(), decoded[2].exists()));
    }
}
