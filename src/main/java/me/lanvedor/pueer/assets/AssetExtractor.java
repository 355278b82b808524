/*
 * Copies a bundled classpath resource into a file only when that file does not exist yet, and logs
 * skips and failures.
 */
package me.lanvedor.pueer.assets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetExtractor {
    public static String charset = "UTF-8";

    /**
     * Returns true if the file already existed or was fully copied, and false on any failure,
     * after which the partial file is removed.
     */
    public static boolean extractAsset(File destPath) {
        boolean result = true;
        InputStream is = null;
        OutputStream os = null;
        if (!destPath.exists()) {
            try {
                is = AssetExtractor.class.getResourceAsStream("/assets/" + destPath.getName());
                os = new FileOutputStream(destPath);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
            } catch (Exception e) {
                result = false;
                Logger.log("Failed to extract " + destPath.getPath());
            } finally {
                try {
                    if(os != null) {
                        os.close();
                    }
                    if(is != null) {
                        is.close();
                    }
                } catch (IOException ex) {
                    Logger.log(ex.getMessage());
                }
                // Deletion comes after closing, so the half-written file is no longer open.
                if (!result) {
                    destPath.delete();
                }
            }
        } else {
            Logger.log(destPath.getPath() + " already exist - skipped");
        }

        return result;
    }
}
