package cn.dalderel.nuwa.ex.util;

import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarUtil {

    public static String getSHA1FromMF(String apkPath, String entryName) throws IOException {
        JarFile localJarFile = new JarFile(apkPath);
        Manifest localManifest = localJarFile.getManifest();
        if (localManifest == null) {
            return "";
        }
        Attributes localAttributes = localManifest.getAttributes(entryName);
        if (localAttributes == null) {
            return "";
        }
        return localAttributes.getValue("SHA1-Digest");
    }

}
