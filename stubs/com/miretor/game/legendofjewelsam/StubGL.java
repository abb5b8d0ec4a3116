package com.miretor.game.legendofjewelsam;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES (GL10), which Robolectric does not have. Every call answers its return type's
 * zero value; glGenTextures hands out new names; each quad drawn since the last glClear is kept with the texture bound
 * and the last glTranslatef x, y, so that a frame can be read.
 */
final class StubGL implements InvocationHandler {
	record Quad(int texture, float x, float y) {
	}
	final List<Quad> quads = new ArrayList<>();
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	private int bound, names;
	private float x, y;
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glClear" -> quads.clear();
		case "glGenTextures" -> {
			for (int i = 0; i < (Integer) args[0]; i++)
				((int[]) args[1])[(Integer) args[2] + i] = ++names;
		}
		case "glBindTexture" -> bound = (Integer) args[1];
		// Only the last translate is kept; push and pop are ignored, unlike GL10.
		case "glTranslatef" -> {
			x = (Float) args[0];
			y = (Float) args[1];
		}
		case "glDrawArrays", "glDrawElements" -> quads.add(new Quad(bound, x, y));
		default -> {
		}
		}
		Class<?> type = method.getReturnType();
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
