package util.enumlist;

import java.util.List;

/**
 * A {@link List} of enum constants.
 */
public interface EnumList<E extends Enum<E>> extends List<E>
{

}
