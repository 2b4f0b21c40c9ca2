package com.norbenix.waseldelivery.models;

/**
 * Request body of save_by_session: the card is taken from the gateway session it was entered in.
 */
public class SaveCard2 {

    private int userId;
    private String sessionId;

    public SaveCard2(int userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }
}
