package com.player.android.x.app.enums;

/**
 * Clase que contiene las diferentes clases de tipos de géneros en la app.
 * Esta clase proporciona constantes que se utilizan para categorizar los géneros de la aplicación.
 */
public class GenreTypes {
    /**
     * Plain strings rather than an enum, so compare them with equals(), not ==.
     */
    public final static String MOVIE = "movie";
    public final static String SERIE = "serie";
    public final static String CHANNEL = "channel";
}
