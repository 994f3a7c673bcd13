/*
 * Builds player controller views by reflection from their class names, so callers get an instance
 * without compiling against those view classes. Each factory method loads the class, looks up a
 * public constructor by an exact list of parameter types, and invokes it with the caller's
 * arguments. Any failure along the way, such as a missing class, no matching constructor, or an
 * exception thrown inside the constructor, is swallowed and the method returns null. Every caller
 * must therefore check the result before casting or using it.
 */
package com.tencent.video.player.uicontroller.playerController.api;

import android.content.Context;

import java.lang.reflect.Constructor;

import cn.dalderel.nuwa.Hack;

import com.tencent.video.player.uicontroller.UIControllerListener;

public class ControllerViewFactoryCreate {
    public static String assetsFilePath = null;

    public ControllerViewFactoryCreate() {
        // Never executes; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Object createLoading(Context context) {
        Object instance;
        try {
            Class<?> loadingClass = Class.forName("com.tencent.video.player.uicontroller.playerController.Loading");
            // getConstructor matches only a public constructor whose declared parameter list is
            // exactly (Context).
            Constructor<?> constructor = loadingClass.getConstructor(new Class[]{Class.forName("android.content.Context")});
            Object[] args = new Object[1];
            args[0] = context;
            instance = constructor.newInstance(args);
            return instance;
        } catch (Throwable ignored) {
        }
        // Reached on any Throwable, including errors thrown by the view's own constructor, since
        // the catch block discards it.
        return null;
    }

    public static Object createMediaControllerView(Context context, UIControllerListener listener, boolean flag) {
        Object instance;
        try {
            Class<?> viewClass = Class.forName("com.tencent.video.player.uicontroller.playerController.MediaControllerView");
            Class<?>[] paramTypes = new Class[3];
            paramTypes[0] = Class.forName("android.content.Context");
            paramTypes[1] = Class.forName("com.tencent.video.player.uicontroller.UIControllerListener");
            // The constructor is looked up with the boxed Boolean type, and the flag is boxed on
            // the lines below to fill that slot.
            paramTypes[2] = Class.forName("java.lang.Boolean");
            Constructor<?> constructor = viewClass.getConstructor(paramTypes);
            Object[] args = new Object[3];
            args[0] = context;
            args[1] = listener;
            args[2] = Boolean.valueOf(flag);
            instance = constructor.newInstance(args);
            return instance;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Object createPlayError(Context context, int bid, int arg1, int arg2, String msg, Object obj, UIControllerListener uiListener) {
        Object instance;
        try {
            Class<?> errorClass = Class.forName("com.tencent.video.player.uicontroller.playerController.Playerror");
            Class<?>[] paramTypes = new Class[7];
            paramTypes[0] = Class.forName("android.content.Context");
            // The three int arguments are looked up as Integer and are autoboxed when they are
            // stored into args below.
            paramTypes[1] = Integer.class;
            paramTypes[2] = Integer.class;
            paramTypes[3] = Integer.class;
            paramTypes[4] = Class.forName("java.lang.String");
            paramTypes[5] = Object.class;
            paramTypes[6] = Class.forName("com.tencent.video.player.uicontroller.UIControllerListener");
            Constructor<?> constructor = errorClass.getConstructor(paramTypes);
            Object[] args = new Object[7];
            args[0] = context;
            args[1] = bid;
            args[2] = arg1;
            args[3] = arg2;
            args[4] = msg;
            args[5] = obj;
            args[6] = uiListener;
            instance = constructor.newInstance(args);
            return instance;
        } catch (Throwable ignored) {
        }
        return null;
    }
}
