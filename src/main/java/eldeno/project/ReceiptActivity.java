package eldeno.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.waseldelivery.constants.ServerConstants;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects a customer email and/or mobile number and posts a request to send the payment receipt.
 * It listens to the country spinner to choose the phone prefix.
 */
public class ReceiptActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Indexed by spinner position, so order and length must match R.array.countries_array. A
     * mismatch picks the wrong prefix or throws ArrayIndexOutOfBoundsException.
     */
    private String countryCodes[] = {"973", "213", "20", "91", "962", "966", "965", "961", "212", "968", "974", "216", "971", "967"};
    EditText emailInput;
    EditText phoneInput;
    /**
     * customerEmail and customerPhone are set only when the matching input validates. They are
     * cleared at the start of each check on Finish.
     */
    String customerEmail = "";
    String customerPhone = "";
    String merchantEmail= "";
    String secretKey ="";
    String result = "";
    String transactionId;
    String ccHolderName;
    String smsMessage;
    String currency;
    String amount;
    /**
     * Stays 0, the first prefix, until the spinner reports a selection.
     */
    int countryIndex = 0;
    Button finishButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);

        emailInput = (EditText) findViewById(R.id.edtEmail);
        phoneInput = (EditText) findViewById(R.id.edtCustomerPhone);

        transactionId = getIntent().getExtras().getString("transaction_id");
        ccHolderName = getIntent().getExtras().getString("cc_holder_name");
        smsMessage = getIntent().getExtras().getString("sms");
        currency = getIntent().getExtras().getString("currency");
        amount = getIntent().getExtras().getString("amount");

        finishButton = (Button) findViewById(R.id.btnFinish);

        Spinner dynamicSpinner = (Spinner) findViewById(R.id.spinnerCountries);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.countries_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dynamicSpinner.setAdapter(adapter);
        dynamicSpinner.setOnItemSelectedListener(this);

        TextView textView = (TextView) findViewById(R.id.textViewDontSend);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        SharedPreferences merchant_info = getSharedPreferences("PT_SDK", MODE_PRIVATE);
        String merchant_logo_string = merchant_info.getString("merchant_logo_string", "");
        String merchant_name = merchant_info.getString("merchant_title", "");
        merchantEmail = merchant_info.getString("merchant_email", "");
        secretKey = merchant_info.getString("secret_key", "");

        // Invalid Base64 makes decode throw. Bytes that are not an image give a null bitmap, which
        // leaves the logo view blank.
        byte[] imageAsBytes = Base64.decode(merchant_logo_string.getBytes(), Base64.DEFAULT);
        Bitmap yourBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);


        ImageView storeLogoImage = (ImageView) findViewById(R.id.imageViewStoreLogo);
        storeLogoImage.setImageBitmap(yourBitmap);

        TextView storeName = (TextView) findViewById(R.id.textviewStore);
        storeName.setText(merchant_name);


        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean formIsCompleted;


                // At least one of email or phone is required. With both blank, only the alert is
                // shown and nothing is sent.
                if (emailInput.getText().toString().isEmpty() && phoneInput.getText().toString().isEmpty()) {
                    formIsCompleted = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReceiptActivity.this);
                    builder.setTitle(getResources().getString(R.string.error))
                            .setMessage(R.string.err_email_or_mobile)
                            .setCancelable(true)
                            .setIcon(R.drawable.fail)
                            .setNegativeButton(getResources().getString(R.string.ok), null);


                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // Starts true, and any failing field clears it. Both fields are checked on the
                    // same tap, so both can show errors at once.
                    formIsCompleted = true;
                    customerEmail = "";
                    customerPhone = "";
                    if (!emailInput.getText().toString().isEmpty()) {

                        if (Validator.isValidEmail(emailInput.getText().toString()) == false) {
                            emailInput.setError(getResources().getString(R.string.err_invalid_blank_email));
                            formIsCompleted = false;
                        } else {
                            customerEmail = emailInput.getText().toString();
                        }

                    }

                    if (phoneInput.getText().length() > 0) {

                        if (Validator.isValidMobile(phoneInput.getText().toString()) == false) {
                            phoneInput.setError(getResources().getString(R.string.err_invalid_blank_mobile));
                            formIsCompleted = false;
                        } else {
                        /*check the phone number is a number*/
                            try {
                                // Long parsing accepts all-digit numbers such as "9999999999",
                                // and "0501234567" passes as 501234567. On failure customerPhone
                                // is still assigned below, but formIsCompleted stays false, so
                                // nothing is sent.
                                Long.parseLong(phoneInput.getText().toString());
                            } catch (NumberFormatException e) {
                                phoneInput.setError(getResources().getString(R.string.err_invalid_blank_mobile));
                                formIsCompleted = false;
                            }
                            customerPhone = phoneInput.getText().toString();

                            // Drops one leading zero before the prefix is added. With index 0,
                            // "0501234567" becomes "501234567" and then "973501234567". The input
                            // is non-empty here, so substring(0, 1) is in range.
                            if (customerPhone.substring(0, 1).equals("0")) {
                                customerPhone = customerPhone.substring(1);
                            }

                            customerPhone = countryCodes[countryIndex] + customerPhone;

                        }


                    }
                }


                if (formIsCompleted) {

                    if (customerPhone.isEmpty() && customerEmail.isEmpty()) {

                        finish();

                    } else {

                        // When offline, only a toast is shown and the screen stays open for
                        // another try.
                        ConnectivityChecker connection = new ConnectivityChecker(ReceiptActivity.this);

                        if (connection.isConnected()) {
                                // A new task is created per tap, since an AsyncTask instance can
                                // execute only once.
                                SendReceiptTask sendReceiptTask = new SendReceiptTask();
                                sendReceiptTask.execute();
                        } else {
                            Toast.makeText(ReceiptActivity.this, ReceiptActivity.this.getResources().getString(R.string.err_no_internet), Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // position indexes countryCodes, so the ordering rule there applies.
        countryIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * An {@link AsyncTask} that sends the payment receipt in background
     */

    public class SendReceiptTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The {@link ProgressDialog} which will indicates
         * that the task is in progress
         */
        ProgressDialog progressDialog;
        /**
         * The {@link OkHttpClient} object - will use it
         * to perform data transfer in background process
         */
        OkHttpClient client;
        /**
         * The {@link Request} object - will use it
         * to perform data transfer using HTTP channel
         */
        Request request;
        /**
         * The {@link FormBody.Builder} object - will use it
         * to build the request body which contains the data to be transfer with the {@link #request}
         */
        FormBody.Builder formBuilder;
        /**
         * The {@link RequestBody} object - the form data
         * to be sent with the {@link #request}
         */
        RequestBody requestBody;
        /**
         * The {@link String} -  will use it
         * to get the response in string
         */
        String responseBody;
        /**
         * The {@link JSONObject} -  will use it
         * to parse {@link #responseBody}
         */
        JSONObject responseJson = null;

        /**
         * The main Background logic ( in another thread )
         * NOTE: any UI update shouldn't be done inside this method
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            /**
             * perform data transfer operation in background process
             */
            sendReceipt(arg0);
            return null;
        }

        /**
         * Do the necessary procedures
         * after the background task is done
         */

        @Override
        protected void onPostExecute(Void result) {

            /**
             * let the upper level know that task is done
             */
            handleSent(result);
        }
        /**
         * Prepare all required operations
         * before the background task runs
         */
        @Override
        protected void onPreExecute() {
            /**
             * Initialize progress dialog UI
             */
            progressDialog = new ProgressDialog(ReceiptActivity.this);
            // Not cancellable, so Finish cannot be tapped again while a send is running.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.msg_sending_receipt) + "\n"+ getResources().getString(R.string.msg_please_wait) + "...");
            progressDialog.show();
            /**
             * Initialize the other requirements for data transfer operation
             */
            client = new OkHttpClient();
            formBuilder = new FormBody.Builder();
            // Built on the UI thread when execute is called, so it captures the customer values as
            // they are now. The key and merchant email come from PayTabActivity's static fields,
            // not the preference values read in onCreate. Every value must be non-null for the
            // builder.
            formBuilder.add("secret_key", PayTabActivity.secretKey).
                    add("merchant_email", PayTabActivity.merchantEmail).
                    add("customer_email", customerEmail).
                    add("cc_holder_name",ccHolderName ).
                    add("transaction_id",transactionId ).
                    add("currency",currency ).
                    add("amount",amount).
                    add("customer_phone",customerPhone ).
                    add("msg",smsMessage );

            /**
             * Send the app's language with the request
             */
            if (Locale.getDefault().getLanguage().equals("en")) {
                // Any default language other than English is sent as "ar".
                formBuilder.add("lang", "en");
            } else {
                formBuilder.add("lang", "ar");
            }

            requestBody = formBuilder.build();
            request = new Request.Builder()
                    .post(requestBody)
                    .url(ServerConstants.url("https://www.eldeno.com/apiv3/sent_payment_receipt"))
                    .build();

            super.onPreExecute();
        }

        /**
         * Method ( in another thread )
         * to perform the data transfer operation
         */
        protected Void sendReceipt(Void... arg0) {
            try {
                // Blocking call, allowed here because sendReceipt runs inside doInBackground.
                Response response = client.newCall(request).execute();
                responseBody = response.body().string();
                // Errors are only printed. responseJson stays null on any failure, and handleSent
                // then shows an error and keeps the screen open.
                if (response.isSuccessful()) {
                    responseJson = new JSONObject(responseBody);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Method ( in caller thread )
         * to update the UI after the data transfer
         */
        protected void handleSent(Void result) {

            super.onPostExecute(result);

            progressDialog.dismiss();

            if (responseJson == null) {
                Toast.makeText(ReceiptActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(ReceiptActivity.this, getResources().getString(R.string.receipt_sent), Toast.LENGTH_LONG).show();

            finish();

        }
    }


}
