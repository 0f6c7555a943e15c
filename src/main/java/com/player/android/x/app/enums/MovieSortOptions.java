/*
 * Plain string constants naming sort fields and two sort directions; because they are plain
 * strings, they can be sent as-is wherever a text field or order value is expected.
 */
package com.player.android.x.app.enums;

public class MovieSortOptions {
    // Etiquetas para campos de ordenación
    public static final String NAME = "name";
    public static final String RELEASE_DATE = "releaseDate";
    public static final String UPDATED_AT = "updatedAt";
    public static final String CREATED_AT = "createdAt";
    public static final String POPULARITY = "popularity";

    // Etiquetas para orden
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";
}
