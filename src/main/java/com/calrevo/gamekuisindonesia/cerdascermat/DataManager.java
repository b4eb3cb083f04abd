package com.calrevo.gamekuisindonesia.cerdascermat;

/**
 * Values shared by the screens of the app.
 */
public class DataManager {

    /** Address that the report dialogs send a wrong question to. */
    public static String emailfeedback = "feedback@example.com";
}
