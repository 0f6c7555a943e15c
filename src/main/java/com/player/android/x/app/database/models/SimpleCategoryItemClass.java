package com.player.android.x.app.database.models;

/**
 * A row of the category bottom sheet: record id, shown name and the numeric id used in requests.
 */
public class SimpleCategoryItemClass {
    private final String id;
    private final String name;
    private final long apiId;

    public SimpleCategoryItemClass(String id, String name, long apiId) {
        this.id = id;
        this.name = name;
        this.apiId = apiId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getApiId() {
        return apiId;
    }
}
