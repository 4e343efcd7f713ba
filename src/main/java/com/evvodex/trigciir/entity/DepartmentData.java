/*
 * Pairs a department name with its list of ProcessListData entries. Neither field has an
 * initializer, so both read as null until they are set.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentData implements Serializable {

    private static final long serialVersionUID = 7254669455211855024L;

    private String departmentName;
    /**
     * The getter hands back the stored list itself, so changes made through it change this object.
     */
    private List<ProcessListData> processess;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<ProcessListData> getProcessess() {
        return processess;
    }

    public void setProcessess(List<ProcessListData> processess) {
        this.processess = processess;
    }
}
