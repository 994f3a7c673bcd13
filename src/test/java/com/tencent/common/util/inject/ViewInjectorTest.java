/*
 * Tests ViewInjector: it fills fields marked with ViewId, in any of its three forms, on a class
 * and its superclasses from a view tree. It also checks that ViewLayout is found on the nearest
 * annotated class and that a view of the wrong type raises IllegalStateException.
 */
package com.tencent.common.util.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewInjectorTest {

    static class BaseHolder {
        /**
         * The id is given as value; Holder's fields use the id= form and the bare form.
         */
        @ViewId(value = 11)
        TextView title;
    }

    @ViewLayout(layout = 0x7f0b0001)
    static class Holder extends BaseHolder {
        @ViewId(id = 12)
        ImageView icon;
        /**
         * No view with id 13 exists in tree(), so this field stays null.
         */
        @ViewId(13)
        View missing;
        /**
         * Without ViewId the injector leaves this field alone.
         */
        TextView notAnnotated;
    }

    static class SubHolder extends Holder {
    }

    static class WrongType {
        /**
         * Id 11 is a TextView in tree(), so injecting it into an ImageView field is rejected.
         */
        @ViewId(11)
        ImageView title;
    }

    /**
     * Builds a root with a TextView of id 11 and an ImageView of id 12, and nothing with id 13.
     */
    private FrameLayout tree() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(11);
        ImageView icon = new ImageView(context);
        icon.setId(12);
        root.addView(title);
        root.addView(icon);
        return root;
    }

    @Test
    public void fillsValueAndIdFieldsOfClassAndSuperclass() {
        FrameLayout root = tree();
        Holder holder = new Holder();

        ViewInjector.inject(holder, root);

        // title is declared on BaseHolder, so injection also walks the superclass.
        assertSame(root.findViewById(11), holder.title);
        assertSame(root.findViewById(12), holder.icon);
        assertNull(holder.missing);
        assertNull(holder.notAnnotated);
    }

    @Test
    public void layoutIdComesFromNearestAnnotatedClass() {
        assertEquals(0x7f0b0001, ViewInjector.getLayoutId(new SubHolder()));
        // A class with no ViewLayout anywhere in its hierarchy yields 0.
        assertEquals(0, ViewInjector.getLayoutId(new BaseHolder()));
    }

    @Test(expected = IllegalStateException.class)
    public void viewOfWrongTypeIsRejected() {
        ViewInjector.inject(new WrongType(), tree());
    }
}
