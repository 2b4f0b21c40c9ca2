package eldeno.project;

/**
 * How far the secure payment got: 0 until the transaction is being completed, then 1.
 */
public class SecurePayment {

    public static int completionState = 0;
}
