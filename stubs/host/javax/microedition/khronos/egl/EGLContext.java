/*
 * Stand-in for javax.microedition.khronos.egl.EGLContext, on the test class path only (it comes
 * before android-all there). The real class builds the native gles_jni EGL implementation in its
 * static initializer, which fails under Robolectric. Here getEGL() returns a plain EGL10 that
 * accepts every call, and its contexts hand out a GL10 that draws nothing: every GL call returns
 * 0, false or null. It only keeps a record of the texture names bound (boundTextures), and of
 * those bound between two buffer swaps, so that a test can tell which images the last frame
 * showed (shownTextures).
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public abstract class EGLContext {
    private static final EGL10 EGL = new StandInEgl();
    /** The texture names passed to glBindTexture so far, in first-bound order; tests read and clear it. */
    public static final Set<Integer> boundTextures = Collections.synchronizedSet(new LinkedHashSet<Integer>());
    private static Set<Integer> drawing = new HashSet<Integer>(), shown = new HashSet<Integer>();

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();

    /** The texture names bound while the last frame shown was drawn. */
    public static synchronized Set<Integer> shownTextures() {
        return new HashSet<Integer>(shown);
    }

    /** The context value EGL10.EGL_NO_CONTEXT; it has no GL. */
    static final class NoContext extends EGLContext {
        @Override
        public GL getGL() {
            // getGL() is null here; Android's no-context value still has a GL.
            return null;
        }
    }

    /** A context made by eglCreateContext; its GL draws nothing. */
    private static final class StandInContext extends EGLContext {
        private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "stand-in GL10";
                    }
                }
                if (method.getName().equals("glBindTexture")) {
                    boundTextures.add((Integer) args[1]);
                    synchronized (EGLContext.class) {
                        drawing.add((Integer) args[1]);
                    }
                }
                // glGetString thus answers null here, unlike Android's GL, which returns the
                // driver's strings.
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                }
                if (type == int.class) {
                    return 0;
                }
                if (type == float.class) {
                    return 0.0f;
                }
                return null;
            }
        });

        @Override
        public GL getGL() {
            return gl;
        }
    }

    private static final class StandInEgl implements EGL10 {
        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return new EGLDisplay() {
            };
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            // Always EGL 1.0, where Android reports the display's own version.
            if (majorMinor != null && majorMinor.length >= 2) {
                majorMinor[0] = 1;
                majorMinor[1] = 0;
            }
            return true;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
            // One config whatever attributes are asked; Android's matches them and may find none.
            if (configs != null && configSize > 0) {
                configs[0] = new EGLConfig() {
                };
            }
            if (numConfig != null && numConfig.length > 0) {
                numConfig[0] = 1;
            }
            return true;
        }

        @Override
        public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
            return new EGLSurface() {
            };
        }

        @Override
        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
            return new StandInContext();
        }

        @Override
        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            return true;
        }

        @Override
        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            synchronized (EGLContext.class) {
                shown = drawing;
                drawing = new HashSet<Integer>();
            }
            return true;
        }

        @Override
        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            return true;
        }

        @Override
        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
            return true;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    }
}
