package com.tencent.common.util.inject;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * Fills {@link ViewId} fields from a view tree and reads {@link ViewLayout} layout ids.
 */
public class ViewInjector {

	/**
	 * The layout id named by the first {@link ViewLayout} on the object's class or its
	 * superclasses, or 0 when there is none.
	 */
	public static int getLayoutId(Object target) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			ViewLayout layout = c.getAnnotation(ViewLayout.class);
			if (layout != null) {
				return layout.value() != 0 ? layout.value() : layout.layout();
			}
		}
		return 0;
	}

	/**
	 * Sets every {@link ViewId} field of target (its class and superclasses) to the view with that
	 * id under source, which is a View, Activity, Dialog or Window. A field whose view is not found
	 * keeps its value. A view of a type the field cannot hold throws IllegalStateException.
	 */
	public static void inject(Object target, Object source) {
		if (target == null || source == null) {
			return;
		}
		for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewId viewId = field.getAnnotation(ViewId.class);
				if (viewId == null) {
					continue;
				}
				int id = viewId.value() != 0 ? viewId.value() : viewId.id();
				View view = findView(source, id);
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + view.getClass().getName()
							+ " into " + c.getName() + "." + field.getName(), e);
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return c == Object.class || name.startsWith("android.") || name.startsWith("java.");
	}

	private static View findView(Object source, int id) {
		if (id == 0) {
			return null;
		}
		if (source instanceof View) {
			return ((View) source).findViewById(id);
		}
		if (source instanceof Activity) {
			return ((Activity) source).findViewById(id);
		}
		if (source instanceof Dialog) {
			return ((Dialog) source).findViewById(id);
		}
		if (source instanceof Window) {
			return ((Window) source).findViewById(id);
		}
		return null;
	}
}
