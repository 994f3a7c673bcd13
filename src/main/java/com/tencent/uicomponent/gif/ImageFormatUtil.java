/*
 * Guesses an image format from fixed byte positions in its header. isGif relies only on the GIF
 * result.
 */
package com.tencent.uicomponent.gif;

public class ImageFormatUtil {

    public static String GIF_FORMAT="GIF";

    public static boolean isGif(byte[] data) {
        if (data == null) {
            return false;
        }
        String format=detectFormat(data);
        return GIF_FORMAT.equals(format);
    }

    public static String detectFormat(byte[] data) {
        // PNG is checked first at bytes 1 to 3, then GIF at bytes 0 to 2, then a JFIF marker at
        // bytes 6 to 9. Data that is too short or matches none of these gives null.
        if (data.length >= 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "PNG";
        } else if (data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return GIF_FORMAT;
        } else if (data.length >= 10 && data[6] == 'J' && data[7] == 'F' && data[8] == 'I'
                && data[9] == 'F') {
            return "JPG";
        }
        return null;
    }
}
