package com.player.android.x.app.shared.exo;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * Keeps the default renderers but lets a decoder that fails to initialize be replaced by the next
 * one in the list.
 */
public class HardwarePriorityRenderersFactory extends DefaultRenderersFactory {

    public HardwarePriorityRenderersFactory(Context context) {
        super(context);

        // Abilita il fallback a un altro decoder se l'inizializzazione fallisce
        setEnableDecoderFallback(true);
    }

}
