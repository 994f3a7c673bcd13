/*
 * Groups small mutable value holders with a statistics helper. RoleInfoViewController posts an
 * IntHolder carrying the chosen area id through NotificationCenter. reportOpenState sends one
 * MtaHelper event, named by its state argument, with a single isOpen property.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import com.tencent.common.stats.MtaHelper;

import java.util.Map;
import java.util.Properties;

public class HonorStatUtils {

    public static class IntHolder {
        public IntHolder(int value) {
            this.value = value;
        }

        int value;

    }

    public static class BoolHolder {
        public BoolHolder(boolean value) {
            this.value = value;
        }

        boolean value = false;
    }

    public static class NamedCount {
        public NamedCount(String name, int count) {
            this.name = name;
            this.count = count;
        }

        String name;
        int count;
    }

    public static class ReportParams {
        public ReportParams(boolean isOpen, Map<String, Object> extras, boolean flag) {
            this.extras = extras;
            this.isOpen = isOpen;
            this.flag = flag;
        }

        public boolean isOpen = false;
        public boolean flag = false;
        public Map<String, Object> extras;
    }

    public static class EmptyMarker {

    }

    /**
     * Properties is a Hashtable of objects, so the flag is stored as a boxed Boolean rather than
     * as a string, and the state argument becomes the event name.
     */
    public static void reportOpenState(String state, boolean openTag) {
        Properties properties = new Properties();
        properties.put("isOpen", openTag);
        MtaHelper.trackEvent(state, properties, true);
    }

}
