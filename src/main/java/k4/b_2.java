package k4;

/** A yes/no question a merged holder answers for one of its roles (q). */
public interface b_2 {
    boolean q();
}
