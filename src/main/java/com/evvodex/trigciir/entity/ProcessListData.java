/*
 * Describes one step within a department: a name, a phone string and two integer ids. The strings
 * have no initializer and read as null until set, while the ints read as 0.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public class ProcessListData implements Serializable {

    private static final long serialVersionUID = 7943917694534491069L;

    private String processName;
    /**
     * Both ids are stored as plain ints; nothing here checks them, so 0 stands for "never set".
     */
    private int detailResId;
    private int notesResId;
    private String processPhone;

    public int getDetailResId() {
        return detailResId;
    }
    public void setDetailResId(int detailResId) {
        this.detailResId = detailResId;
    }

    public int getNotesResId() {
        return notesResId;
    }
    public void setNotesResId(int notesResId) {
        this.notesResId = notesResId;
    }

	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
    public String getProcessPhone() {
        return processPhone;
    }
    public void setProcessPhone(String processPhone) {
        this.processPhone = processPhone;
    }
}
