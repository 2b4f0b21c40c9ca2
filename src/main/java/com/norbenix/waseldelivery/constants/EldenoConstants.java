/*
 * Holds the card brand names, the parameter names read from Eldeno payment responses, the success
 * and page-creation status codes, a shared preferences file name and a return path.
 */
package com.norbenix.waseldelivery.constants;

public class EldenoConstants {

    /*
     * Eldeno Constants
     */
    public static final String CARD_VISA = "Visa";
    public static final String CARD_MASTER = "MasterCard";

    /**
     * Eldeno Response Parameters
     */
    public static final String TOKEN = "pt_token";
    /**
     * Parameter names read from the Eldeno response.
     */
    public static final String TOKEN_EMAIL = "pt_token_customer_email";
    public static final String TOKEN_PWD = "pt_token_customer_password";
    /**
     * The response code holds strings such as "100" or "5001", so it is checked against the status
     * constants below with equals, not as a number.
     */
    public static final String RESPONSE_CODE = "pt_response_code";
    public static final String TRANSACTION_ID = "pt_transaction_id";

    /**
     * The name of a shared preferences file; reads and writes must both use it to see the same
     * data.
     */
    public static final String SHARED_FILE_NAME = "wasel_shared";

    /* Eldeno Response Values*/
    public static final String CREDIT_CARD_TX_SUCCESS_STATUS = "100";
    public static final String BENEFIT_PAY_TX_SUCCESS_STATUS = "5001";
    public static final String PAYPAGE_CREATION_STATUS = "4012";

    /* Eldeno Return URls parameters*/
    public static final String BENEFIT_PAY_RETURN_URL = "api/v1/eldeno/benefit";
}
