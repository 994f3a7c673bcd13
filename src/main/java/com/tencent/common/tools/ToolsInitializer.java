package com.tencent.common.tools;

/**
 * Start-up hook for developer tools, run by BaseApp when shouldInitTools() says so. This build
 * ships no such tool, so there is nothing to start.
 */
public class ToolsInitializer {

    public static void init() {
    }
}
