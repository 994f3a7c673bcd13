/*
 * Loads the native library libnetworkhelper-1.so into the process. load first tries a copy already
 * in the app's files directory. If none loads, it copies the library for the device's CPU ABI out
 * of the APK assets into that directory and loads the copy. It returns true only when a
 * System.load call succeeded.
 */
package com.tencent.qt.base.net;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class LibraryUtil {
	public static final String TAG = "LibraryUtil";
	
    /**
     * Used both in the library file name and as the loop bound in load; at 1, each loop runs only
     * for index 0, the one index getLibraryFile maps to a path.
     */
    public static final int LIBARY_VERSION = 1;
    
    public static boolean load(Context context) {
    	boolean result = false;
    	// 1. 加载已存在的版本库
    	
    	for (int index = 0; index < LIBARY_VERSION; index++) {
    		File file = getLibraryFile(context, index);
    		// if file not exists, do supplemental export
    		if (file != null && file.exists()) {
    			try {
    				Logger.info(TAG, "start load from asset");
    				// A failed load is caught as Throwable and logged, so result stays false and
    				// step 2 copies a fresh library over the existing file.
    				System.load(file.getAbsolutePath());
    				Logger.info(TAG, "load succces :" + file.getAbsolutePath());
    				result = true;
    				break;
    			} catch (Throwable e) {
    				Logger.error(TAG, e.getMessage(), e);
    			}
    			
    		}
    	}
    	
    	if (result) {
    		return true;
    	}
    	
    	// 2. 拷贝没有的最新版本
    	Logger.info(TAG, "start copy form asset and load");
    	AssetManager assets = context.getAssets();
    	
    	for (int i = 0; i < LIBARY_VERSION; i++) {
    		File file = getLibraryFile(context, i);
    		if (file != null) {
    			// For example, an x86 device gives "libs/x86/libnetworkhelper-1.so".
    			String source = "libs/" + getCPUArchitectureDirName() + "/" + getLibaryName();
    			try {
    				Logger.info(TAG, "start copy from:" + source);
    				// openFileOutput writes into the same files directory that getLibraryFile
    				// returns for index 0, so the exists check below sees the copy.
    				doCopy(context, assets, source, file.getName());
    				if (file.exists()) {
    					System.load(file.getAbsolutePath());
    					Logger.info(TAG, "load succces :" + file.getAbsolutePath());
    					result = true;
    					break;
    				} else {
    					Log.w(TAG, "copy fail.");
    				}
    				
    				
    			} catch (Throwable e) {
    				// Removes a partly written file so the next call's first step does not try to
    				// load it.
    				delateFile(file);
    				Logger.error(TAG, e.getMessage(), e);
    				e.printStackTrace();
    			}
    		}
    	}
    	
    	return result;
    }
    
    
	/**
	 * 获取一个so lib的路径
	 */
	public static File getLibraryFile(Context context, int version) {
		File dir = null;
		// Only version 0 has a location; any other version, a missing directory or a thrown
		// exception gives null.
		switch (version) {
		case 0:
            try {
            	dir = context.getFilesDir();
                Log.i(TAG, "dir path:" + (dir == null ? "NULL" : dir.getAbsolutePath()));
                if (dir != null && !dir.exists()) {
                    boolean success = dir.mkdirs();
                    if (!success){
                    	break;
                    }
                }
                return dir != null && dir.exists() ? new File(dir, getLibaryName() ) : null;
            } catch (Throwable e) {
            	break;
            }

		default:
			break;
		}
		return null;
	}

	public static void delateFile(File file) {
		try {
			// If immediate deletion fails, the file is scheduled for deletion when the VM exits.
			if (!file.delete()) {
				file.deleteOnExit();
			}
		} catch (Exception e) {}
	}

	public static String getLibaryName() {
		return "libnetworkhelper-" + LIBARY_VERSION +".so";
	}
	public static String getCPUArchitectureDirName () {
		// An ABI equal to "x86" or containing "intel" or "atom" selects x86; every other value,
		// including an empty one, selects armeabi.
		String abi = Build.CPU_ABI;//当前手机cpu指令集
        if (!TextUtils.isEmpty(abi)) {
            // Lowercasing makes the test case-insensitive, so "X86" also selects x86.
            String lowerCase = abi.toLowerCase();
            if (lowerCase.equals("x86") || lowerCase.contains("intel") || lowerCase.contains("atom")) {
                return "x86";
            }
        }

        return "armeabi";
	}
	
    private static void doCopy(Context context, AssetManager assets, String assetsName, String targetName) throws IOException {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = assets.open(assetsName);
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name.
            output = context.openFileOutput(targetName, 0);
            copy(input, output);

        } finally {
            // Both streams are closed even when opening either one threw; the helpers skip null.
            closeQuietly(input);
            closeQuietly(output);
        }
    }
    
    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        int EOF = -1;
        byte[] buffer = new byte[1024];
        int n = 0;
        // Copies in chunks of up to 1024 bytes until read returns -1; neither stream is closed
        // here.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }
}
