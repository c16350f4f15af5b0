package app.state;

/** The saved state that stands for "no parent state" (ParcelableState.EMPTY_STATE). */
public final class a_2 extends ParcelableState {

    public a_2() {
        super();
    }
}
