/*
 * Wraps one year entry as a name and an integer id so that it can appear as an option in an
 * ISingleChoice list. Its display text is just the name.
 */
package com.evvodex.trigciir.entity;

import android.content.Context;

import com.developer.entity.ISingleChoice;

import java.io.Serializable;

public class TeaYearData implements ISingleChoice, Serializable {

    private static final long serialVersionUID = 3885288350620419719L;

    private String yearName = "";
    /**
     * yearId starts at 0 and is never tied to yearName.
     */
    private int yearId = 0;

    /**
     * The Context argument is ignored, so the same yearName is returned for any context, including
     * the empty default.
     */
    @Override
    public String getSingleText(Context context) {
        return yearName;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
