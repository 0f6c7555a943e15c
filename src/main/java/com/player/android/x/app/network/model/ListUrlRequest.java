/*
 * Carries a list URL and a list type as two plain strings with getters and setters. Both stay null
 * until set.
 */
package com.player.android.x.app.network.model;

public class ListUrlRequest {
    private String listUrl;

    private String listType;

    public String getListUrl() {
        return listUrl;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

}
