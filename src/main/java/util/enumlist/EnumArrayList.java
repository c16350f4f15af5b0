package util.enumlist;

import kotlin.collections.AbstractList;

import errors.ErrorReporter;

import java.io.Serializable;

import app.text.TextBuilder;

/**
 * This implementation of {@link java.util.List} uses an array of the enum constants to support
 * operations such as {@link #contains(Object)}, {@link #indexOf(Object)}, and
 * {@link #lastIndexOf(Object)} in constant time.
 * 
 *
 * @param <E> The enum class argument
 */
public final class EnumArrayList<E extends Enum<E>> extends AbstractList<E> implements EnumList<E>, Serializable {

	/**
	 * Stored as given, not copied. Lookups only find a constant sitting at the index equal to its
	 * ordinal. For example, in {A, C} with C.ordinal() == 2, contains(C) is false because 2 is not
	 * below length 2.
	 */
	public final Enum[] values;

	/**
	 * Constructor
	 * 
	 * @param values The values to add.
	 */
	public EnumArrayList(Enum[] values) {
		super();
		Enum[] enumValues = values;
		this.values = enumValues;
	}

	@Override
	public final int getSize() {
		return values.length;
	}

	@Override
	public final boolean contains(Object e) {
		// null fails instanceof, so it is never contained.
		if(!(e instanceof Enum)) return false;
		Enum element = (Enum) e;
		int i = element.ordinal();
		// The range check covers ordinals beyond the array. The identity test rejects a constant
		// of another enum type that shares the index.
		Enum t = (i >= 0 && i < values.length) ? values[i] : null;
		Enum element2  = element;
		if (!(t == element2 )) {
			return false;
		} else {
			return true;
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public final E get(int index) {
		int length = values.length;
		if (index >= 0 && index < length) {
			return (E) values[index];
		}
		// Out-of-range indexes are passed to reportIndexError with the index and the size.
		ErrorReporter.reportIndexError(TextBuilder.concat(index, length, "index: ", ", size: "));
		return null;
	}

	@Override
	public final int indexOf(Object e) {
		if(!(e instanceof Enum)) return -1;
		Enum element = (Enum) e;
		int i = element.ordinal();

		Enum t = (i >= 0 && i < values.length) ? values[i] : null;
		Enum element2 = element;
		if (!(t == element2)) {
			return -1;
		} else {
			return i;
		}
	}



	@Override
	public final int lastIndexOf(Object e) {
		if(!(e instanceof Enum)) return -1;
		Enum element = (Enum) e;
		int i = element.ordinal();

		Enum t = (i >= 0 && i < values.length) ? values[i] : null;
		Enum element2  = element;
		if (!(t == element2 )) {
			return -1;
		} else {
			return i;
		}
	}
}
