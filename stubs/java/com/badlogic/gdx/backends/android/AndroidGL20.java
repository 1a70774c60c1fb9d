package com.badlogic.gdx.backends.android;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the phone's GPU: a GL20 that accepts every call and draws nothing. Shaders compile
 * and link, a program has no active attributes or uniforms, new names and locations are 1 and
 * glGetError is GL_NO_ERROR, so a real SpriteBatch and TextureAtlas work on it.
 */
public class AndroidGL20 {

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class)
				return name.equals("glGetError") ? 0 : 1;
			if (type == boolean.class)
				return false;
			return type == String.class ? "" : null;
		});
	}
}
