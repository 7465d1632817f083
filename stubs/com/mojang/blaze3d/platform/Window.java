package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Window (the game is not served): a real GLFW window with no client API,
 * made when first needed, shown and focused so that it receives the keyboard.
 */
public final class Window {
    private long handle;

    public long handle() {
        if (handle == 0) {
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is DISPLAY set?");
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(320, 240, "Minecraft", 0, 0);
            if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
            GLFW.glfwShowWindow(handle);
            GLFW.glfwFocusWindow(handle);
            for (int i = 0; i < 100 && GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_FOCUSED) == 0; i++) pollEvents();
        }
        return handle;
    }

    /** Handles the window's pending input, as the game does once a frame. */
    public void pollEvents() {
        GLFW.glfwPollEvents();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void close() {
        if (handle != 0) GLFW.glfwTerminate();
        handle = 0;
    }
}
