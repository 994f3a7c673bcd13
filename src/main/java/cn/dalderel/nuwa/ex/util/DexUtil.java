/*
 * Loads a patch dex or jar into the running app by reflection so that its classes are found before
 * the installed ones. install checks that the file exists and hands off to V14. V14 opens the
 * patch with a DexClassLoader that writes optimized output to the private "dex" directory. It
 * reads that loader's pathList.dexElements through getDexElementsFromDexClassLoader, and
 * expandFieldArray puts those elements in front of the same array in the app's own class loader.
 * findField performs every reflective field lookup.
 */
package cn.dalderel.nuwa.ex.util;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class DexUtil {

    private static final String TAG = "DexUtil";


    /**
     * A missing file is only logged, and the call returns normally without throwing.
     */
    public static void install(Context context, String patchLibPath) throws IllegalAccessException, NoSuchFieldException {
        if (!isValidFile(patchLibPath)) {
            Log.e(TAG, "patchLibPath:" + patchLibPath + " does not exist");
        } else {
            V14.install(context, patchLibPath);
        }
    }

    private static boolean isValidFile(String path) {
        return new File(path).exists();
    }


    public static File getDexOutDir(Context context) {
        return context.getDir("dex", Context.MODE_PRIVATE);
    }

    /**
     * Walks from the runtime class up through its superclasses, because fields such as pathList
     * are declared on a parent of the loader classes. The first match is made accessible and
     * returned. NoSuchFieldException is thrown only after the chain runs out past Object.
     */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class clazz = instance.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static void expandFieldArray(Object instance, String fieldName, Object[] extraElements) throws IllegalAccessException, NoSuchFieldException {
        Field jlrField = findField(instance, fieldName);
        Object[] original = (Object[]) jlrField.get(instance);
        // The new array uses the original's component type so that it can be assigned back to the
        // field. With 3 original elements and 1 extra, the result has 4: the extra at index 0 and
        // the originals at 1 to 3, so lookups see the extras first.
        Object[] combined = (Object[]) Array.newInstance(
                original.getClass().getComponentType(), original.length + extraElements.length);
        System.arraycopy(extraElements, 0, combined, 0, extraElements.length);
        System.arraycopy(original, 0, combined, extraElements.length, original.length);
        jlrField.set(instance, combined);
        Log.d(TAG, "combineArray size:" + combined.length + ", patchDexElements:" + extraElements.length);
    }

    public static Object[] getDexElementsFromDexClassLoader(DexClassLoader dexClassLoader) throws IllegalAccessException, NoSuchFieldException {
        Field pathListField = findField(dexClassLoader, "pathList");
        Object dexPathList = pathListField.get(dexClassLoader);
        Field dexElementsField = findField(dexPathList, "dexElements");
        Object[] patchDexElements = (Object[]) dexElementsField.get(dexPathList);
        return patchDexElements;
    }

    private static class V14 {

        public static boolean install(Context context, String patchLibPath) throws IllegalAccessException, NoSuchFieldException {
            try {
                // Returns false when BaseDexClassLoader is absent, since the pathList and
                // dexElements fields read below are reached through it.
                Class.forName("dalvik.system.BaseDexClassLoader");
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "", e);
                Log.e(TAG, "no BaseDexClassLoader，" + context.getClassLoader());
                return false;
            }

            String optimizedDirectory = getDexOutDir(context).getAbsolutePath();
            Log.e(TAG, "optimizedDirectory:" + optimizedDirectory);
            // patchLibPath is also passed as the native library search path.
            DexClassLoader dexClassLoader = new DexClassLoader(patchLibPath, optimizedDirectory, patchLibPath, context.getClassLoader());
            Object[] patchDexElements = getDexElementsFromDexClassLoader(dexClassLoader);
            // The cast assumes the app's loader is a PathClassLoader; any other loader type throws
            // ClassCastException.
            PathClassLoader pathClassLoader = (PathClassLoader) context.getClassLoader();
            Field pathListField = findField(pathClassLoader, "pathList");
            Object bootPathList = pathListField.get(pathClassLoader);
            expandFieldArray(bootPathList, "dexElements", patchDexElements);
            Log.d(TAG, "Inject '" + patchLibPath + "' success");
            return true;
        }
    }
}
