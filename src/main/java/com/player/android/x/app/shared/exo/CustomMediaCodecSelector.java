/*
 * Returns the library's decoder list for a MIME type minus one decoder named in the code. If that
 * removal leaves nothing, it falls back to an unfiltered query that does not require a secure
 * decoder.
 */
package com.player.android.x.app.shared.exo;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomMediaCodecSelector implements MediaCodecSelector {
    @NonNull
    @Override
    public List<MediaCodecInfo> getDecoderInfos(@NonNull String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

        // Esclude questo decoder specifico
        List<MediaCodecInfo> filteredDecoderInfos = new ArrayList<>();
        for (MediaCodecInfo info : decoderInfos) {
            // The match is exact and case-sensitive on the decoder name.
            if (!info.name.equals("OMX.amlogic.avc.decoder.awesome2")) {
                filteredDecoderInfos.add(info);
            }
        }

        // The list is empty when the named decoder was the only match or when there were none to
        // begin with. The retried list is returned unfiltered, so it can contain the excluded
        // decoder again.
        if (filteredDecoderInfos.isEmpty()) {
            // Se non rimangono decoder, ripete la ricerca senza richiedere un decoder sicuro
            return MediaCodecUtil.getDecoderInfos(mimeType, false, requiresTunnelingDecoder);
        }

        return filteredDecoderInfos;
    }
}
