/*
 * Builds the result screen in code from the intent's extras. A transaction id that is neither null
 * nor empty picks the success text and shows the receipt button; anything else leaves only the
 * declined message and OK. The receipt button passes the id, holder name, amount, currency and
 * shown text to ReceiptActivity, then closes this screen.
 */
package eldeno.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the outcome CompleteTransaction passes on. A transaction id means the payment went
 * through: the details are shown and the customer can have the receipt sent (ReceiptActivity). An
 * empty id means it did not.
 */
public class TransactionResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        final String transactionId = extras.getString("transaction_id");
        // Null and empty both count as failure, so either one hides the receipt button and picks
        // the declined text.
        boolean success = transactionId != null && !transactionId.isEmpty();

        final TextView statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(22);

        Button receiptButton = new Button(this);
        receiptButton.setText(getResources().getString(R.string.send_receipt));
        // GONE rather than INVISIBLE, so on failure the OK button sits right under the message
        // with no blank gap.
        receiptButton.setVisibility(success ? View.VISIBLE : View.GONE);

        Button finishButton = new Button(this);
        finishButton.setText(getResources().getString(R.string.ok));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(statusText);
        linearLayout.addView(receiptButton);
        linearLayout.addView(finishButton);
        setContentView(linearLayout);

        if (success) {
            // Four lines: the success message, then amount and currency such as "5.000 BHD", the
            // store name, and the id. A missing amount or currency extra is concatenated as
            // "null".
            statusText.setText(getResources().getString(R.string.msg_payment_success) + "\n"
                    + extras.getString("amount") + " " + extras.getString("currency") + "\n"
                    + extras.getString("store_name") + "\n" + transactionId);
        } else {
            statusText.setText(getResources().getString(R.string.error_transaction_was_declined));
        }

        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent receipt = new Intent(TransactionResultActivity.this, ReceiptActivity.class);
                receipt.putExtra("transaction_id", transactionId);
                receipt.putExtra("cc_holder_name", extras.getString("cc_holder_name"));
                receipt.putExtra("amount", extras.getString("amount"));
                receipt.putExtra("currency", extras.getString("currency"));
                // Sends the exact text on screen, which setText above has already filled before
                // any click can happen.
                receipt.putExtra("sms", statusText.getText().toString());
                startActivity(receipt);
                // Closing here means pressing back on the receipt skips this screen.
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
