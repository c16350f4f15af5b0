package a4;

/** The value a BillingDialogHelper may hold and test for with isSet(); nothing reads into it. */
public class b_2 {
}
