/*
 * Decides by reflection whether a callback object sits inside a destroyed FragmentEx or
 * QTActivity. isEnclosingUiComponentDestroyed calls findEnclosingUiComponent, which checks each
 * object with isUiComponent. If an object is not a UI component, it steps outward through
 * findOuterThis to the object held in a field named with "this$". The walk stops at a match, a
 * dead end or the depth limit.
 */
package com.tencent.tgp.net;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;

import java.lang.reflect.Field;

/**
 * 通过反射沿着匿名回调对象的外部类引用向外查找其所在的ui控件，并判断该控件是否已被销毁，
 * 若已经被销毁，则回调函数可以放弃执行。
 * PS：目前只支持FragmentEx和QTActivity两种ui控件。
 */
public class SafeCallbackHelper {

    // 判断一个对象是否为所支持的ui控件
    private static boolean isUiComponent(Object inspectObj) {
        // 目前只判定FragmentEx和QTActivity对象
        return inspectObj instanceof FragmentEx ||
                inspectObj instanceof QTActivity;
    }

    // 尝试找到匿名回调函数所处的内部类对象所围绕的外部对象(to be more specific, the outer this)
    private static Object findEnclosingUiComponent(Object maybeAnonymousCallbackObj, boolean enableDebugLog) {
        // 因为我们都知道，内部类（含匿名类）内部会有一个 指向 外部类的引用，
        // 也可以说，内部类内存在一个外部类的成员（且其名字是"this$+索引序号"）,
        // 那么我们只需要沿着外部类的链条向外查找（最多20层）即可得到外层的控件了
        Object inspectObj = maybeAnonymousCallbackObj;
        // depth counts inspected objects, so at most 20 are checked: the callback itself plus 19
        // enclosing levels. E.g. an anonymous callback created in an anonymous Runnable inside a
        // FragmentEx is found at depth 2.
        int depth = 0;
        while (depth < 20 && inspectObj != null) {
            boolean isUi = isUiComponent(inspectObj);
            if (enableDebugLog) {
                Logger.verbose("SafeCallbackHelper", String.format("[findEnclosingUIComponent] [%s] " +
                                "inspectObj=%s is %s ui-component", depth, inspectObj,
                        (isUi ? "" : "NOT")));
            }
            if (isUi) {
                return inspectObj;
            } else {
                // A null return here, as for a top-level or static nested callback class, ends the
                // loop and the method returns null.
                inspectObj = findOuterThis(inspectObj, enableDebugLog);
            }
            depth++;
        }
        return null;
    }

    // 通过名字含"this$"的字段找到内部类对象所引用的外部类对象
    private static Object findOuterThis(Object obj, boolean enableDebugLog) {
        try {
            if (obj == null) {
                return null;
            }
            Class clz = obj.getClass();
            if (clz == null) {
                return null;
            }
            // Only fields declared on the runtime class itself are scanned, not inherited ones,
            // and the first name containing "this$" wins. Any reflection failure is printed and
            // treated as having no outer object.
            Field[] fields = clz.getDeclaredFields();
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    if (enableDebugLog && field != null) {
                        Logger.verbose("SafeCallbackHelper", String.format("[findOuterThis] obj=%s, " +
                                        "fieldName=%s, result=%s", obj, field.getName(),
                                (field.getName().contains("this$") ? "MATCH" : "mismatch")));
                    }
                    if (field != null && field.getName() != null &&
                            field.getName().contains("this$")) {
                        field.setAccessible(true);
                        return field.get(obj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 本方法使用反射进行查找，开销较大。
     * 本方法用来分析maybeAnonymousCallbackObj是否是位于已经被销毁的ui控件中。
     * 如果位于已经被销毁的ui控件中，则本方法会返回true,业务层的回调函数应该放弃执行。
     * 如果不是，则本方法会返回false，业务层的回调函数可以继续执行。
     */
    public static boolean isEnclosingUiComponentDestroyed(Object maybeAnonymousCallbackObj, boolean enableLogger) {
        boolean result = false;
        // The lookup time is always logged at debug level whatever enableLogger says; enableLogger
        // only controls the per-step verbose logs.
        long startAt = System.currentTimeMillis();
        Object enclosingUI = findEnclosingUiComponent(maybeAnonymousCallbackObj, enableLogger);
        long duringMs = System.currentTimeMillis() - startAt;
        Logger.debug("SafeCallbackHelper", String.format("[isEnclosingUIComponentDestroyed] findEnclosingUIComponent cost %s(ms)", duringMs));
        if (enclosingUI == null) {
            // 如果没有找到，就认为位于顶层，是安全的控件。
            result = false;
        } else if (enclosingUI instanceof FragmentEx) {
            result = ((FragmentEx) enclosingUI).isDestroyed();
        } else if (enclosingUI instanceof QTActivity) {
            result = ((QTActivity) enclosingUI).isDestroyed_();
        }
        return result;
    }

    /**
     * 调用上面的接口，但是不输出查找过程的调试日志
     */
    public static boolean isEnclosingUiComponentDestroyed(Object maybeAnonymousCallbackObj) {
        return isEnclosingUiComponentDestroyed(maybeAnonymousCallbackObj, false);
    }
}
