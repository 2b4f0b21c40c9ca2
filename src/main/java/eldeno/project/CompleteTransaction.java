/*
 * Sends the completion request for a payment and routes the user on according to the server's
 * reply. onCreate reads the transaction's values from the launching intent, builds a screen with a
 * status text and a hidden Finish button, and starts CompleteTransactionTask. The task shows a
 * blocking progress dialog and posts the form off the UI thread. It stores the parsed result and
 * error code in the activity's fields, and showResult then opens TransactionResultActivity or an
 * error dialog. The Finish button and the error dialog's OK both reset the stored pt_response_code
 * to "0" before closing.
 */
package eldeno.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.norbenix.waseldelivery.constants.ServerConstants;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteTransaction extends Activity {


    /**
     * Created and shown in the task's onPreExecute and dismissed in showResult; it is null until
     * the task starts.
     */
    ProgressDialog progressDialog;
    TextView statusText;
    /**
     * Both start as "0". errorCode, and responseCode with it, change only when a parsed response
     * holds both "result" and "error_code".
     */
    String responseCode = "0";
    String errorCode = "0";
    /**
     * Made visible only in showResult's branch for a response code other than "100".
     */
    Button finishButton;
    String apiResult;
    String transactionId;
    String rating;
    String type;
    String signature;
    /**
     * Result text from the server, passed on as the "result" extra. The task declares its own
     * result field, so the task must reach this one as CompleteTransaction.this.result.
     */
    String result;
    String amount;
    String currency;
    String storeName;
    String ccHolderName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras. A key that is absent leaves its field null.
        transactionId = getIntent().getExtras().getString("local_transaction_id");
        rating = getIntent().getExtras().getString("rating");
        type =  getIntent().getExtras().getString("type");
        signature = getIntent().getExtras().getString("signature");
        amount = getIntent().getExtras().getString("amount");
        currency = getIntent().getExtras().getString("currency");
        storeName = getIntent().getExtras().getString("store_name");
        ccHolderName = getIntent().getExtras().getString("cc_holder_name");


        // Sets a static field on SecurePayment to 1 as soon as this screen is created, before the
        // request is sent.
        SecurePayment.completionState =1;


        statusText = new TextView(CompleteTransaction.this);
        statusText.setGravity(Gravity.CENTER_VERTICAL);
        statusText.setGravity(Gravity.CENTER_HORIZONTAL);
        statusText.setTextSize(28);

        finishButton = new Button(CompleteTransaction.this);
        finishButton.setVisibility(View.INVISIBLE);
        finishButton.setGravity(Gravity.CENTER);


        LinearLayout linearLayout = new LinearLayout(CompleteTransaction.this);
        linearLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        finishButton.setText("Finish");
        finishButton.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        linearLayout.addView(statusText);
        linearLayout.addView(finishButton);

        setContentView(linearLayout);



        // Started directly from onCreate, so the request is sent each time the activity is
        // created.
        CompleteTransactionTask completeTransactionTask = new CompleteTransactionTask();
        completeTransactionTask.execute();

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the reset code
                // is stored before finish() closes the activity.
                SharedPreferences pt_response_preference = getSharedPreferences(PayTabActivity.sharedPrefsName, 0);
                SharedPreferences.Editor editor = pt_response_preference.edit();
                editor.putString("pt_response_code", "0");
                editor.commit();
                finish();
            }
        });

    }


    /**
     * onPreExecute shows the dialog on the UI thread, and doInBackground runs sendCompletion on a
     * worker thread. onPostExecute then hands off to showResult back on the UI thread. The task is
     * executed with no arguments, so params is empty.
     */
    private class CompleteTransactionTask extends AsyncTask<String, String, String> {

        private String result;
        /**
         * Set when the HTTP call or the JSON parsing throws. showResult checks it first to choose
         * the error dialog.
         */
        private boolean requestFailed;

        @Override
        protected String doInBackground(String... params) {

            return sendCompletion(params);
        }


        @Override
        protected void onPostExecute(String result) {

            showResult(result);
        }

        @Override
        protected void onProgressUpdate(String... sProgress) {

            updateProgress(sProgress);
        }

        protected String sendCompletion(String... params) {
            // updateProgress has an empty body, so this message has no visible effect.
            publishProgress("Sleeping...");

            // the request is only sent when both payment values are set
            boolean allFieldsFilled = ((PayTabActivity.transactionDetails != null) & (PayTabActivity.paymentDetails!= null));

            // When either detail is null nothing is sent and requestFailed stays false.
            // responseCode stays "0", so showResult takes the non-"100" branch and opens the
            // result screen with an empty transaction_id.
            if (allFieldsFilled) {

                try {
                    final OkHttpClient client = new OkHttpClient();
                    final FormBody requestBody = new FormBody.Builder()
                            .add("secret_key", PayTabActivity.secretKey)
                            .add("transaction_id", transactionId)
                            .add("rating", rating)
                            .add("type", type)
                            .add("signature", signature)
                            .build();


                    Request request = new Request.Builder()
                            .url(ServerConstants.url("https://www.eldeno.com/apiv3/complete_transaction"))
                            .post(requestBody)
                            .build();



                    // The inner catch handles only an IOException from the call or the body read.
                    // A JSONException from a non-JSON body or a missing key goes to the outer
                    // catch. Both catches set requestFailed.
                    try {
                        Response response = client.newCall(request).execute();
                        String response_string =response.body().string();

                        JSONObject jsonObject = new JSONObject(response_string);

                        // getString throws when a key is absent, so the assignments after it are
                        // skipped. For example, a reply {"result":"x"} sets apiResult, then throws
                        // on error_code, leaving errorCode, responseCode and the activity's result
                        // unchanged.
                        apiResult = jsonObject.getString("result");
                        errorCode = jsonObject.getString("error_code");
                        responseCode = errorCode;
                        CompleteTransaction.this.result = apiResult;


                    } catch (IOException e) {
                        e.printStackTrace();
                        requestFailed = true;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed = true;
                }
                // showResult ignores its argument and decides from the activity's fields and the
                // task's failure flag.
                return result;
            } else {
                return null;
            }
        }

        protected void updateProgress(String... sProgress) {

        }

        protected void showResult(String result) {

            try {
                // Throwing here sends a failed request into the same catch block as any other
                // exception, which shows the error dialog.
                if (requestFailed) {
                    throw new IOException("Completion request failed");
                }
                Intent transaction_result_intent = new Intent(CompleteTransaction.this, TransactionResultActivity.class);


                // Only the exact string "100" forwards the full set of extras (result, id, amount,
                // currency, store and holder name) and closes this activity.
                if (responseCode.equals("100")) {
                    transaction_result_intent.putExtra("result", CompleteTransaction.this.result);
                    transaction_result_intent.putExtra("transaction_id", CompleteTransaction.this.transactionId);
                    transaction_result_intent.putExtra("amount", CompleteTransaction.this.amount);
                    transaction_result_intent.putExtra("currency", CompleteTransaction.this.currency);
                    transaction_result_intent.putExtra("store_name", CompleteTransaction.this.storeName);
                    transaction_result_intent.putExtra("cc_holder_name", CompleteTransaction.this.ccHolderName);

                    startActivity(transaction_result_intent);
                    finish();
                } else {
                    // Any other code forwards only the result with an empty transaction_id. This
                    // activity stays open beneath the new screen, with Finish shown.
                    transaction_result_intent.putExtra("result", CompleteTransaction.this.result);
                    transaction_result_intent.putExtra("transaction_id", "");
                    startActivity(transaction_result_intent);
                    finishButton.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                // The dialog is dismissed before the alert is shown. The isShowing guard after the
                // try block then skips a second dismiss on this path.
                if (CompleteTransaction.this.progressDialog.isShowing())
                    CompleteTransaction.this.progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(CompleteTransaction.this);
                builder.setTitle(getResources().getString(R.string.error))
                        .setMessage(getResources().getString(R.string.err_unknown))
                        .setCancelable(false)
                        .setIcon(R.drawable.fail)
                        .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Same reset as the Finish button: store "0" synchronously, then
                                // close.
                                SharedPreferences pt_response_preference = getSharedPreferences(PayTabActivity.sharedPrefsName, 0);
                                SharedPreferences.Editor editor = pt_response_preference.edit();
                                editor.putString("pt_response_code", "0");
                                editor.commit();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }

            // Runs on every path. On the success and non-"100" paths, this is where the dialog is
            // dismissed.
            if (CompleteTransaction.this.progressDialog.isShowing()) {
                CompleteTransaction.this.progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CompleteTransaction.this);
            // The message is the in-progress text and the please-wait text on two lines, followed
            // by "...".
            progressDialog.setMessage(getResources().getString(R.string.msg_payment_in_progress) + "\n" + getResources().getString(R.string.msg_please_wait) + "...");
            progressDialog.setCancelable(false);
            // Neither back nor a touch outside can close the dialog, so it stays until showResult
            // dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
            super.onPreExecute();
        }

    }

}
