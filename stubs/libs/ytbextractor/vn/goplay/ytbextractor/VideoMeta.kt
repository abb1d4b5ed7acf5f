// Stand-in for the YouTube extractor library (vn.goplay.ytbextractor): what was extracted.
package vn.goplay.ytbextractor

class VideoMeta(val videoId: String)
