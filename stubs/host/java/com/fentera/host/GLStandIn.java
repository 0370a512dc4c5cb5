// Stand-in for the device GPU: a GL20/GL10 that hands out ids, reports shaders compiled and linked, and draws nothing.
package com.fentera.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn implements InvocationHandler {
	private int nextId = 1;

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				new GLStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) {
		String name = m.getName();
		Class<?> r = m.getReturnType();
		if (name.startsWith("glGen") || name.startsWith("glCreate")) {
			for (Object a : args == null ? new Object[0] : args) {
				if (a instanceof IntBuffer) {
					IntBuffer b = (IntBuffer) a;
					while (b.hasRemaining()) {
						b.put(nextId++);
					}
					b.flip();
				}
			}
			return r == int.class ? nextId++ : null;
		}
		// Every shader and program query reads 1, so compiles and links always pass, unlike a real
		// driver, which reports actual status.
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			((IntBuffer) args[2]).put(0, 1);
			return null;
		}
		if (r == String.class) {
			return name.endsWith("InfoLog") ? "" : "standin";
		}
		if (r == boolean.class) {
			return false;
		}
		if (r == int.class) {
			return 0;
		}
		if (r == float.class) {
			return 0f;
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (name.equals("equals")) {
			return proxy == args[0];
		}
		return null;
	}
}
