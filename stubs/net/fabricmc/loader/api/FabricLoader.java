package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for Fabric Loader (not served). It reads each fabric.mod.json on the class path, makes
 * its entry points on request, and does Mixin's part for the one kind of injection mods use here:
 * the {@code @Inject(at = @At("HEAD"))} handlers of the mixin configs, which the stand-in game's
 * target methods call through {@link #injectHead} before their own body.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private final Map<String, List<Injector>> headInjectors = new HashMap<>();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The setting fabric.configDir points it elsewhere, so runs and tests keep their files apart. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        // Only plain class names with a no-argument constructor work here, while Fabric Loader
        // also takes adapter objects and Class::member references.
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                instances.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
        return instances;
    }

    /** Stand-in: loads every mod on the class path and returns their ids. */
    public List<String> load() throws IOException, ReflectiveOperationException {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<String> ids = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            ids.add(mod.get("id").getAsString());
            for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement name : entry.getValue().getAsJsonArray()) {
                    entrypoints.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(name.getAsString());
                }
            }
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) loadMixins(loader, read(loader.getResource(config.getAsString())));
            }
        }
        return ids;
    }

    private void loadMixins(ClassLoader loader, JsonObject config) throws IOException, ReflectiveOperationException {
        // Applies the mixins and client lists on every run and never the server list, while Mixin
        // picks lists by side.
        for (String side : new String[] {"mixins", "client"}) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                String className = config.get("package").getAsString() + "." + name.getAsString();
                Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
                constructor.setAccessible(true);
                // Handlers run on this separate instance, not on the target object as with Mixin,
                // so fields and this differ.
                Object mixin = constructor.newInstance();
                for (String target : mixinTargets(loader, className)) {
                    for (Method method : mixin.getClass().getDeclaredMethods()) {
                        Inject inject = method.getAnnotation(Inject.class);
                        if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                        method.setAccessible(true);
                        for (String targetMethod : inject.method()) {
                            headInjectors.computeIfAbsent(target + "." + targetMethod, k -> new ArrayList<>())
                                    .add(new Injector(mixin, method, inject.cancellable()));
                        }
                    }
                }
            }
        }
    }

    /** The classes named by a mixin's @Mixin, which is kept in the class file but not at run time. */
    private static List<String> mixinTargets(ClassLoader loader, String className) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                // Reads only the value classes of @Mixin; names given through targets are not seen
                // here.
                if (!annotation.values.get(i).equals("value")) continue;
                for (Object type : (List<?>) annotation.values.get(i + 1)) targets.add(((Type) type).getClassName());
            }
        }
        return targets;
    }

    /** Runs the HEAD handlers injected into target's method; true when one of them cancelled it. */
    public boolean injectHead(Object target, String method, Object... args) {
        // Looks up the runtime class only, so a subclass instance runs no handlers, while Mixin
        // changes the target class's own method.
        for (Injector injector : headInjectors.getOrDefault(target.getClass().getName() + "." + method, List.of())) {
            // Always a plain CallbackInfo, while Mixin hands a CallbackInfoReturnable for methods
            // that return a value.
            CallbackInfo callback = new CallbackInfo(method, injector.cancellable());
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                injector.method().invoke(injector.mixin(), withCallback);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) return true;
        }
        return false;
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private record Injector(Object mixin, Method method, boolean cancellable) {}
}
