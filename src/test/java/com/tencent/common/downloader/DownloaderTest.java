/*
 * Tests Downloader against a local HTTP stub. A latch-based callback waits for onFinish, and the
 * downloader's cache directory is cleared before each test so the first fetch starts with nothing
 * cached.
 */
package com.tencent.common.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.common.base.BaseApp;
import com.tencent.tgp.stub.server.HttpServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DownloaderTest {

    private HttpServerStub server;

    /** Waits for onFinish and keeps what it was given. */
    static class Result implements Downloader.DownloadCallback<String> {
        /**
         * Count 1: the single onFinish call releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Downloader.ResultCode code;
        String content;

        public void onStart(String url) {
        }

        public void onFinish(String url, Downloader.ResultCode resultCode, String content) {
            this.code = resultCode;
            this.content = content;
            done.countDown();
        }

        Result await() throws InterruptedException {
            // await fails the test if onFinish has not arrived within 10 seconds, instead of
            // blocking forever.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new HttpServerStub(0).start();
        // With the cache emptied, the first download in a test has no cached copy to return.
        Downloader.CacheCleaner.clearCache(RuntimeEnvironment.getApplication(),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloader"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    @Test
    public void fetchesTextAndHandsBackTheCachedCopyNextTime() throws Exception {
        server.json("/config/video_tab", "{\"tabs\":[\"新闻\"]}");

        Result first = new Result();
        // With nothing cached yet, download returns null and the text arrives only through the
        // callback.
        assertNull(Downloader.DownloaderFactory.create(url("/config/video_tab"), true).download(first));
        first.await();
        assertEquals(Downloader.ResultCode.SUCCESS, first.code);
        assertEquals("{\"tabs\":[\"新闻\"]}", first.content);

        Result second = new Result();
        // The second download returns the cached text straight away, while the callback still gets
        // a finish.
        String cached = Downloader.DownloaderFactory.create(url("/config/video_tab"), true).download(second);
        assertEquals("{\"tabs\":[\"新闻\"]}", cached);
        second.await();
        // Two requests reached the stub, so returning the cached copy did not skip the network
        // fetch.
        assertEquals(2, server.received().size());
    }

    @Test
    public void missingPageFinishesWithError() throws Exception {
        Result result = new Result();
        // Nothing is served at this path; the callback must report ERROR with null content.
        Downloader.DownloaderFactory.create(url("/nothing"), false).download(result);
        result.await();
        assertEquals(Downloader.ResultCode.ERROR, result.code);
        assertNull(result.content);
    }
}
