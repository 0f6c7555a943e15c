/*
 * Wraps a single string, field_1, set at construction and replaceable through its setter, with no
 * other state.
 */
package com.player.android.x.app.database.models.Profiles;

public class AccountValidateRequest {
    private String field_1;

    public AccountValidateRequest(String field_1) {
        this.field_1 = field_1;

    }

    public String getField_1() {
        return field_1;
    }

    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

}
