package com.player.android.x.app.database.models.Profiles;

/**
 * Reply of the key exchange, mapped by field name: field_1 the encrypted key, field_2 the
 * server's public value, field_3 the encrypted IV.
 */
public class AccountValidateResponse {
    private String field_1;
    private String field_2;
    private String field_3;

    public String getField_1() {
        return field_1;
    }

    public String getField_2() {
        return field_2;
    }

    public String getField_3() {
        return field_3;
    }
}
