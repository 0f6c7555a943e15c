package com.player.android.x.app.util;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class ProfileAuth {

    /**
     * Signs with HS256, using the key's UTF-8 bytes; a null key throws. The expiry is
     * 1000*60*60*24 = 86,400,000 ms, one day, which fits in an int.
     */
    public  String createJWT(String id, Map<String, Object> claims, String key) throws UnsupportedEncodingException {
        //The JWT signature algorithm we will be using to sign the token
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;

        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);

        JwtBuilder builder = Jwts.builder().setClaims(claims)
                .setId(id)
                .setExpiration(new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24))) //hours * minutes * seconds * milliseconds
                .setIssuedAt(now)
                .signWith(signatureAlgorithm,key.getBytes(StandardCharsets.UTF_8));

        //Built the JWT and serialized it to a compact, URL-safe string
        return builder.compact();
    }
}
