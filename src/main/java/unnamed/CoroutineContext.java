package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The context of a coroutine: its elements by key, in the order they were added. An element is a
 * context that holds just itself, under its key.
 */
public class CoroutineContext {
    private final Map<Object, Object> elements;

    CoroutineContext(Map<Object, Object> elements) {
        this.elements = elements;
    }

    /** The context of one element: this, under key. */
    protected CoroutineContext(Object key) {
        this.elements = Map.of(key, this);
    }

    public Object get(Object key) {
        return elements.get(key);
    }

    /** Passes initial and each element in turn to operation, and each answer on to the next. */
    public Object fold(Object initial, ContextFunction operation) {
        Object result = initial;
        for (Object element : elements.values()) {
            result = operation.invoke(result, element);
        }
        return result;
    }

    /** This context with the elements of context added; these replace the ones under the same key. */
    public CoroutineContext plus(CoroutineContext context) {
        if (context.elements.isEmpty()) {
            return this;
        }
        if (elements.isEmpty()) {
            return context;
        }
        Map<Object, Object> merged = new LinkedHashMap<>(elements);
        merged.keySet().removeAll(context.elements.keySet());
        merged.putAll(context.elements);
        return new CoroutineContext(merged);
    }
}
