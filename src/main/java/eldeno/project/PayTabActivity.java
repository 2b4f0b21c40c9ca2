package eldeno.project;

import android.app.Activity;

import com.norbenix.waseldelivery.constants.EldenoConstants;

/**
 * The pay page. Its static fields carry the merchant's key and the page's payment and transaction
 * details to CompleteTransaction and ReceiptActivity; results are stored under sharedPrefsName.
 */
public class PayTabActivity extends Activity {

    public static String sharedPrefsName = EldenoConstants.SHARED_FILE_NAME;
    public static String secretKey;
    public static String merchantEmail;
    public static String paymentDetails;
    public static String transactionDetails;
}
