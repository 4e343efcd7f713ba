/*
 * Record of one exam arrangement: course number, name and serial, exam time, room, teacher, an
 * alternate name, the supervised classes and a headcount. Strings start empty and the count starts
 * at 0, so a fresh object has no null fields.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public class TeaExamArrangeData implements Serializable {

    private static final long serialVersionUID = -5072439845516556058L;

    private String courseNo = "";
    private String courseName = "";
    private String examTime = "";
    private String examClass = "";
    private String teacher = "";
    /**
     * examCount is the only numeric field. It starts at 0 and is stored without any range check,
     * so negative values pass through unchanged.
     */
    private int examCount = 0;
    /**
     * anotherName is held apart from courseName; the accessors never copy one into the other.
     */
    private String anotherName = "";
    private String classes = "";//监考班级
    /**
     * courseSerial is a separate string from courseNo; neither is derived from the other.
     */
    private String courseSerial = "";

    public String getCourseNo() {
        return courseNo;
    }
    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }
    public String getCourseName() {
        return courseName;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public String getExamTime() {
        return examTime;
    }
    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }
    public String getExamClass() {
        return examClass;
    }
    public void setExamClass(String examClass) {
        this.examClass = examClass;
    }
    public String getTeacher() {
        return teacher;
    }
    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
    public int getExamCount() {
        return examCount;
    }
    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }
    public String getAnotherName() {
        return anotherName;
    }
    public void setAnotherName(String anotherName) {
        this.anotherName = anotherName;
    }
    public String getClasses() {
        return classes;
    }
    public void setClasses(String classes) {
        this.classes = classes;
    }
    /**
     * Returns the stored serial as set, or the empty default.
     */
    public String getCourseSerial() {
        return courseSerial;
    }
    public void setCourseSerial(String courseSerial) {
        this.courseSerial = courseSerial;
    }

}
