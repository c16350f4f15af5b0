package app.tasks;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Small mapping lambdas; kind selects the mapping. Kind 4 renders a map entry as "key=value"
 * (MainIndicator joins its crash details with it).
 */
public final class MappingFunction implements Function1<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 4:
            default: {
                Map.Entry entry = (Map.Entry) value;
                return entry.getKey() + "=" + entry.getValue();
            }
        }
    }
}
