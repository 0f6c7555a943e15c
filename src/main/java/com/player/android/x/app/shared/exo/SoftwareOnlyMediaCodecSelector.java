/*
 * Restricts decoding to decoders the library marks as software-only, in the order the library
 * lists them.
 */
package com.player.android.x.app.shared.exo;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

public class SoftwareOnlyMediaCodecSelector implements MediaCodecSelector {
    @NonNull
    @Override
    public List<MediaCodecInfo> getDecoderInfos(@NonNull String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

        List<MediaCodecInfo> softwareDecoders = new ArrayList<>();

        for (MediaCodecInfo info : decoderInfos) {
            if (info.softwareOnly) {
                softwareDecoders.add(info);
            }
        }

        // There is no fallback. If no software decoder matches the MIME type and the secure or
        // tunneling flags, an empty list is returned.
        return softwareDecoders;
    }
}
