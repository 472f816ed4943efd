/*
 * Describes a callable member: it can be invoked by position or by an argument map, and it exposes
 * its parameters, return type, type parameters, visibility and modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CallableMember extends Annotated {
    Object call(Object... objArr);

    Object callBy(Map map);

    List getParameters();

    TypeDescriptor getReturnType();

    List getTypeParameters();

    MemberVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
