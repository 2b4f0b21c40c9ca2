/*
 * Stand-in for cooltechworks' credit card library: CardEditActivity. The library is not served
 * here. A plain card-entry screen built in code: card number, name on card, expiry (MM/YY) and
 * CVV, and a Done button that finishes with RESULT_OK and the extras "card_number" (spaces
 * dropped), "card_holder_name", "card_expiry" and "card_cvv". Back gives RESULT_CANCELED.
 */
package com.cooltechworks.creditcarddesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CardEditActivity extends Activity {

    private EditText number;
    private EditText name;
    private EditText expiry;
    private EditText cvv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);

        number = field(form, "Card number", InputType.TYPE_CLASS_NUMBER);
        name = field(form, "Name on card", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        expiry = field(form, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvv = field(form, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("card_number", number.getText().toString().replace(" ", ""));
                data.putExtra("card_holder_name", name.getText().toString().trim());
                data.putExtra("card_expiry", expiry.getText().toString().trim());
                data.putExtra("card_cvv", cvv.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        form.addView(done);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        form.addView(field);
        return field;
    }
}
