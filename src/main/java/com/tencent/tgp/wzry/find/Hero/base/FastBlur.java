/*
 * Blurs a bitmap into a new ARGB_8888 copy and returns null for a null or recycled input or for
 * any throwable. Each iteration runs boxBlur across the rows, then again with width and height
 * swapped for the columns. boxBlur writes its output transposed, so two passes bring the image
 * back upright. weightedBlur then does the same swap twice with a three-tap filter for the
 * fractional part of the radius.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import android.graphics.Bitmap;

public class FastBlur {

    public static Bitmap blur(Bitmap sentBitmap, int radiusX, int radiusY, int iterations) {
        try {
            if (sentBitmap == null || sentBitmap.isRecycled()) {
                return null;
            } else {

                int w = sentBitmap.getWidth();
                int h = sentBitmap.getHeight();

                // Two int buffers of w*h pixels are needed. Running out of memory here is caught
                // below and yields null.
                int[] pix = new int[w * h];
                int[] tmp = new int[w * h];
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);

                for (int i = 0; i < iterations; i++) {
                    boxBlur(pix, tmp, w, h, radiusX);
                    boxBlur(tmp, pix, h, w, radiusY);
                }
                weightedBlur(pix, tmp, w, h, radiusX);
                weightedBlur(tmp, pix, h, w, radiusY);

                bitmap.setPixels(pix, 0, w, 0, 0, w, h);

                return bitmap;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sliding-window box average along each row of src, with the result written transposed into
     * dst: pixel (x, y) lands at dst[x*h + y].
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, float radius) {

        int wm = w - 1;

        int iradius = (int) radius;

        // Every channel sum lies between 0 and div*255, so a table of div*256 entries turns a sum
        // into its average without a divide. For example, radius 2 gives div 5 and a 1280-entry
        // table, and divtab[1275] is 255.
        int div = iradius + iradius + 1;
        int divtab[] = new int[div * 256];
        for (int i = 0; i < divtab.length; ++i)
            divtab[i] = i / div;

        int index = 0;
        int r, g, b, a;
        for (int y = 0; y < h; y++) {
            int yi = w * y;
            a = r = g = b = 0;
            // Builds the window sum for x = 0. Offsets before the start are clamped, so the first
            // pixel counts iradius+1 times.
            for (int i = -iradius; i <= iradius; i++) {
                int p = src[yi + clamp(i, 0, wm)];
                a += (p >> 24) & 0xff;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }

            index = y;
            for (int x = 0; x < w; x++) {
                dst[index] = (divtab[a] << 24) | (divtab[r] << 16) | (divtab[g] << 8) | divtab[b];
                // The window moves one step: the pixel at x+iradius+1 comes in and the one at
                // x-iradius drops out, both clamped to the row ends.
                int enterX = x + iradius + 1;
                if (enterX > wm) {
                    enterX = wm;
                }
                int leaveX = x - iradius;
                if (leaveX < 0) {
                    leaveX = 0;
                }
                int p1 = src[yi + enterX];
                int p2 = src[yi + leaveX];

                a += ((p1 >> 24) & 0xff) - ((p2 >> 24) & 0xff);
                // The masked values are subtracted before shifting, so the arithmetic shift keeps
                // the sign of the change.
                r += ((p1 & 0xff0000) - (p2 & 0xff0000)) >> 16;
                g += ((p1 & 0xff00) - (p2 & 0xff00)) >> 8;
                b += (p1 & 0xff) - (p2 & 0xff);

                // Steps by h because the output is transposed: the next x in this row is the next
                // row of dst.
                index += h;
            }
        }
    }

    /**
     * Mixes each interior pixel with its left and right neighbours at weight frac, then scales by
     * 1/(1+2*frac). For example, frac 0.5 gives weight 0.5, so 0.25*prev + 0.5*cur + 0.25*next.
     * The output is transposed like boxBlur's.
     */
    private static void weightedBlur(int[] src, int[] dst, int width, int height, float radius) {
        int end = width - 1;
        // blur passes whole-number radii, so frac is 0 and weight 1 there. Each interior pixel is
        // then copied unchanged, and the pass only transposes.
        float frac = radius - (int) radius;

        float weight = (1 / (1 + 2 * frac));

        int pos, blue;
        int inner = 0;
        int prev = 0;
        int prevChannel = 0;
        int next = 0;
        int nextChannel = 0;

        int x, y, index;
        for (y = 0; y < height; y++) {
            index = y;

            // The first and last pixel of each row are copied as they are, because they lack one
            // neighbour.
            dst[index] = src[inner];
            index += height;

            for (x = 1; x < end; x++) {
                pos = inner + x;
                prev = src[pos - 1];
                next = src[pos + 1];

                blue = (int) (((prev & 0xff) + (next & 0xff)) * frac) + (src[pos] & 0xff);
                blue = (int) (blue * weight);

                prevChannel = ((prev >> 24) & 0xff);
                nextChannel = ((next >> 24) & 0xff);

                int alpha = (int) ((prevChannel + nextChannel) * frac) + ((src[pos] >> 24) & 0xff);

                alpha = (int) (alpha * weight);

                prevChannel = ((prev >> 16) & 0xff);
                nextChannel = ((next >> 16) & 0xff);
                int red = (int) ((prevChannel + nextChannel) * frac) + ((src[pos] >> 16) & 0xff);

                red = (int) (red * weight);

                prevChannel = ((prev >> 8) & 0xff);
                nextChannel = ((next >> 8) & 0xff);
                int green = (int) ((prevChannel + nextChannel) * frac) + ((src[pos] >> 8) & 0xff);
                green = (int) (green * weight);

                dst[index] = (alpha << 24) | (red << 16) | (green << 8) | blue;
                index += height;
            }
            dst[index] = src[inner + end];
            inner += width;
        }
    }

    public static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
