/*
 * One page of the feedback pager: the user rates delivery with a radio group and products with a
 * rating view, may add a comment, and submits it for the page's order. The order arrives in the
 * fragment arguments. The submit listener validates both ratings, wraps a single Feedback in a
 * list and subscribes to WaselApi.sendFeedback with feedbackObserver. A non-null response clears
 * the form and asks the hosting FeedbackActivity to remove this order's page, so the fragment must
 * live in a FeedbackActivity. resetForm also builds the product title from the order type and item
 * count.
 */
package com.norbenix.waseldelivery.ui.feedback;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.FeedbackBinding;
import com.norbenix.waseldelivery.models.Feedback;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;

public class FeedbackFragment extends BaseFragment {

    /************* Layout Binding******************/

    private FeedbackBinding binding;

    /************* Variables**********************/

    private Order order;

    /************* Listener ***********************/

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getCheckedRadioButtonId returns -1 when no delivery option is picked, and a rating
            // of 0 means no product rating. The three branches show one message when both are
            // missing, or a message for whichever one is missing.
            if (binding.feedbackDeliveryRating.getCheckedRadioButtonId() == -1
                && binding.feedbackProductRating.getRating() == 0) {
                ToastUtils.showShortToast(getString(R.string.rate_your_experience));
                return;
            } else if (binding.feedbackDeliveryRating.getCheckedRadioButtonId() == -1) {
                ToastUtils.showShortToast(getString(R.string.empty_delivery_feedback));
                return;
            } else if (binding.feedbackProductRating.getRating() == 0) {
                ToastUtils.showShortToast(getString(R.string.empty_product_feedback));
                return;
            }
            Feedback feedbackObject = new Feedback();
            feedbackObject.setOrderId(order.getId());
            int selectId = binding.feedbackDeliveryRating.getCheckedRadioButtonId();
            // Each delivery radio button carries its score as its view tag, so a tag of "4" gives
            // 4.0f; a tag that is not numeric makes parseFloat throw.
            float deliveryRating = Float.parseFloat(binding.feedbackDeliveryRating.findViewById(selectId).getTag().toString());
            feedbackObject.setDeliveryRating(deliveryRating);
            feedbackObject.setRating(binding.feedbackProductRating.getRating());
            feedbackObject.setComment(binding.feedbackComments.getText().toString());
            // The API takes a list, so this page's single Feedback is wrapped in one.
            ArrayList<Feedback> request = new ArrayList();
            request.add(feedbackObject);
            Observable<Response> responseObservable = WaselApi.getInstance().sendFeedback(request);
            subscribe(responseObservable , feedbackObserver);
        }
    };


    /************* Observer ***********************/

    public Observer<Response> feedbackObserver = new Observer<Response>(){

        @Override
        public void onNext(Response response) {
            handleResponse(response);
        }

        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            // An error only shows a toast; the form keeps its input, so the user can submit again.
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            unsubscribeAll();
        }

        public void handleResponse(Response response) {
            // Any non-null response counts as success. The form is cleared before the page is
            // removed, and if this was the last page the activity finishes instead.
            if (response != null) {
                resetForm();
                ((FeedbackActivity) getActivity()).removeFeedback(order.getId());
            }
        }
    };


    /*************Life Cycle *********************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and binding outlive view recreation, so inflation, listener wiring and reading
        // the order happen once per fragment instance. The form reset and input filter below run
        // on every call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.feedback_layout, container, false);
            rootView = binding.getRoot();
            binding.setClickListener(submitClickListener);
            // Uses the activity's shared progress overlay as this fragment's progressController.
            progressController = ((FeedbackActivity) getActivity()).checkAppVersion();

            // handle getting extras from parent activity
            if (getArguments() != null) {
                // Reads the order the activity stored under "feedbackInfo"; without that key the
                // order stays null.
                order = getArguments().containsKey("feedbackInfo") ? (Order) getArguments().getSerializable("feedbackInfo") : null;
            }
        }

        // reset layout views
        resetForm();
        // set input helper
        ScreenInputHelper inputHelper = new ScreenInputHelper(getContext());
        // setFilters replaces any filters already on the comment box with the helper's
        // addressFilter alone.
        binding.feedbackComments.setFilters(new InputFilter[]{inputHelper.addressFilter});
        return rootView;
    }

    /************* UI Methods *********************/
    private void resetForm() {
        binding.feedbackDeliveryRating.clearCheck();
        binding.feedbackProductRating.setRating(0);
        // Special orders name their pickup location in the title, other orders the outlet name.
        // The item count picks singular or plural: one item uses the product string, two or more
        // use products.
        if (order.getOrderType() == OrderType.SPECIAL) {
            if (order.getItems().size() == 1) {
                binding.feedbackProductTitle.setText(String.format(getString(R.string.sp_product_feedback_title), getString(R.string.product), order.getPickUpLocation()));
            } else {
                binding.feedbackProductTitle.setText(String.format(getString(R.string.sp_product_feedback_title), getString(R.string.products), order.getPickUpLocation()));
            }
        } else {
            if (order.getItems().size() == 1) {
                binding.feedbackProductTitle.setText(String.format(getString(R.string.product_feedback_title), getString(R.string.product), order.getOutlet().getName()));
            } else {
                binding.feedbackProductTitle.setText(String.format(getString(R.string.product_feedback_title), getString(R.string.products), order.getOutlet().getName()));
            }
        }

        binding.feedbackComments.setText("");
    }

}
