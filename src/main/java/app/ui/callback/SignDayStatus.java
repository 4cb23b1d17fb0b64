/*
 * Serializable holder of a day number and its status, both nullable Integer values that stay null
 * until set.
 */
package app.ui.callback;

import java.io.Serializable;

public class SignDayStatus implements Serializable {

    private Integer day;

    private Integer status;

    public Integer getDay() {

        return day;
    }

    public Integer getStatus() {

        return status;
    }

    public void setDay(Integer day) {

        this.day = day;
    }

    public void setStatus(Integer status) {

        this.status = status;
    }

}
