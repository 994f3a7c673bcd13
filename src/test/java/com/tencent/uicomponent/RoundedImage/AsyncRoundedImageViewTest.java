/*
 * Serves a generated PNG from a local JDK HttpServer and checks that
 * AsyncRoundedImageView.loadImage ends up showing it at its pixel size. The server is kept in a
 * field so the @After method can stop it even when the test fails partway.
 */
package com.tencent.uicomponent.RoundedImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncRoundedImageViewTest {
    private HttpServer server;

    /**
     * Stops at once (delay 0) so the port is released before the next test; it checks for null
     * because the test may fail before creating the server.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void showsThePictureServedAtTheUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 20x10 RGB image encoded as PNG. Its size is checked at the end to confirm this
        // exact picture was decoded.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back when building the URL;
        // backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/head.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The body length is sent up front as Content-Length. Closing the stream in the try
            // block ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/head.png";

        Application app = RuntimeEnvironment.getApplication();
        // The ImageLoader singleton must be initialized before loadImage asks it to fetch.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).build());
        AsyncRoundedImageView view = new AsyncRoundedImageView(app);
        view.loadImage(url);

        // Waits up to 10 s of real time. Each round sleeps so the download can progress, then
        // idles the main looper so a posted display can run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable drawable = view.getDrawable();
        assertTrue(drawable instanceof BitmapDrawable);
        // Width 20 and height 10 match the served image, so the bitmap was decoded at full size.
        assertEquals(20, ((BitmapDrawable) drawable).getBitmap().getWidth());
        assertEquals(10, ((BitmapDrawable) drawable).getBitmap().getHeight());
    }
}
