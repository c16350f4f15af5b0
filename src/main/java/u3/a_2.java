package u3;

/** One of the three values a BillingError of kind 1 holds; nothing reads into it. */
public class a_2 {
}
