// Stand-in for NeoForge's event bus: listeners by event type, static @SubscribeEvent methods of registered classes.
package net.neoforged.bus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> action) {}
    private final List<Listener> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(new Listener(type, e -> listener.accept(type.cast(e)))); }

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try { method.invoke(null, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause()); }
            }));
        }
    }

    public <T extends Event> T post(T event) {
        // Listeners run in the order they were added; the real bus also orders them by priority.
        for (Listener listener : List.copyOf(listeners)) if (listener.type().isInstance(event)) listener.action().accept(event);
        return event;
    }
}
