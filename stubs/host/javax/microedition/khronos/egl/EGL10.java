/*
 * Stand-in for javax.microedition.khronos.egl.EGL10, Android's EGL 1.0 binding, on the test class
 * path only (it comes before android-all there). The real interface builds the native gles_jni
 * classes in its static fields, which fail under Robolectric. This one holds only the constants
 * and calls the game makes; EGLContext.getEGL() hands out its implementation, which draws nothing.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = new EGLContext.NoContext();
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {
    };

    int EGL_DEPTH_SIZE = 0x3025;
    int EGL_NONE = 0x3038;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList);

    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);

    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

    boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);

    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    boolean eglTerminate(EGLDisplay display);
}
