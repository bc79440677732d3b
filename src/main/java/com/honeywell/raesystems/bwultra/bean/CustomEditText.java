package com.honeywell.raesystems.bwultra.bean;

/**
 * One custom field of the feedback form: fieldId is the key its text is sent under, fieldName its hint.
 */
public class CustomEditText {

    /**
     * Both stay null until set. Nothing here checks for empty or duplicate field ids.
     */
    private String fieldId, fieldName;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
