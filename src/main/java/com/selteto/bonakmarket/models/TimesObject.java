/*
 * One day of selectable times: a list of AvailableTimesObject plus the date and weekday, each in
 * raw and display-text forms.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TimesObject implements Serializable
{

    public ArrayList<AvailableTimesObject> availableTimes;

    public String dateDisplayText;

    public String date;

    public String formatted;

    public String dayOfWeekDisplayText;

    public String dayOfWeek;



    private static final long serialVersionUID = -1940039923872227174L;
}
