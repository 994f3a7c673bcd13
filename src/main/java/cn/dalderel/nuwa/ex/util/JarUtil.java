/*
 * Reads an entry's SHA1-Digest attribute from a jar's manifest, returning an empty string when
 * there is no manifest or no section for that entry.
 */
package cn.dalderel.nuwa.ex.util;

import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarUtil {

    public static String getSHA1FromMF(String apkPath, String entryName) throws IOException {
        JarFile jarFile = new JarFile(apkPath);
        Manifest manifest = jarFile.getManifest();
        if (manifest == null) {
            return "";
        }
        Attributes attributes = manifest.getAttributes(entryName);
        if (attributes == null) {
            return "";
        }
        return attributes.getValue("SHA1-Digest");
    }

}
