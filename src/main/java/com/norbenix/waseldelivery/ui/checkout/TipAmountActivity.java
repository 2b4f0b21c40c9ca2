/*
 * Screen for entering a tip, starting from the tip stored in the app's cart. The amount can be
 * typed or stepped by 0.1 with the plus and minus buttons, and typed text is parsed into tipAmount
 * after a 300 ms pause. Done returns the field's value as the Tip extra with RESULT_OK, while
 * cancel, back and taps outside finish without setting a result.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.TipDialogBaseBinding;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.utils.DecimalInputFilter;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.log.AppLog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class TipAmountActivity extends BaseActivity {

    private TipDialogBaseBinding binding;
    /**
     * Holds the amount shown in the field; the buttons update it at once, and typing updates it
     * after the debounce.
     */
    double tipAmount = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (TipDialogBaseBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.tip_input_lyt);
        tipAmount = WaselApplication.getCart().getTipAmt();
        checkAppVersion();

        // A zero tip shows the enter title, and any other stored tip shows the change title.
        if (tipAmount == 0.0f)
            binding.titleText.setText(R.string.enter_tip);
        else
            binding.titleText.setText(R.string.change_tip_amount);

        binding.tipInput.setFilters(new InputFilter[]{new DecimalInputFilter(5, 3)});

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTipAndFinish();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardAndFinish();
            }
        });


        binding.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works in thousandths and adds 100 of them, so each press adds 0.1; for example,
                // 0.25 becomes (250 + 100) / 1000 = 0.35.
                tipAmount = (tipAmount * 1000 + 100.0f) / 1000.0;
                binding.tipInput.setText(tipAmount > 0.0 ? String.format(Locale.US, getResources().getString(R.string.price_format), tipAmount) : "");
                binding.tipInput.setSelection(binding.tipInput.getText().length());
            }
        });

        binding.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result at or below zero is clamped to 0 and the field is emptied; for example,
                // 0.05 gives (50 - 100) / 1000 = -0.05, which becomes 0.
                tipAmount = (tipAmount * 1000 - 100.0f) / 1000.0;

                if (tipAmount > 0.0) {
                    binding.tipInput.setText(String.format(Locale.US, getResources().getString(R.string.price_format), tipAmount));
                } else {
                    tipAmount = 0.0f;
                    binding.tipInput.setText("");
                }

                binding.tipInput.setSelection(binding.tipInput.getText().length());

            }
        });


        // Locale.US keeps a dot as the decimal separator, so the text stays parseable by
        // Double.parseDouble in the handlers below.
        binding.tipInput.setText(tipAmount > 0.0 ? String.format(Locale.US, getResources().getString(R.string.price_format), tipAmount) : "");
        binding.tipInput.setSelection(binding.tipInput.getText().length());
        binding.tipInput.clearFocus();


        binding.outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Setting even a null listener makes the content view clickable, so taps on it are
        // consumed and do not reach outsideLayout, which closes the screen.
        binding.contentLayout.setOnClickListener(null);
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tipInput.setText("");
            }
        });
    }

    /**
     * Subscribes to the tip field's text changes and keeps tipAmount and the clear icon in step
     * with them.
     */
    private void checkAppVersion() {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                AppLog.warning("TextViewAfterTextChangeEvent = onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warning("TextViewAfterTextChangeEvent = " + e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleTextChange((CharSequence) o);
            }

            void handleTextChange(CharSequence charSequence) {
                Editable editable = binding.tipInput.getText();

                // An empty field or a lone dot counts as zero, since Double.parseDouble cannot
                // parse either.
                if (!TextUtils.isEmpty(editable) && !editable.toString().equalsIgnoreCase(".")) {
                    tipAmount = Double.parseDouble(editable.toString());
                } else
                    tipAmount = 0.0f;

                // Shows the close icon at the end of the field only while the field has text.
                binding.tipInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, charSequence.length() > 0 ? R.drawable.close : 0, 0);
            }
        };

        // textChanges emits the current text on subscribe, and skip(1) drops that first emission.
        // debounce delivers on a background scheduler, so results are moved back to the main
        // thread before any view is touched.
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.tipInput).skip(1).debounce(300L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    private void saveTipAndFinish() {
        Intent intent = new Intent();

        // Reads the field rather than tipAmount, so text typed within the debounce window is still
        // saved.
        if (!TextUtils.isEmpty(binding.tipInput.getText()) && !binding.tipInput.getText().toString().equalsIgnoreCase(".")) {
            intent.putExtra("Tip", Double.parseDouble(binding.tipInput.getText().toString()));
        } else {
            intent.putExtra("Tip", 0.0);
        }

        setResult(Activity.RESULT_OK, intent);
        hideKeyboardAndFinish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel: the keyboard is hidden and no result is set, so the caller
        // receives RESULT_CANCELED.
        hideKeyboardAndFinish();
    }

    private void hideKeyboardAndFinish() {
        KeyboardUtils.hideKeyboard(binding.tipInput);
        finish();
    }
}
