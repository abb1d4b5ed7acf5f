// Stand-in for the device's video decoder (Robolectric's host lists no codecs, so media3 finds no decoder for a video
// track and never learns the video's size): MediaCodecList holds one H.264 decoder, which Robolectric's MediaCodec
// runs by copying each input buffer to an output buffer; its output format is the track's, with the video's size.
// robolectric.properties installs it for the tests and the start.
package vn.galnodex.go

import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCodecList
import android.media.MediaFormat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder

@Implements(MediaCodecList::class)
class VideoDecoder {
    companion object {
        @JvmStatic
        @Implementation
        fun native_getCodecCount() = 1

        @JvmStatic
        @Implementation
        fun getNewCodecInfoAt(@Suppress("UNUSED_PARAMETER") index: Int): MediaCodecInfo = MediaCodecInfoBuilder.newBuilder()
            .setName("device.avc.decoder").setIsEncoder(false).setIsHardwareAccelerated(true)
            .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setIsEncoder(false)
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setProfileLevels(arrayOf(CodecProfileLevel().apply {
                    profile = CodecProfileLevel.AVCProfileHigh
                    level = CodecProfileLevel.AVCLevel42
                }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build()

        @JvmStatic
        @Implementation
        fun native_getGlobalSettings(): Map<String, Any> = HashMap()
    }
}
