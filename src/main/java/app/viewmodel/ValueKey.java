package app.viewmodel;

/** The key of one value in a CreationExtras; T is the type of the value stored under it. */
public interface ValueKey<T> {
}
