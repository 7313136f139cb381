/*
 * Supplies guide script text by id. Three ids return scripts held inline. Any other id is read
 * from /scripts/<id>.txt, trying the platform data files first, then resources, then assets. The
 * file is decoded as UTF-8 with tabs and line breaks stripped, so a script may span several lines
 * on disk but comes back as one line. Read failures yield an empty string.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.platform.DefaultPlatform;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class GuideScripts {
    // A few guide scripts are built in; all others are read from the script files.
    public static String getScript(int scriptId) {
        return scriptId == 501001
                ? "teaching:component[8002003].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);teaching:component[8002004].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);priority:(2);"
                : scriptId == 1100
                ? "sprite.me.onstand();window[3007].close();teaching:component[1100].showguide('/images/ui/guide/teacher06.png',SIDE_UP);teaching:component[1004].showguide('/images/ui/guide/teacher06.png',SIDE_UP);priority:(1);"
                : scriptId == 1106
                ? "sprite.me.onstand();window[3007].close();teaching:component[1106].showguide('/images/ui/guide/teacher06.png',SIDE_UP);teaching:component[1004].showguide('/images/ui/guide/teacher06.png',SIDE_UP);priority:(1);"
                : loadScript(scriptId);
    }

    /**
     * Closes quietly: a null stream is skipped and a failing close is ignored, so it can run from
     * a finally block without replacing the method's result.
     */
    private static void closeStream(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    private static String loadScript(int scriptId) {
        byte[] buffer = new byte[1024];
        // Each later source is tried only when the one before it returned null.
        InputStream entry = DefaultPlatform.getDefault().getFileSystem().openDataFile("/scripts/" + scriptId + ".txt");
        if (entry == null) {
            entry = DefaultPlatform.getDefault().getFileSystem().openResource("/scripts/" + scriptId + ".txt");
        }
        if (entry == null) {
            entry = DefaultPlatform.getDefault().getFileSystem().openAsset("/scripts/" + scriptId + ".txt");
        }
        BufferedInputStream br = new BufferedInputStream(entry);
        // All bytes are collected first so characters split between two reads decode correctly
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            try {
                while (true) {
                    int readCount = br.read(buffer);
                    if (readCount == -1) {
                        break;
                    }
                    content.write(buffer, 0, readCount);
                }
                // Example: file content "a;\r\n\tb;" becomes "a;b;".
                return new String(content.toByteArray(), "UTF-8").replaceAll("[\\t\\n\\r]", "");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e2) {
                e2.printStackTrace();
                return "";
            }
        } finally {
            // Runs after either return, so the stream is closed both on success and after a read
            // error.
            closeStream(br);
        }
    }
}
