package app.params;

import reflection.FunctionDescriptor;
import reflection.ParameterDescriptor;

import java.util.ArrayList;

/**
 * Narrowing helpers over function parameter lists.
 */
public final class ParameterFilter {

    /**
     * Parameters of the value kind, in declaration order.
     */
    public static final ArrayList<ParameterDescriptor> valueParameters(FunctionDescriptor function) {
        // Always a new list; empty when no parameter has the VALUE kind.
        ArrayList<ParameterDescriptor> result = new ArrayList<>();
        for (ParameterDescriptor parameter : function.getParameters()) {
            // Other kinds are skipped, so positions here need not match declaration positions.
            if (parameter.kind() == ParameterDescriptor.ParameterKind.VALUE) {
                result.add(parameter);
            }
        }
        return result;
    }
}
