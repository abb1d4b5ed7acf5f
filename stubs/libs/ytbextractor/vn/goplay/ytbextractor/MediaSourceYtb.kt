// Stand-in for the YouTube extractor library (vn.goplay.ytbextractor): one playable source.
package vn.goplay.ytbextractor

import androidx.media3.exoplayer.source.MediaSource

class MediaSourceYtb(val mediaSource: MediaSource?)
